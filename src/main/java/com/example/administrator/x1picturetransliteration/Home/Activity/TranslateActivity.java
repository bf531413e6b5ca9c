/*
 * Shows recognized text beside its translation, lets the user pick the two languages, and saves or
 * shares the result. Either startTranslateActivity overload launches it and carries the images,
 * recognized text and, when reopening, the stored translation, language JSON, name and ids as
 * extras. onCreate reads the ids and source text; onResume then either restores the stored
 * translation once or asks TranslatePresenter for a new one. Saving through the title-bar button
 * sets workId from the addWork callback, and from then on the back paths close without the draft
 * prompt and sharing is allowed. Leaving without a workId offers to save a draft, which is posted
 * to AppActivity.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1picturetransliteration.ActivityNavigator;
import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Home.dialog.PreservationDialog;
import com.example.administrator.x1picturetransliteration.Home.dialog.SaveDraftDialog;
import com.example.administrator.x1picturetransliteration.Home.dialog.ShareDialog;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.TranslatePresenter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.ShareHelper;
import com.example.administrator.x1picturetransliteration.social.TimeFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen showing the recognized text next to its translation. The result can be saved as a work
 * (workId) or as a draft (draftId), and it can be shared only after a work id exists.
 */
public class TranslateActivity extends BaseActivity {
    /**
     * These fields are not private so that TranslateActivity_ViewBinding can assign them directly;
     * they are usable only after binding.
     */
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    /**
     * Title-bar text that acts as the save button; a click runs textClick.
     */
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.LanguageAText)
    TextView LanguageAText;
    @BindView(R.id.LanguageBText)
    TextView LanguageBText;
    /**
     * Holds the recognized text, which translateText sends as the "text" to translate.
     */
    @BindView(R.id.TranslateAText)
    TextView TranslateAText;
    /**
     * Holds the translation; its current text is what saves send as "translate".
     */
    @BindView(R.id.TranslateBText)
    TextView TranslateBText;
    /**
     * Share button, made visible in onCreate only when the "share" extra is "Translate".
     */
    @BindView(R.id.fxView)
    View fxView;
    private TranslatePresenter presenter;
    /**
     * Both codes must be entries of getLanguageCodes. They are sent as "from" and "to" in
     * translate requests and saved as the "code" of fromLang and toLang; these defaults apply
     * until a picker choice or a restore replaces them.
     */
    private String fromCode = "cn";
    private String toCode = "en";
    /**
     * Set once the stored translation has been restored, so later resumes neither restore again
     * nor request a new translation.
     */
    private boolean translationRestored = false;
    /**
     * Null until the "wordid" extra or an addWork callback sets it. While non-null, saves send it
     * as "id", the back paths close without the draft prompt, and sharing is allowed.
     */
    private String workId = null;
    /**
     * Read only by saveDraft, which sends it as "id".
     */
    private String draftId = null;

    /**
     * Used for a fresh result: it sets "share" so the share button shows, and it passes no ids, so
     * the first save sends no "id".
     */
    public static void startTranslateActivity(Context context, String imgs, String result) {
        Intent intent = new Intent(context, TranslateActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("share", "Translate");
        intent.putExtra("imgs", imgs);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    /**
     * Entry point for reopening a saved item. fromLang and toLang must be JSON objects with "name"
     * and "code" keys, in the shape written by textClick and saveDraft. When workId or draftId is
     * non-null, it is sent back as "id" on the next save.
     */
    public static void startTranslateActivity(Context context, String fromLang, String toLang, String translate, String name, String workId, String draftId, String imgs, String result) {
        Intent intent = new Intent(context, TranslateActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("fromLang", fromLang);
        intent.putExtra("toLang", toLang);
        intent.putExtra("translate", translate);
        intent.putExtra("name", name);
        // The key is "wordid", the same key onCreate reads; both must change together.
        intent.putExtra("wordid", workId);
        intent.putExtra("draftid", draftId);
        intent.putExtra("imgs", imgs);
        intent.putExtra("result", result);
        context.startActivity(intent);

    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_translate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("翻译");
        LButton.setImageResource(R.mipmap.home_backw);
        text.setText("保存");
        // Created here because onResume, which runs after onCreate, may call translateText, which
        // needs the presenter.
        presenter = new TranslatePresenter(this, mCompositeSubscriptions);
        if ("Translate".equals(getIntent().getStringExtra("share"))) {
            fxView.setVisibility(View.VISIBLE);
            TitleText.setText("翻译结果页");
        }
        // When an extra is absent the field stays null, so the screen behaves as unsaved.
        if (getIntent().getStringExtra("wordid") != null) {
            workId = getIntent().getStringExtra("wordid");
        }
        if (getIntent().getStringExtra("draftid") != null) {
            draftId = getIntent().getStringExtra("draftid");
        }
        // A missing result shows as empty text.
        TranslateAText.setText(getIntent().getStringExtra("result") != null ? getIntent().getStringExtra("result") : "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With all three extras present, the stored translation and languages are restored on the
        // first resume only and no request is made, so later resumes keep choices made in the
        // picker. Otherwise a fresh translation is requested each time the screen comes back.
        if (!translationRestored && getIntent().getStringExtra("translate") != null && getIntent().getStringExtra("fromLang") != null && getIntent().getStringExtra("toLang") != null) {
            TranslateBText.setText(getIntent().getStringExtra("translate"));
            // JSON.parse returns an Object that is cast to Map, so each extra must be a JSON
            // object. For example, {"name":…,"code":"en"} sets the label from "name" and the code
            // to "en"; a missing key gives null.
            Map fromLang = (Map) JSON.parse(getIntent().getStringExtra("fromLang"));
            Map toLang = (Map) JSON.parse(getIntent().getStringExtra("toLang"));
            LanguageAText.setText((CharSequence) fromLang.get("name"));
            LanguageBText.setText((CharSequence) toLang.get("name"));
            fromCode = (String) fromLang.get("code");
            toCode = (String) toLang.get("code");
            translationRestored = true;
        } else if (!translationRestored) {
            // Uses the source text that onCreate put into TranslateAText and the current codes.
            translateText();
        }
    }

    @OnClick({R.id.text})
    public void textClick() {
        // The params are captured by the dialog listener. The languages and translation are taken
        // at click time, and only "name" is added later, when the user confirms.
        Map addParams = new HashMap();
        if (workId != null) {
            // After the first successful save workId is set, so a second save sends it as "id".
            addParams.put("id", workId);
        }
        addParams.put("type", getIntent().getStringExtra("type"));
        addParams.put("imgs", getIntent().getStringExtra("imgs"));
        addParams.put("result", getIntent().getStringExtra("result"));
        // Appending "" turns the CharSequence into a String; before any translation arrives this
        // is empty.
        addParams.put("translate", TranslateBText.getText() + "");
        Map fromLang = new HashMap();
        fromLang.put("name", LanguageAText.getText() + "");
        fromLang.put("code", fromCode);
        Map toLang = new HashMap();
        toLang.put("name", LanguageBText.getText() + "");
        toLang.put("code", toCode);
        // The languages are nested as JSON strings in the same name/code shape that onResume
        // parses back, e.g. {"name":<LanguageAText>,"code":"cn"}.
        addParams.put("fromLang", JSON.toJSONString(fromLang));
        addParams.put("toLang", JSON.toJSONString(toLang));
        new PreservationDialog(this, new PreservationDialog.NameListener() {
            @Override
            public void onSave(String name) {
                addParams.put("name", name);
                presenter.addWork(addParams, new BasePresenter.DataCallback() {
                    @Override
                    public void getData(Object o) {
                        // The callback result is cast to String. Once it is set, the share button
                        // works and leaving skips the draft prompt.
                        workId = (String) o;
                    }
                });
            }

            @Override
            public String getDefaultName() {
                // A reopened item keeps its stored name; otherwise the default is "OCR " followed
                // by the current time formatted by TimeFormatter.
                return getIntent().getStringExtra("name") != null ? getIntent().getStringExtra("name") : "OCR " + new TimeFormatter().formatDateTime(new Date().getTime());
            }
        }).show();
    }


    /**
     * 选择语言
     *
     * @param language 语言
     */
    public void getLanguage(final TextView language, final boolean isSource) {
        // A true isSource edits the source language and false edits the target. Only a target
        // change retranslates. A source change keeps the current translation until the next resume
        // or target pick. options1 indexes both lists, so they must keep the same length and order.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                language.setText(getLanguageNames().get(options1));
                if (isSource) {
                    fromCode = getLanguageCodes().get(options1);
                } else {
                    toCode = getLanguageCodes().get(options1);
                    translateText();
                }
            }
        })
                .setCancelColor(Color.parseColor("#61000000"))
                .build();
        //加载选项数据
        pvOptions.setNPicker(getLanguageNames(), null, null);
        // The picker shows only the names; the selected index is turned back into a code in
        // onOptionsSelect.
        pvOptions.show();
    }

    /**
     * Rebuilt on each call by splitting one comma-joined string, so no name may contain a comma.
     * Entry i pairs with entry i of getLanguageCodes, and Arrays.asList gives a fixed-size list.
     */
    private List<String> getLanguageNames() {
        return Arrays.asList("\u4e2d\u6587(\u7b80\u4f53),\u5e0c\u4f2f\u6765\u8bed,\u5e15\u76ae\u963f\u95e8\u6258\u8bed,\u4e2d\u6587(\u7e41\u4f53),\u5370\u5730\u8bed,\u6ce2\u5170\u8bed,\u82f1\u8bed,\u514b\u7f57\u5730\u4e9a\u8bed,\u666e\u4ec0\u56fe\u8bed,\u65e5\u8bed,\u6d77\u5730\u514b\u91cc\u5965\u5c14\u8bed,\u7f57\u9a6c\u5c3c\u4e9a\u8bed,\u97e9\u8bed,\u5308\u7259\u5229\u8bed,\u4fe1\u5fb7\u8bed,\u4fc4\u8bed,\u4e9a\u7f8e\u5c3c\u4e9a\u8bed,\u50e7\u4f3d\u7f57\u8bed,\u6cd5\u8bed,\u5370\u5c3c\u8bed,\u65af\u6d1b\u4f10\u514b\u8bed,\u897f\u73ed\u7259\u8bed,\u4f0a\u535a\u8bed,\u65af\u6d1b\u6587\u5c3c\u4e9a\u8bed,\u963f\u62c9\u4f2f\u8bed,\u51b0\u5c9b\u8bed,\u8428\u6469\u4e9a\u8bed,\u8461\u8404\u7259\u8bed,\u610f\u5927\u5229\u8bed,\u4fee\u7eb3\u8bed,\u5357\u975e\u8377\u5170\u8bed,\u5370\u5c3c\u722a\u54c7\u8bed,\u7d22\u9a6c\u91cc\u8bed,\u963f\u59c6\u54c8\u62c9\u8bed,\u683c\u9c81\u5409\u4e9a\u8bed,\u963f\u5c14\u5df4\u5c3c\u4e9a\u8bed,\u963f\u585e\u62dc\u7586\u8bed,\u54c8\u8428\u514b\u8bed,\u585e\u5c14\u7ef4\u4e9a\u8bed,\u5df4\u4ec0\u57fa\u5c14\u8bed,\u9ad8\u68c9\u8bed,\u585e\u7d22\u6258\u8bed,\u767d\u4fc4\u7f57\u65af\u8bed,\u5361\u7eb3\u8fbe\u8bed,\u5370\u5c3c\u5dfd\u4ed6\u8bed,\u4fdd\u52a0\u5229\u4e9a\u8bed,\u5e93\u5c14\u5fb7\u8bed,\u745e\u5178\u8bed,\u5b5f\u52a0\u62c9\u8bed,\u5409\u5c14\u5409\u65af\u8bed,\u65af\u74e6\u5e0c\u91cc\u8bed,\u6ce2\u65af\u5c3c\u4e9a\u8bed,\u62c9\u4e01\u8bed,\u6cf0\u7c73\u5c14\u8bed,\u52a0\u6cf0\u7f57\u5c3c\u4e9a\u8bed,\u5362\u68ee\u5821\u8bed,\u6cf0\u5362\u56fa\u8bed,\u5bbf\u52a1\u8bed,\u8001\u631d\u8bed,\u5854\u5409\u514b\u8bed,\u79d1\u897f\u5609\u8bed,\u7acb\u9676\u5b9b\u8bed,\u6cf0\u8bed,\u6377\u514b\u8bed,\u62c9\u8131\u7ef4\u4e9a\u8bed,\u85cf\u8bed,\u5a01\u5c14\u58eb\u8bed,\u9a6c\u5c14\u52a0\u4ec0\u8bed,\u6c64\u52a0\u8bed,\u4e39\u9ea6\u8bed,\u9a6c\u91cc\u8bed,\u571f\u8033\u5176\u8bed,\u5fb7\u8bed,\u6bdb\u5229\u8bed,\u9791\u977c\u8bed,\u5e0c\u814a\u8bed,\u9a6c\u5176\u987f\u8bed,\u5854\u5e0c\u63d0\u8bed,\u4e16\u754c\u8bed,\u9a6c\u62c9\u96c5\u62c9\u59c6\u8bed,\u4e4c\u5fb7\u7a46\u5c14\u7279\u8bed,\u7231\u6c99\u5c3c\u4e9a\u8bed,\u8499\u53e4\u8bed(\u897f\u91cc\u5c14),\u4e4c\u514b\u5170\u8bed,\u5df4\u65af\u514b\u8bed,\u9a6c\u62c9\u5730\u8bed,\u4e4c\u5c14\u90fd\u8bed,\u6ce2\u65af\u8bed,\u5c71\u5730\u9a6c\u91cc\u8bed,\u4e4c\u5179\u522b\u514b\u8bed,\u82ac\u5170\u8bed,\u9a6c\u6765\u8bed,\u8d8a\u5357\u8bed,\u83f2\u5f8b\u5bbe\u8bed,\u9a6c\u8033\u4ed6\u8bed,\u5357\u975e\u79d1\u8428\u8bed,\u6590\u6d4e\u8bed,\u767d\u82d7\u6587,\u610f\u7b2c\u7eea\u8bed,\u5f17\u91cc\u897f\u8bed,\u7f05\u7538\u8bed,\u7ea6\u9c81\u5df4\u8bed,\u7231\u5c14\u5170\u8bed,\u5c3c\u6cca\u5c14\u8bed,\u5c24\u5361\u5766\u739b\u96c5\u8bed,\u82cf\u683c\u5170\u76d6\u5c14\u8bed,\u8377\u5170\u8bed,\u5e7f\u4e1c\u8bdd,\u52a0\u5229\u897f\u4e9a,\u632a\u5a01\u8bed,\u5357\u975e\u7956\u9c81\u8bed,\u53e4\u5409\u62c9\u7279\u8bed,\u9f50\u5207\u74e6\u8bed,\u8c6a\u8428\u8bed,\u514b\u96f7\u5854\u7f57\u5965\u6258\u7c73\u8bed,\u590f\u5a01\u5937\u8bed,\u65c1\u906e\u666e\u8bed".split(","));

    }

    private List<String> getLanguageCodes() {
        // Built the same way and indexed in step with getLanguageNames. Index 0 is "cn", so
        // picking the first name sets the code "cn"; the default codes "cn" and "en" both appear
        // here.
        return Arrays.asList("cn,he,pap,cht,hi,pl,en,hr,ps,ja,ht,ro,ko,hu,sd,ru,hy,si,fr,id,sk,es,ig,sl,ar,is,sm,pt,it,sn,af,jv,so,am,jy,sq,az,ka,sr,ba,km,st,be,kn,su,bg,ku,sv,bn,ky,sw,bs,la,ta,ca,lb,te,ceb,lo,tg,co,lt,th,cs,lv,ti,cy,mg,to,da,mhr,tr,de,mi,tt,el,mk,ty,eo,ml,udm,et,mn,uk,eu,mr,ur,fa,mrj,uz,fi,ms,vi,fil,mt,xh,fj,mww,yi,fy,my,yo,ga,ne,yua,gd,nl,yue,gl,no,zu,gu,ny,ha,otq,haw,pa".split(","));
    }

    /**
     * Sends the current source text and codes. The reply is turned into a String with "" + o, so a
     * null reply shows as "null", and it replaces whatever TranslateBText held.
     */
    private void translateText() {
        Map map = new HashMap();
        map.put("text", TranslateAText.getText() + "");
        map.put("from", fromCode);
        map.put("to", toCode);
        presenter.translate(map, new BasePresenter.DataCallback() {
            @Override
            public void getData(Object o) {
                TranslateBText.setText("" + o);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does the same as onBackPressed: close at once after a save, otherwise ask about a draft.
     * Both dialog choices finish the screen.
     */
    @OnClick({R.id.LButton})
    public void LButtonClick() {
        if (workId != null) {
            finish();
            return;
        }
        new SaveDraftDialog(this, new SaveDraftDialog.SaveDraftListener() {
            @Override
            public void onSave() {
                saveDraft();
                finish();
            }

            @Override
            public void onDiscard() {
                finish();
            }
        }).show();
    }

    /**
     * Builds the same params as textClick, except that the name is "CG " plus the current time and
     * "id" comes from draftId. The params are posted as one JSON string instead of going through
     * the presenter.
     */
    private void saveDraft() {
        Map addParams = new HashMap();
        if (draftId != null) {
            addParams.put("id", draftId);
        }
        addParams.put("type", getIntent().getStringExtra("type"));
        addParams.put("name", "CG " + new TimeFormatter().formatDateTime(new Date().getTime()));
        addParams.put("imgs", getIntent().getStringExtra("imgs"));
        addParams.put("result", getIntent().getStringExtra("result"));
        addParams.put("translate", TranslateBText.getText() + "");
        Map fromLang = new HashMap();
        fromLang.put("name", LanguageAText.getText() + "");
        fromLang.put("code", fromCode);
        Map toLang = new HashMap();
        toLang.put("name", LanguageBText.getText() + "");
        toLang.put("code", toCode);
        addParams.put("fromLang", JSON.toJSONString(fromLang));
        addParams.put("toLang", JSON.toJSONString(toLang));
        if (workId == null) {
            // Hands the draft to AppActivity through ActivityNavigator; this activity makes no
            // request for drafts, and the caller finishes right after posting.
            ActivityNavigator.getInstance().post(AppActivity.class, JSON.toJSONString(addParams));
        }
    }

    /**
     * super.onBackPressed is not called, so the screen closes only through the finish calls below.
     */
    @Override
    public void onBackPressed() {
        if (workId != null) {
            finish();
            return;
        }
        new SaveDraftDialog(this, new SaveDraftDialog.SaveDraftListener() {
            @Override
            public void onSave() {
                saveDraft();
                finish();
            }

            @Override
            public void onDiscard() {
                finish();
            }
        }).show();
    }

    @OnClick({R.id.LanguageAView})
    public void LanguageAViewClick() {
        // true selects the source language, so no new translation is requested.
        getLanguage(LanguageAText, true);
    }

    @OnClick({R.id.LanguageBView})
    public void LanguageBViewClick() {
        // false selects the target language, which triggers a new translation after the pick.
        getLanguage(LanguageBText, false);
    }

    /**
     * Sharing needs a saved work. ShareDialog reports the platform and an export type, exportWork
     * is called with the work id and that type, and its result, as a String, becomes the URL
     * passed to showShareDialog.
     */
    @OnClick({R.id.fxView})
    public void fxViewClick() {
        if (workId == null) {
            new CustomToast(this).createCustomToast(false, "还没有保存").show();
        } else {
            new ShareDialog(this, true, new ShareDialog.ShareListener() {
                @Override
                public void onShare(SHARE_MEDIA platform, String type) {
                    // The platform chosen in the dialog is captured here and used again once the
                    // export result arrives.
                    Map<String, String> exportParams = new HashMap<>();
                    exportParams.put("id", workId);
                    exportParams.put("exportType", type);
                    presenter.exportWork(exportParams, new BasePresenter.DataCallback() {
                        @Override
                        public void getData(Object o) {
                            showShareDialog(platform, o + "");
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * url becomes the share URL. The title, description and thumbnail are fixed.
     */
    private void showShareDialog(SHARE_MEDIA platform, String url) {
        ShareHelper shareHelper = new ShareHelper(this);
        shareHelper.setUrl(url);
        shareHelper.setDescription("识别结果");
        shareHelper.setThumbResId(R.mipmap.home_logo);
        shareHelper.setTitle("表格文档识别识别结果");
        shareHelper.share(platform);
    }
}
