/*
 * Shows recognition results for images whose local paths arrive as a JSON list, or reloads a saved
 * work or draft by id, and lets the user proofread, copy, save, share, export and translate the
 * result. onCreate reads the launch extras and creates the WorksRequest and TbsReaderView.
 * onResume then picks a recognition route from the "type" extra. Each route's callback fills
 * imageUrls, resultText and sometimes ocrResult, and appends one image view per returned URL.
 * Saving uses addWork and sets workId, and share and export depend on that id. Download fetches a
 * file to external storage and opens it in the TbsReaderView.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.example.administrator.x1picturetransliteration.ActivityNavigator;
import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter.DataCallback;
import com.example.administrator.x1picturetransliteration.Home.dialog.ExportDialog;
import com.example.administrator.x1picturetransliteration.Home.dialog.PreservationDialog;
import com.example.administrator.x1picturetransliteration.Home.dialog.SaveDraftDialog;
import com.example.administrator.x1picturetransliteration.Home.dialog.ShareDialog;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.WorksRequest;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.LoadingIndicator;
import com.example.administrator.x1picturetransliteration.social.ShareHelper;
import com.example.administrator.x1picturetransliteration.social.TimeFormatter;
import com.example.administrator.x1picturetransliteration.social.download.DownloadListener;
import com.example.administrator.x1picturetransliteration.social.download.FileDownloader;
import com.example.administrator.x1picturetransliteration.utils.transform.ScaleToViewSize;
import com.tencent.smtt.sdk.TbsReaderView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TbsReaderView.ReaderCallback so onCreate can pass this activity as the reader view's
 * callback; the callback itself does nothing.
 */
public class RecognitionResultsActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.jdtsText)
    TextView jdtsText;
    @BindView(R.id.copyView)
    View copyView;
    @BindView(R.id.translateView)
    View translateView;
    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    @BindView(R.id.contentScrollView)
    View contentScrollView;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Local image paths parsed from the "path" extra; a non-empty list is what triggers
     * recognition in onResume, and every route except the default reads only the first element.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Comma-separated image URLs returned by the server; they are split to build the image views
     * and sent back as "imgs" when saving or translating.
     */
    private String imageUrls = null;
    /**
     * Result as returned by recognition or the loaded record; save paths fall back to it whenever
     * the editor text is empty.
     */
    private String resultText = null;
    /**
     * Set only by the structured route and by loadRecord, so for handwriting and plain recognition
     * it stays null and is saved as a null "orcResult".
     */
    private String ocrResult = null;
    /**
     * Comes from the "wordid" extra or the addWork callback; a non-null value means the record is
     * saved, which enables share and export and lets back skip the draft prompt.
     */
    private String workId = null;
    private String draftId = null;
    /**
     * Sent as "type" when saving; onResume replaces it with "1", "2", "4" or "5" according to the
     * type name.
     */
    private String recognitionType = "2";
    private boolean recognitionStarted = false;
    /**
     * The whole record loaded by loadRecord; when present, saving edits and submits this map, so
     * any other keys it holds (such as the translation fields read by translateViewClick) go
     * along.
     */
    private Map<String, String> resultMap = null;
    private WorksRequest recognitionRepository;

    /**
     * Launch with paths only; the missing "type" makes onResume take the default route with type
     * "2".
     */
    public static void startRecognitionResultsActivity(Context context, String pathsJson) {
        final Intent intent = new Intent(context, RecognitionResultsActivity.class);
        intent.putExtra("path", pathsJson);
        context.startActivity(intent);
    }

    /**
     * Launch with paths and a type name that chooses the recognition route in onResume.
     */
    public static void startRecognitionResultsActivity(Context context, String pathsJson, String type) {
        final Intent intent = new Intent(context, RecognitionResultsActivity.class);
        intent.putExtra("path", pathsJson);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens an existing record under the extra key "wordid"; no "path" is sent, so onCreate loads
     * the record instead of recognizing anything.
     */
    public static void startRecognitionResultsActivity(Context context, String workId, String draftId, String type) {
        final Intent intent = new Intent(context, RecognitionResultsActivity.class);
        intent.putExtra("wordid", workId);
        intent.putExtra("draftid", draftId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_recognition_results;
    }

    @Override
    protected void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        TitleText.setText("识别结果");
        LButton.setImageResource(R.mipmap.home_backw);
        text.setText("保存");
        // The scroll view with the image strip stays hidden until ProofreadingViewClick shows it.
        contentScrollView.setVisibility(View.GONE);
        if (getIntent().getStringExtra("path") != null) {
            // The extra is JSON array text, so for example ["/a.jpg","/b.jpg"] adds two paths.
            imagePaths.addAll((List) JSON.parse(getIntent().getStringExtra("path")));
        }
        if (getIntent().getStringExtra("wordid") != null) {
            workId = getIntent().getStringExtra("wordid");
        }
        if (getIntent().getStringExtra("draftid") != null) {
            draftId = getIntent().getStringExtra("draftid");
        }
        // The repository is built over mCompositeSubscriptions, which is shared with the base
        // activity, and every server call below goes through it.
        recognitionRepository = new WorksRequest(this, mCompositeSubscriptions);
        // The reader view is created here for the activity's whole life; Download and onDestroy
        // use it without a null check.
        tbsReaderView = new TbsReaderView(this, this);
        tbsView.addView(tbsReaderView, new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // When both ids are given, workId takes precedence and draftId is not loaded.
        if (workId != null) {
            loadRecord(workId);
        } else if (draftId != null) {
            loadRecord(draftId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recognition starts here rather than in onCreate and runs once, on the first resume with
        // image paths. It never runs when the activity was opened by work or draft id, because
        // that launcher sends no "path".
        if (imagePaths.size() > 0 && !recognitionStarted) {
            recognitionStarted = true;
            final String typeName = getIntent().getStringExtra("type");
            // Table and structured-document results are HTML shown in the web view, so copy and
            // translate are hidden and only export is suggested; the two routes differ in the type
            // passed to recognizeText, 0 or 1.
            if ("表格识别".equals(typeName)) {
                recognitionType = "4";
                copyView.setVisibility(View.GONE);
                translateView.setVisibility(View.GONE);
                jdtsText.setText("请导出文档，使用wps或者office软件编辑查看");
                loadStructuredResult(0);
            } else if ("文档结构化识别".equals(typeName)) {
                recognitionType = "5";
                copyView.setVisibility(View.GONE);
                translateView.setVisibility(View.GONE);
                jdtsText.setText("请导出文档，使用wps或者office软件编辑查看");
                loadStructuredResult(1);
            } else if ("手写识别".equals(typeName)) {
                // Handwriting uses type "1" and the editor, like the default route, so copy and
                // translate stay visible.
                recognitionType = "1";
                loadHandwritingResult();
            } else {
                recognitionType = "2";
                loadImagePaths();
            }
        }
    }

    @OnClick(R.id.text)
    public void textClick() {
        // params are filled before the dialog opens, so the result, imgs and orcResult are read
        // when the button is pressed; only the name is added later.
        final Map<String, String> params = new HashMap<>();
        params.put("type", recognitionType);
        params.put("imgs", imageUrls);
        // The edited text wins unless the editor is empty; for example, after clearing the editor
        // the original resultText is saved instead.
        params.put("result", "".equals("" + contentEdit.getText()) ? resultText : "" + contentEdit.getText());
        params.put("orcResult", ocrResult);
        // A loaded record is updated in place, so it keeps its other keys when it is submitted
        // instead of params.
        if (resultMap != null) {
            resultMap.put("result", "".equals("" + contentEdit.getText()) ? resultText : "" + contentEdit.getText());
            resultMap.put("imgs", imageUrls);
            resultMap.put("orcResult", ocrResult);
        }
        new PreservationDialog(this, new PreservationDialog.NameListener() {
            @Override
            public void onSave(String name) {
                params.put("name", name);
                if (resultMap != null) {
                    resultMap.put("name", name);
                }
                // The id returned by addWork becomes workId, a "work" message is posted to
                // AppActivity through ActivityNavigator, and the screen closes.
                recognitionRepository.addWork(resultMap != null ? resultMap : params, new DataCallback() {
                    @Override
                    public void getData(Object data) {
                        workId = (String) data;
                        ActivityNavigator.getInstance().post(AppActivity.class, "work");
                        finish();
                    }
                });
            }

            @Override
            public String getDefaultName() {
                // Defaults to the loaded record's name, otherwise to "OCR " followed by the
                // current time formatted by TimeFormatter.
                return resultMap != null && resultMap.get("name") != null ? resultMap.get("name") : "OCR " + new TimeFormatter().formatDateTime(new Date().getTime());
            }
        }).show();
    }

    @OnClick(R.id.copyView)
    public void copyViewClick() {
        // The editor counts as empty only when its text is the empty string.
        if ("".equals("" + contentEdit.getText())) {
            new CustomToast(this).createCustomToast(false, "没有内容").show();
        } else {
            final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText("" + contentEdit.getText());
            new CustomToast(this).createCustomToast(false, "复制成功").show();
        }
    }

    @OnClick(R.id.shareView)
    public void shareViewClick() {
        // Sharing and exporting both need workId, because the export request is keyed by the saved
        // work id.
        if (workId == null) {
            new CustomToast(this).createCustomToast(false, "还没有保存").show();
        } else {
            new ShareDialog(this, new ShareDialog.ShareListener() {
                @Override
                public void onShare(SHARE_MEDIA platform, String type) {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", workId);
                    params.put("exportType", type);
                    // The exported value is turned into a string and treated as the URL to share.
                    recognitionRepository.exportWork(params, new DataCallback() {
                        @Override
                        public void getData(Object data) {
                            showExportedFile(platform, "" + data);
                        }
                    });
                }
            }).show();
        }
    }

    @OnClick(R.id.ProofreadingView)
    public void ProofreadingViewClick() {
        // The visibility of contentView decides the toggle; editing is enabled only while the
        // image strip is shown.
        if (contentView.getVisibility() == View.GONE) {
            contentEdit.setEnabled(true);
            contentView.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.VISIBLE);
        } else {
            contentEdit.setEnabled(false);
            contentView.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.exportView)
    public void exportViewClick() {
        if (workId == null) {
            new CustomToast(this).createCustomToast(false, "还没有保存").show();
        } else {
            String typeName = getIntent().getStringExtra("type");
            // null for plain text results, otherwise whether it is a table result
            Boolean isTable = "表格识别".equals(typeName) || "文档结构化识别".equals(typeName) ? Boolean.valueOf("表格识别".equals(typeName)) : null;
            new ExportDialog(this, isTable, new ExportDialog.ShareListener() {
                @Override
                public void shareToPlatform(SHARE_MEDIA platform, String type) {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", workId);
                    params.put("exportType", type);
                    recognitionRepository.exportWork(params, new DataCallback() {
                        @Override
                        public void getData(Object data) {
                            showExportedFile(platform, "" + data);
                        }
                    });
                }
                // Instead of sharing to a platform, the exported URL is opened in GetQrActivity
                // with a title chosen by isQr.
                @Override
                public void shareWithMode(boolean isQr, String type) {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", workId);
                    params.put("exportType", type);
                    recognitionRepository.exportWork(params, new DataCallback() {
                        @Override
                        public void getData(Object data) {
                            final Intent intent = new Intent(RecognitionResultsActivity.this, GetQrActivity.class);
                            intent.putExtra("url", "" + data);
                            intent.putExtra("title", isQr ? "生成二维码" : "链接");
                            startActivity(intent);
                        }
                    });
                }
            }).show();
        }
    }

    @OnClick(R.id.translateView)
    public void translateViewClick() {
        if (resultMap == null) {
            // With no loaded record, the language, translation and name arguments are null; the
            // current editor text is passed in both branches.
            TranslateActivity.startTranslateActivity(this, null, null, null, null, workId, draftId, imageUrls, "" + contentEdit.getText());
        } else {
            TranslateActivity.startTranslateActivity(this, resultMap.get("fromLang"), resultMap.get("toLang"), resultMap.get("translate"), resultMap.get("name"), workId, draftId, imageUrls, "" + contentEdit.getText());
        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        // A saved record needs no draft prompt, so the screen closes directly.
        if (workId != null) {
            finish();
            return;
        }
        new SaveDraftDialog(this, new SaveDraftDialog.SaveDraftListener() {
            @Override
            public void onSave() {
                // saveRecord runs before finish, so the draft is posted while the activity still
                // holds the current editor text.
                saveRecord();
                finish();
            }
            @Override
            public void onDiscard() {
                finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Same flow as LButtonClick, so the system back key and the title-bar button behave alike.
        if (workId != null) {
            finish();
            return;
        }
        new SaveDraftDialog(this, new SaveDraftDialog.SaveDraftListener() {
            @Override
            public void onSave() {
                saveRecord();
                finish();
            }

            @Override
            public void onDiscard() {
                finish();
            }
        }).show();
    }

    private void loadImagePaths() {
        // Default route: all paths go to recognizeDocumentFiles, and the returned map must hold
        // "imgs" and "result"; the result goes into the editor.
        recognitionRepository.recognizeDocumentFiles(imagePaths, new DataCallback() {
            @Override
            public void getData(Object data) {
                Map<String, String> map = (Map<String, String>) data;
                imageUrls = map.get("imgs");
                resultText = map.get("result");
                // For example, "u1,u2" yields two image views appended to contentView in that
                // order.
                List<String> imgs = Arrays.asList(map.get("imgs").split(","));
                contentEdit.setText(map.get("result"));
                for (String imgUrl : imgs) {
                    ImageView imageView = new ImageView(RecognitionResultsActivity.this);
                    // Each view shows a placeholder while loading and on error, and
                    // ScaleToViewSize is built with the view the bitmap will fill.
                    Picasso.with(RecognitionResultsActivity.this).load(imgUrl).placeholder(R.drawable.home_advertisement).transform(new ScaleToViewSize(imageView)).error(R.drawable.home_advertisement).into(imageView);
                    contentView.addView(imageView);
                }
            }
        });
    }

    private void loadStructuredResult(int type) {
        // Only the first path is recognized, and type (0 or 1) is passed through unchanged.
        recognitionRepository.recognizeText(type, imagePaths.get(0), new DataCallback() {
            @Override
            public void getData(Object data) {
                Map<String, String> map = (Map<String, String>) data;
                imageUrls = map.get("imgs");
                resultText = map.get("result");
                ocrResult = map.get("orcResult");
                List<String> imgs = Arrays.asList(map.get("imgs").split(","));
                // The HTML result goes to the web view, not the editor, so contentEdit stays empty
                // and saving falls back to resultText.
                loadHtmlContent(map.get("result"));
                for (String imgUrl : imgs) {
                    ImageView imageView = new ImageView(RecognitionResultsActivity.this);
                    Picasso.with(RecognitionResultsActivity.this).load(imgUrl).placeholder(R.drawable.home_advertisement).transform(new ScaleToViewSize(imageView)).error(R.drawable.home_advertisement).into(imageView);
                    contentView.addView(imageView);
                }
            }
        });
    }

    private void loadHandwritingResult() {
        // Only the first path is sent for handwriting recognition; the result fills the editor
        // like the default route.
        recognitionRepository.recognizeHandwriting(imagePaths.get(0), new DataCallback() {
            @Override
            public void getData(Object data) {
                Map<String, String> map = (Map<String, String>) data;
                imageUrls = map.get("imgs");
                resultText = map.get("result");
                List<String> imgs = Arrays.asList(map.get("imgs").split(","));
                contentEdit.setText(map.get("result"));
                for (String imgUrl : imgs) {
                    ImageView imageView = new ImageView(RecognitionResultsActivity.this);
                    Picasso.with(RecognitionResultsActivity.this).load(imgUrl).placeholder(R.drawable.home_advertisement).transform(new ScaleToViewSize(imageView)).error(R.drawable.home_advertisement).into(imageView);
                    contentView.addView(imageView);
                }
            }
        });
    }

    private void loadRecord(String id) {
        recognitionRepository.getWork(id, new DataCallback() {
            @Override
            public void getData(Object data) {
                // getWork hands back JSON text, which is parsed into resultMap; later saves and
                // the translate button reuse this map.
                resultMap = (Map<String, String>) JSON.parse("" + data);
                imageUrls = resultMap.get("imgs");
                resultText = resultMap.get("result");
                ocrResult = resultMap.get("orcResult");
                List<String> imgs = Arrays.asList(resultMap.get("imgs").split(","));
                String result = resultMap.get("result").toString();
                // A result containing "<html>" is treated as a structured result: it is rendered
                // in the web view and copy and translate are hidden, as in the onResume routes.
                if (result == null || result.indexOf("<html>") == -1) {
                    contentEdit.setText(resultMap.get("result"));
                } else {
                    loadHtmlContent(resultMap.get("result"));
                    copyView.setVisibility(View.GONE);
                    translateView.setVisibility(View.GONE);
                    jdtsText.setText("请导出文档，使用wps或者office软件编辑查看");
                }
                for (String imgUrl : imgs) {
                    ImageView imageView = new ImageView(RecognitionResultsActivity.this);
                    Picasso.with(RecognitionResultsActivity.this).load(imgUrl).placeholder(R.drawable.home_advertisement).transform(new ScaleToViewSize(imageView)).error(R.drawable.home_advertisement).into(imageView);
                    contentView.addView(imageView);
                }
            }
        });

    }

    /**
     * The exported file URL is shared to the chosen platform with a fixed title and description
     * and the app logo as thumbnail.
     */
    private void showExportedFile(SHARE_MEDIA platform, String url) {
        final ShareHelper shareHelper = new ShareHelper(this);
        shareHelper.setUrl(url);
        shareHelper.setDescription("识别结果");
        shareHelper.setThumbResId(R.mipmap.home_logo);
        shareHelper.setTitle("表格文档识别识别结果");
        shareHelper.share(platform);
    }

    private TbsReaderView tbsReaderView;

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader view created in onCreate is stopped when the activity is destroyed.
        tbsReaderView.onStop();
    }

    /**
     * Builds a draft with a generated name "CG " plus the current time; when the screen was opened
     * from a draft, draftId is included as "id".
     */
    private void saveRecord() {
        final Map<String, String> params = new HashMap<>();
        if (draftId != null) {
            params.put("id", draftId);
        }
        params.put("type", recognitionType);
        params.put("name", "CG " + new TimeFormatter().formatDateTime(new Date().getTime()));
        params.put("imgs", imageUrls);
        if ("".equals("" + contentEdit.getText())) {
            params.put("result", resultText);
        } else {
            params.put("result", "" + contentEdit.getText());
        }
        params.put("orcResult", ocrResult);
        // In a loaded record only "result" is refreshed here, so its existing name, imgs and type
        // are kept.
        if (resultMap != null) {
            if ("".equals("" + contentEdit.getText())) {
                resultMap.put("result", resultText);
            } else {
                resultMap.put("result", "" + contentEdit.getText());
            }
        }
        // Both callers have already returned when workId was set, and the draft is only handed to
        // AppActivity as JSON through ActivityNavigator, with the loaded record preferred over
        // params.
        if (workId == null) {
            ActivityNavigator.getInstance().post(AppActivity.class, JSON.toJSONString(resultMap != null ? resultMap : params));
        }
    }

    private void loadHtmlContent(String content) {
        // A style head is prepended so that images never exceed the page width, and the content is
        // loaded with no base URL.
        webview.loadDataWithBaseURL(null, "<head><style>img{max-width:100% !important;}</style></head>" + content, "text/html", "UTF-8", null);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Scripts and file access are turned off for the loaded HTML, while zoom and the overview
        // layout let a wide table be viewed whole.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The page-start and page-finish hooks only call super; link clicks are loaded in this
        // same web view.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
    }

    /**
     * Returns the text after the last dot, for example "docx" for "/sdcard/a.docx", and "" for an
     * empty path or a path with no dot.
     */
    private String getFileExtension(String filePath) {
        String extension = "";
        if (TextUtils.isEmpty(filePath)) {
            Log.d("print", "paramString---->null");
        } else {
            Log.d("print", "paramString:" + filePath);
            int dotIndex = filePath.lastIndexOf('.');
            if (dotIndex <= -1) {
                Log.d("print", "i <= -1");
            } else {
                extension = filePath.substring(dotIndex + 1);
                Log.d("print", "paramString.substring(i + 1)------>" + extension);
            }
        }
        return extension;
    }

    public void Download(String url) {
        // Split the URL into scheme + host, the path in between and the file name
        List<String> listPath = Arrays.asList(url.split("//"));
        if (listPath != null && listPath.size() == 2) {
            List<String> listUrl = Arrays.asList(listPath.get(1).split("/"));
            if (listUrl != null && listUrl.size() >= 2) {
                String startUrl = listPath.get(0) + "//" + listUrl.get(0) + "/";
                String fileName = listUrl.get(listUrl.size() - 1);
                String endUrl = "";
                for (int i = 1; i < listUrl.size() - 1; i++) {
                    endUrl += listUrl.get(i) + "/";
                }
                final String sdPath = getSDPath();
                if (sdPath != null) {
                    RecognitionResultsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingIndicator.getInstance(RecognitionResultsActivity.this).show();
                        }
                    });
                    // The downloader gets the base URL, and download gets the relative path and
                    // the target file under the storage root.
                    new FileDownloader(startUrl, new DownloadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(int progress) {
                            // Once progress reaches 100, the indicator is dismissed and the file
                            // is opened in the reader view only if preOpen accepts its extension;
                            // tempPath gives the reader a work folder under external storage.
                            if (progress >= 100) {
                                RecognitionResultsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingIndicator.getInstance(RecognitionResultsActivity.this).dismiss();
                                    }
                                });
                                final Bundle bundle = new Bundle();
                                bundle.putString("filePath", sdPath + "/" + fileName);
                                bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/TbsReaderTemp");
                                boolean result = tbsReaderView.preOpen(getFileExtension(sdPath + "/" + fileName), false);
                                if (result) {
                                    RecognitionResultsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tbsReaderView.openFile(bundle);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(String msg) {

                        }
                    }).download(endUrl + fileName, sdPath + "/" + fileName, new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed download must not leave the loading dialog over the screen.
                            LoadingIndicator.getInstance(RecognitionResultsActivity.this).dismiss();
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the external storage root while it is mounted, otherwise null, which makes Download
     * do nothing.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        }

        return sdDir != null ? sdDir.toString() : null;
    }

}
