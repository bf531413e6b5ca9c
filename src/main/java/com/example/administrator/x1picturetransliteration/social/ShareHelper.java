/*
 * Shares a link to a social platform through the Umeng SDK, or for WeChat and QQ sends a
 * downloaded file straight to that app instead. The caller fills url, title, description and
 * thumbnail through the setters, then calls share with a platform. share picks one of two paths.
 * The first sends a UMWeb card by ShareAction and reports the outcome through listener. The
 * second, downloadAndLaunch, splits the url and downloads the file with FileDownloader to external
 * storage while a loading indicator shows. It then hands the saved path to FileShareUtil.
 */
package com.example.administrator.x1picturetransliteration.social;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.example.administrator.x1picturetransliteration.social.download.DownloadListener;
import com.example.administrator.x1picturetransliteration.social.download.FileDownloader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscriber;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a web share, or for WEIXIN and QQ links outside a.app.qq.com downloads the file and hands
 * it to the target app. All four fields must be set before share.
 */
public class ShareHelper {
    private String url;
    private String description;
    /**
     * Android drawable resource id for the card thumbnail; it is boxed so that an unset value
     * stays null and is caught by share.
     */
    private Integer thumbResId;
    private String title;

    /**
     * Used for toasts, the loading indicator, the thumbnail image, and as the context for
     * ShareAction and for launching the target app.
     */
    private Activity context;

    public ShareHelper(final Activity context) {
        this.context = context;
    }

    /**
     * Shared by every web-card share: onStart does nothing, errors are only logged, and success
     * and cancel each show a toast.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA sharePlatform) {
        }

        @Override
        public void onResult(SHARE_MEDIA sharePlatform) {
            new CustomToast(context).createCustomToast(false, "分享成功").show();
        }

        @Override
        public void onError(SHARE_MEDIA sharePlatform, Throwable throwable) {
            com.orhanobut.logger.Logger.e("分享异常" + throwable.getMessage(), new Object[0]);
        }

        @Override
        public void onCancel(SHARE_MEDIA sharePlatform) {
            new CustomToast(context).createCustomToast(false, "分享取消").show();
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getThumbResId() {
        return thumbResId;
    }

    public void setThumbResId(Integer thumbResId) {
        this.thumbResId = thumbResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void share(SHARE_MEDIA platform) {
        // If any field is unset, share shows a toast and stops without sending anything.
        if (url == null || description == null || thumbResId == null || title == null) {
            new CustomToast(context).createCustomToast(false, "参数不齐").show();
            return;
        }
        if ((platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.QQ)) && url.indexOf("a.app.qq.com") == -1) {
            downloadAndLaunch(platform);
        } else {
            com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(url);
            web.setDescription(description);
            web.setThumb(new com.umeng.socialize.media.UMImage(context, thumbResId));
            web.setTitle(title);
            new ShareAction(context).setPlatform(platform).withMedia(web).setCallback(listener).share();
        }
    }

    /**
     * 下载文件并启动微信或者QQ
     *
     * @param platform 分享平台
     */
    public void downloadAndLaunch(final SHARE_MEDIA platform) {
        List<String> urlParts = Arrays.asList(url.split("//"));
        if (urlParts == null || urlParts.size() != 2) {
            return;
        }
        // For that example pathParts is [host, a, b, f.apk]; a url with nothing after the host
        // stops here.
        List<String> pathParts = Arrays.asList(urlParts.get(1).split("/"));
        if (pathParts == null || pathParts.size() < 2) {
            return;
        }
        final String baseUrl = urlParts.get(0) + "//" + pathParts.get(0) + "/";
        final String fileName = pathParts.get(pathParts.size() - 1);
        String filePath = "";
        for (int i = 1; i < pathParts.size() - 1; i++) {
            filePath += pathParts.get(i) + "/";
        }
        // The file is saved directly under the storage root with its remote name, and writeToFile
        // replaces any file of that name.
        final String savePath = getExternalStoragePath();
        if (savePath == null) {
            return;
        }
        // Dismissed either when progress reaches 100 or when the download subscriber gets an
        // error.
        LoadingIndicator.getInstance(context).show();
        new FileDownloader(baseUrl, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                // The share is launched from the progress callback reaching 100, while onComplete
                // stays empty; the platform picks the target package, WeChat or QQ.
                if (progress >= 100) {
                    LoadingIndicator.getInstance(context).dismiss();
                    FileShareUtil.shareToApp(context, savePath + "/" + fileName, platform.equals(SHARE_MEDIA.WEIXIN) ? "com.tencent.mm" : "com.tencent.mobileqq");
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {

            }
        }).download(filePath + fileName, savePath + "/" + fileName, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network, HTTP or storage failure ends the wait and tells the user.
                LoadingIndicator.getInstance(context).dismiss();
                new CustomToast(context).createCustomToast(false, "分享失败").show();
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * 获取外部存储根目录路径，不可用时返回null
     */
    public String getExternalStoragePath() {
        // Returns the root only when the state is MEDIA_MOUNTED, otherwise null, which makes
        // downloadAndLaunch stop before the indicator is shown.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        }

        return sdDir != null ? sdDir.toString() : null;
    }
}
