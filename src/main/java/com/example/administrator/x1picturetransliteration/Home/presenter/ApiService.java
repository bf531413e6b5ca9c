package com.example.administrator.x1picturetransliteration.Home.presenter;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The app server's endpoints. Every answer is the raw envelope {"code":0,"msg":"...","data":...};
 * BasePresenter parses it. "token" is the logged-in token; a list load sends "page" (1, 2, ...).
 */
public interface ApiService {

    // {} -> data: AppDataBean (the app's about-us data)
    @FormUrlEncoded
    @POST("app/about")
    Observable<String> about(@FieldMap Map<String, String> params);

    // {} -> data: the launch ad {img, url} (CarouselListBean), or null when there is none
    @FormUrlEncoded
    @POST("app/ad")
    Observable<String> ad(@FieldMap Map<String, String> params);

    // {position: "1" home page, "2" me page} -> data: list of {img, url} (CarouselListBean)
    @FormUrlEncoded
    @POST("app/carousel")
    Observable<String> carousel(@FieldMap Map<String, String> params);

    // {token, channelCode} -> data: AppChannelBean {status}
    @FormUrlEncoded
    @POST("app/channel")
    Observable<String> channel(@FieldMap Map<String, String> params);

    // {token, code: "1" ad, "2" home banner, "3" me banner click} -> data: null
    @FormUrlEncoded
    @POST("app/statistic")
    Observable<String> statistic(@FieldMap Map<String, String> params);

    // {type: "1" user agreement, "2" privacy policy} -> data: string (HTML or text)
    @FormUrlEncoded
    @POST("app/protocol")
    Observable<String> protocol(@FieldMap Map<String, String> params);

    // {appVersion, innerVersion} -> data: list of CheckBean; entries with url are newer versions,
    // one without url is the current version
    @FormUrlEncoded
    @POST("app/version")
    Observable<String> version(@FieldMap Map<String, String> params);

    // {page} -> data: list of CommonProblemBean {id, title}
    @FormUrlEncoded
    @POST("app/problems")
    Observable<String> problems(@FieldMap Map<String, String> params);

    // {id} -> data: {title, content (HTML)}
    @FormUrlEncoded
    @POST("app/problem")
    Observable<String> problem(@FieldMap Map<String, String> params);

    // {mobile, password} -> data: {token}
    @FormUrlEncoded
    @POST("user/login")
    Observable<String> login(@FieldMap Map<String, String> params);

    // {openid, nickname, headPic} -> data: {token}; token null when the openid has no phone yet
    @FormUrlEncoded
    @POST("user/wxLogin")
    Observable<String> wxLogin(@FieldMap Map<String, String> params);

    // {openid, nickname, headPic} -> data: {token}; token null when the openid has no phone yet
    @FormUrlEncoded
    @POST("user/qqLogin")
    Observable<String> qqLogin(@FieldMap Map<String, String> params);

    // {token} -> data: UserDataBean
    @FormUrlEncoded
    @POST("user/info")
    Observable<String> userInfo(@FieldMap Map<String, String> params);

    // {mobile, type: "1" register, "2" reset password, "3" bind phone} -> data: for "3" the string
    // "1" when the mobile already has an account (bind at once), "0" when a password must be set;
    // otherwise null
    @FormUrlEncoded
    @POST("user/sendSms")
    Observable<String> sendSms(@FieldMap Map<String, String> params);

    // {mobile, code, password} -> data: null
    @FormUrlEncoded
    @POST("user/register")
    Observable<String> register(@FieldMap Map<String, String> params);

    // {mobile, code, password} -> data: null
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<String> resetPassword(@FieldMap Map<String, String> params);

    // {mobile, code, password (only for a new account), openid, nickname, headPic,
    // registerType: "1" WeChat, "2" QQ} -> data: {token}
    @FormUrlEncoded
    @POST("user/bindMobile")
    Observable<String> bindMobile(@FieldMap Map<String, String> params);

    // {token} -> data: null
    @FormUrlEncoded
    @POST("user/logout")
    Observable<String> logout(@FieldMap Map<String, String> params);

    // {token} -> data: null (deletes the account)
    @FormUrlEncoded
    @POST("user/remove")
    Observable<String> removeAccount(@FieldMap Map<String, String> params);

    // parts: token, file -> data: string, the uploaded file's URL (<base>files/<name>)
    @Multipart
    @POST("file/upload")
    Observable<String> upload(@Part MultipartBody.Part token, @Part MultipartBody.Part file);

    // {token, type: "1" handwriting, "2" general, "4" table, "5" structured document,
    // imgs: comma-separated uploaded URLs} -> data: {imgs, result, orcResult}; for "4"/"5" result
    // is an HTML page ("<html>...") and orcResult its plain text
    @FormUrlEncoded
    @POST("ocr/recognize")
    Observable<String> recognize(@FieldMap Map<String, String> params);

    // {token, text, from, to} -> data: string, the translated text
    @FormUrlEncoded
    @POST("translate/text")
    Observable<String> translate(@FieldMap Map<String, String> params);

    // {token, page, type: "0" all, "1" recognition, "3" translation, name (optional filter)}
    // -> data: list of UserWorkListBean (saved works)
    @FormUrlEncoded
    @POST("work/list")
    Observable<String> workList(@FieldMap Map<String, String> params);

    // {token, page, type: "0", name (optional filter)} -> data: list of UserWorkListBean (drafts)
    @FormUrlEncoded
    @POST("work/tempList")
    Observable<String> tempWorkList(@FieldMap Map<String, String> params);

    // {token, id} -> data: the work or draft record {id, type, name, imgs, result, orcResult,
    // translate, fromLang, toLang, gmtCreate}, all values strings
    @FormUrlEncoded
    @POST("work/get")
    Observable<String> getWork(@FieldMap Map<String, String> params);

    // {token, id (optional), type, name, imgs, result, orcResult, translate, fromLang, toLang
    // (any subset)} -> data: string, the work id; without id a saved work is created, with id that
    // record is updated and becomes a saved work
    @FormUrlEncoded
    @POST("work/add")
    Observable<String> addWork(@FieldMap Map<String, String> params);

    // the same fields as work/add -> data: string, the draft id; without id a draft is created,
    // with id that record is updated
    @FormUrlEncoded
    @POST("work/saveTemp")
    Observable<String> saveTemp(@FieldMap Map<String, String> params);

    // {token, id, type, name} -> data: null (renames a work or draft)
    @FormUrlEncoded
    @POST("work/rename")
    Observable<String> renameWork(@FieldMap Map<String, String> params);

    // {token, ids: comma-separated ids} -> data: null
    @FormUrlEncoded
    @POST("work/delete")
    Observable<String> deleteWorks(@FieldMap Map<String, String> params);

    // {token, id, exportType: "1" text, "2" Word, "3" PDF, "4" Excel} -> data: string, the
    // exported file's URL
    @FormUrlEncoded
    @POST("work/export")
    Observable<String> exportWork(@FieldMap Map<String, String> params);

    // {token} -> data: list of BuyingMembersBean {type, price (cents)}
    @FormUrlEncoded
    @POST("vip/prices")
    Observable<String> vipPrices(@FieldMap Map<String, String> params);

    // {token, type, payType: "1" WeChat, "2" Alipay} -> data: for "2" a string (Alipay order info);
    // for "1" {appid, partnerid, prepayid, noncestr, timestamp, package, sign}
    @FormUrlEncoded
    @POST("vip/order")
    Observable<String> addOrder(@FieldMap Map<String, String> params);

    // {token, page} -> data: list of OrderListBean
    @FormUrlEncoded
    @POST("vip/orders")
    Observable<String> orders(@FieldMap Map<String, String> params);

    // {token, page} -> data: list of feedbackListBean
    @FormUrlEncoded
    @POST("feedback/list")
    Observable<String> feedbackList(@FieldMap Map<String, String> params);

    // {token, id} -> data: ReplyBean {replyTime, replyContent, replyImgs}
    @FormUrlEncoded
    @POST("feedback/reply")
    Observable<String> feedbackReply(@FieldMap Map<String, String> params);

    // {token, content, imgs: comma-separated uploaded URLs} -> data: null
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<String> addFeedback(@FieldMap Map<String, String> params);
}
