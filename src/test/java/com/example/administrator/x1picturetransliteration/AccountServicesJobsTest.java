/*
 * Robolectric tests, with native graphics, that cover VIP purchase, order records, feedback, the
 * FAQ and the update check from end to end against AppRun's server. Most tests sign in a fresh
 * mobile and open a row of the Me tab through meRow, then wait for list content with listed. They
 * then cross-check what the screen shows against direct server calls through AppRun.call. pay,
 * pull and toast wrap the dialog clicks, refresh drags and toast waits that these flows share.
 */
package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.administrator.x1picturetransliteration.Home.Activity.ConsumptionActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.ToUpdateActivity;
import com.example.administrator.x1picturetransliteration.Home.dialog.FeedbackRecordDialog;
import com.example.administrator.x1picturetransliteration.utils.transform.CenterSquareFilter;
import com.example.administrator.x1picturetransliteration.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15, 16, 18, 19, 20: VIP purchase, consumption records, feedback, FAQ, update check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountServicesJobsTest {
    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }


    @Test
    public void buysVipByAlipay() throws Exception {
        Activity buy = meRow("13800001501", false, R.id.vipView);
        listed(buy, 5);
        assertTrue(AppRun.texts(buy).contains("￥25/月\n立即购买\n￥98/半年"));
        // The paid flag is set only around this purchase and cleared in finally, so a failed step
        // cannot leave later tests paying.
        PayTask.paid = true;
        Activity result;
        try {
            result = pay(buy, 0, false);
        } finally {
            PayTask.paid = false;
        }
        // An Alipay purchase also lands on WXPayEntryActivity as its result screen.
        assertTrue(result instanceof WXPayEntryActivity);
        assertTrue(AppRun.texts(result).contains("购买成功!"));
        // The locally held user data is refreshed after payment, and the server's record is then
        // checked to agree.
        assertTrue(AppRun.waitFor(() -> "1".equals(Constants.getConstants().getmUserDataBean().getVipType()), 5000));
        assertEquals("1", vipType());
    }

    @Test
    public void unpaidAlipayAndMissingWeChatBuyNothing() throws Exception {
        Activity buy = meRow("13800001502", false, R.id.vipView);
        listed(buy, 5);
        // Row 1 without the paid flag ends on the failure screen and leaves vipType at 0.
        Activity failed = pay(buy, 1, false);
        assertTrue(AppRun.texts(failed).contains("购买失败"));
        assertEquals("0", vipType());

        // A new purchase screen is launched for the WeChat attempt.
        buy = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), buy.getClass()));
        listed(buy, 5);
        // The WeChat path waits for a toast instead of a result screen; the toast asks the user to
        // install WeChat.
        assertEquals(null, pay(buy, 1, true));
        assertEquals("请您先安装微信客户端", ShadowToast.getTextOfLatestToast());
        Activity records = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ConsumptionActivity.class));
        // Neither attempt left a listed order: the records screen shows its empty view.
        assertTrue(AppRun.waitFor(() -> records.findViewById(R.id.noView).getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, ((ListView) records.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void listsPaidOrdersByPage() throws Exception {
        String token = AppRun.account("13800001601", "abc123", true);
        for (int i = 0; i < 11; i++) {
            // Eleven half-year orders are created and paid straight through the server, without
            // the screen.
            String info = (String) AppRun.call("vip/order", "token", token, "type", "6", "payType", "2");
            // The regex keeps only the out_trade_no value: a=1&out_trade_no=X9&b=2 gives X9.
            AppRun.server().pay(info.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
        }
        AppRun.call("vip/order", "token", token, "type", "12", "payType", "2"); // never paid
        Activity home = AppRun.signIn("13800001601", "abc123");
        AppRun.click(home, R.id.MeView);
        AppRun.click(home, R.id.xfView);
        Activity records = AppRun.next(home, 5000);
        // The first page shows at least ten rows.
        ListView list = listed(records, 10);
        assertTrue(AppRun.texts(records).contains("VIP会员6个月\n半年\n支付宝\n￥98\n"));
        // Dragging up from the last row loads the next page.
        pull(records, -400);
        // After the second page the list reaches 12 rows, and none of them is the unpaid
        // twelve-month order.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() == 12, 5000));
        assertFalse(AppRun.texts(records).contains("VIP会员12个月"));
    }

    @Test
    public void sendsFeedbackWithPicture() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        // A 40×30 red PNG in external storage gives the picture picker something to offer.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity feedback = meRow("13800001801", false, R.id.yjView);
        AppRun.click(feedback, R.id.ChoiceView);
        Activity picker = AppRun.next(feedback, 5000);
        // The picker's root view holds the picture list as child 0 and the confirm control as
        // child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView pictures = (ListView) root.getChildAt(0);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        root.getChildAt(1).performClick();
        // The picker's result is passed back by hand so the feedback screen receives the chosen
        // picture.
        AppRun.returnResult(feedback, picker);
        ListView images = listed(feedback, 1);
        AppRun.type(feedback, R.id.contentEdit, "识别太慢了");
        AppRun.click(feedback, R.id.SubmissionText);
        // A successful submit clears the chosen pictures.
        assertTrue(AppRun.waitFor(() -> images.getAdapter().getCount() == 0, 5000));
        assertEquals("提交成功", toast());
        JSONObject sent = ((JSONArray) AppRun.call("feedback/list", "token", Constants.getConstants().getToken())).getJSONObject(0);
        assertEquals("识别太慢了", sent.getString("content"));
        // The picture was uploaded: its stored URL points into the server's files/ path.
        assertTrue(sent.getString("imgs").startsWith(AppRun.server().baseUrl() + "files/"));

        // This second entry has no picture, so it is added through the API, since the screen
        // refuses to submit without one.
        AppRun.call("feedback/add", "token", Constants.getConstants().getToken(), "content", "没有截图", "imgs", "");
        AppRun.click(feedback, R.id.FeedbackRecordText);
        Activity records = AppRun.next(feedback, 5000);
        listed(records, 2);
        assertTrue(AppRun.texts(records).contains("没有截图"));
        // An unanswered entry shows as pending and offers no reply view.
        assertTrue(AppRun.texts(records).contains("待处理\n"));
        assertFalse(AppRun.texts(records).contains("查看回复"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackThumbnailIsTheMiddleOfAWidePicture() {
        // A red 300×100 picture with a green band over x 100 to 199, its middle third.
        Bitmap wide = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(wide).drawRect(100, 0, 200, 100, green);
        Bitmap square = new CenterSquareFilter().transform(wide);
        // Both outer columns of the square are green only if it was cut from the middle; a crop
        // from the left edge would show red at x 0.
        assertEquals(Color.GREEN, square.getPixel(0, 50));
        assertEquals(Color.GREEN, square.getPixel(99, 50));
    }

    @Test
    public void feedbackRefusedWithoutTextOverLongOrWithoutPicture() throws Exception {
        Activity feedback = meRow("13800001802", false, R.id.yjView);
        AppRun.click(feedback, R.id.SubmissionText);
        assertEquals("请输入您的反馈意见", toast());
        // 501 copies of one character, one over the limit that the toast names.
        AppRun.type(feedback, R.id.contentEdit, new String(new char[501]).replace('\0', '字'));
        AppRun.click(feedback, R.id.SubmissionText);
        assertEquals("文字内容不能大于500", toast());
        AppRun.type(feedback, R.id.contentEdit, "好用");
        AppRun.click(feedback, R.id.SubmissionText);
        assertEquals("请选择上传图片", toast());
        // None of the refused attempts reached the server.
        assertEquals(0, ((JSONArray) AppRun.call("feedback/list", "token", Constants.getConstants().getToken())).size());
    }

    @Test
    public void resolvedFeedbackShowsStaffReply() throws Exception {
        Activity feedback = meRow("13800001803", false, R.id.yjView);
        String token = Constants.getConstants().getToken();
        // The entry is added through the API with one of the server's stored pictures.
        AppRun.call("feedback/add", "token", token, "content", "导出失败", "imgs", AppRun.server().baseUrl() + "files/home-1.png");
        AppRun.click(feedback, R.id.FeedbackRecordText);
        Activity records = AppRun.next(feedback, 5000);
        ListView list = listed(records, 1);
        String id = ((JSONArray) AppRun.call("feedback/list", "token", token)).getJSONObject(0).getString("id");
        // The server answers the entry, and a pull down at the top then refreshes the records.
        AppRun.server().reply(id, "已修复，请更新");
        pull(records, 400);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() > 0 && AppRun.texts(records).contains("已解决"), 5000));
        // The reply view of the now resolved first row opens a FeedbackRecordDialog that holds the
        // staff reply.
        list.getChildAt(0).findViewById(R.id.jjfaView).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FeedbackRecordDialog, 5000));
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("已修复，请更新", ((TextView) reply.findViewById(R.id.contentText)).getText().toString());
        assertTrue(reply.isShowing());
        reply.findViewById(R.id.okText).performClick();
        assertFalse(reply.isShowing());
    }

    @Test
    public void opensFaqQuestion() throws Exception {
        Activity faq = meRow("13800001901", false, R.id.DoubtImg);
        ListView list = listed(faq, 5);
        assertTrue(AppRun.texts(faq).contains("Q1：如何识别图片中的文字？\nQ2：识别结果可以导出吗？\nQ3：如何开通会员？"));
        // Row index 2 is the third question, the one about opening a membership.
        list.getChildAt(2).performClick();
        Activity details = AppRun.next(faq, 5000);
        TextView title = details.findViewById(R.id.WenTiText);
        // The title arrives after the detail request, so the test waits for it.
        assertTrue(AppRun.waitFor(() -> title.length() > 0, 5000));
        assertEquals("如何开通会员？", title.getText().toString());
        // The answer's HTML is shown through loadDataWithBaseURL on the WebView.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("选择套餐并使用微信或支付宝支付"));
    }

    @Test
    public void showsNewerVersionWithItsLink() throws Exception {
        Activity update = meRow("13800002001", false, R.id.jcView);
        ListView list = listed(update, 2);
        // With the installed version older, the newer version is listed first with an update
        // button, and the current one below it.
        assertEquals("检查更新\n最新版本\n1.1\n更新\n当前版本\n1.0\n", AppRun.texts(update));
        list.getChildAt(0).findViewById(R.id.gxText).performClick();
        Intent view = shadowOf(update).getNextStartedActivity();
        // The update button opens a view intent whose link carries the app's package name.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().contains("pkgname=com.example.administrator.x1picturetransliteration"));
    }

    @Test
    public void latestVersionOffersNoUpdate() throws Exception {
        AppRun.server();
        // The installed versionCode is raised to 2 before the screen sends it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        Activity update = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ToUpdateActivity.class));
        listed(update, 1);
        // A 200 ms pause lets any late reply arrive before the exact text is compared.
        AppRun.waitFor(() -> false, 200);
        // Only the current version is listed, with no update row.
        assertEquals("检查更新\n当前版本\n1.0\n", AppRun.texts(update));
    }

    /** Signs in, opens the Me tab and taps one of its rows; answers the screen it opens. */
    private static Activity meRow(String mobile, boolean member, int row) throws Exception {
        AppRun.account(mobile, "abc123", member);
        Activity home = AppRun.signIn(mobile, "abc123");
        AppRun.click(home, R.id.MeView);
        AppRun.click(home, row);
        return AppRun.next(home, 5000);
    }

    /** The screen's list, once it holds at least count rows. */
    private static ListView listed(Activity activity, int count) throws Exception {
        ListView list = activity.findViewById(R.id.listview);
        // The children must also be laid out, so callers can read rows with getChildAt.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() >= count && list.getChildCount() > 0, 5000));
        return list;
    }

    /** Buys the price row by Alipay or WeChat; answers the result screen, or null when none opens. */
    private static Activity pay(Activity buy, int row, boolean weChat) throws Exception {
        // Resetting first means the WeChat branch waits for a toast from this attempt, not from an
        // earlier one.
        ShadowToast.reset();
        ((ListView) buy.findViewById(R.id.listview)).getChildAt(row).findViewById(R.id.ljgmText).performClick();
        // The buy button opens the payment dialog; the method is chosen first, then zfText
        // confirms.
        Dialog payment = ShadowDialog.getLatestDialog();
        payment.findViewById(weChat ? R.id.wxView : R.id.zfbView).performClick();
        payment.findViewById(R.id.zfText).performClick();
        if (weChat) {
            AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
            return null;
        }
        return AppRun.next(buy, 5000);
    }

    private static String vipType() throws Exception {
        // Reads vipType from the server for the signed-in token, not from local data.
        return ((JSONObject) AppRun.call("user/info", "token", Constants.getConstants().getToken())).getString("vipType");
    }

    private static String toast() throws Exception {
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
        return AppRun.toast();
    }

    /** Drags the list's refresh layout: down (dy > 0) at the top refreshes, up at the end loads more. */
    private static void pull(Activity activity, float dy) throws Exception {
        View layout = activity.findViewById(R.id.smartRefreshLayout);
        ListView list = activity.findViewById(R.id.listview);
        // Scrolls to the last row before an upward drag and to the top before a downward one,
        // since the refresh layout only reacts at those ends.
        list.setSelection(dy < 0 ? list.getAdapter().getCount() - 1 : 0);
        AppRun.waitFor(() -> true, 0);
        long t = SystemClock.uptimeMillis();
        // Down at (100, 300), two moves to 300 + dy/4 and 300 + dy, then up; dy 400 ends at y 700.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 + dy / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }
}
