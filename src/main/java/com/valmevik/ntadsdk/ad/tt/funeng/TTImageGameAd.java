/*
 * Renders one configured image ad into an ImageView and turns taps on it into a launch of the
 * mini-game through EPManager. showImageAd checks the stored user session and the ad list, builds
 * and sizes the view with getImageView, and then takes one of three paths: a static image via
 * showImage, a frame animation unpacked from a downloaded zip via showAnima and doAnima, or, for
 * an .html source, only a show report with no view. Click handlers call openGoldFram, which makes
 * sure the game runtime libraries are present, downloading them behind a progress dialog if
 * needed, and then goes through requestPermission to openGameIfNotLogin. showImageAd sets
 * adConfigsBean, filePath, imageAD and mCheckUrl, and the other methods and callbacks read them
 * later, so showImageAd must run first.
 */
package com.valmevik.ntadsdk.ad.tt.funeng;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.pangolin.empower.EPManager;
import com.bytedance.pangolin.empower.appbrand.user.UserInfo;
import com.bytedance.pangolin.so.InstallStatusCallback;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean.AdConfigsBean.AdsBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.EmPowerInitCallBack;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.FastClickCheck;
import com.valmevik.ntadsdk.utils.FileUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.utils.ZipUtils;
import com.valmevik.ntadsdk.view.CircleImageView;
import com.valmevik.ntadsdk.view.NtCustomDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state for one ad at a time; each showImageAd call overwrites the per-ad fields.
 */
public class TTImageGameAd extends BaseImageAd {

    private final String TAG = "头条小游戏图片广告: ";
    /**
     * showImageAd refuses to show an ad when this is null or has an empty sessionId, and
     * openGameIfNotLogin hands it to EPManager after opening the game.
     */
    private UserInfo mUserInfo;
    private Application mApplication;
    /**
     * These are the views supplied through registerClickedViews; when it is null or empty, the
     * ad's own ImageView becomes the only click target.
     */
    private List<View> mClickedViews;
    /**
     * Passed with mVideoAdId to NTAdSDK.initTTEPConfig when a click finds that the game process
     * check returns -100.
     */
    private long mVersionCode;
    private ImageAdConfigBean.AdConfigsBean adConfigsBean;

    private int showCloseButton = 0;
    /**
     * showImageAd reads the ad at this position; it stays 0 in this class, so the first entry of
     * getAds is the one shown.
     */
    private int index = 0;
    private int size = 0;

    /**
     * This is the cache folder for downloaded zips and their unpacked frames, set to the SDK
     * default path plus images/ in showImageAd; showAnima builds both its zip path and its folder
     * path from it.
     */
    private String filePath = "";
    /**
     * This single view is created by getImageView, filled by showImage or doAnima, and given the
     * click listener when no other views are registered.
     */
    private ImageView imageAD;
    /**
     * Width and height are in dp and are converted to pixels only in getImageView.
     */
    private int width;
    private int height;
    /**
     * This is the click URL of the current ad; openGameIfNotLogin opens it as a schema, or opens
     * the farm home page when it is empty.
     */
    private String mCheckUrl = "";

    /**
     * The dialog is static because the dialog helpers are static, so all instances share it; it is
     * created on the first progress event and cleared on dismiss.
     */
    private static NtCustomDialog mLoadingDialog;
    private String mVideoAdId;

    /**
     * When storage permission is already held, only this request code continues on to
     * openGameIfNotLogin.
     */
    private final int REQUEST_PERMISSION_OPEN = 111;
    private final int REQUEST_PERMISSION_CHECK = 112;

    /**
     * Stores the session, the application and the values needed to re-run the game initialisation
     * on a click; no ad work happens until showImageAd is called.
     */
    public TTImageGameAd(Application mApplication, UserInfo mUserInfo, String videoAdId, long mVersionCode) {
        this.mUserInfo = mUserInfo;
        this.mApplication = mApplication;
        this.mVideoAdId = videoAdId;
        this.mVersionCode = mVersionCode;
    }

    /**
     * Sets up one ad and reports through imageAdCallBack. onAdSuccess fires as soon as the ad list
     * exists, before any image has loaded, and exposure and show arrive later from showImage or
     * doAnima. Any exception during setup is reported as error 93003.
     */
    @Override
    public void showImageAd(final Context context, final boolean isCircle, int showCloseButton, String imagePlaceID,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup parentView,
                            final ImageOptionsBean imageOptionsBean,
                            boolean start, final ImageManagerAdCallBack imageAdCallBack, ImageAdSizeCallBack adSizeCallBack) {

        // If the parent is already laid out and narrower than the configured width, its width in dp
        // is used but the configured height is kept. For example, a 900 px parent at density three is 300 dp,
        // so a 360x200 config gives 300x200. Before layout the parent width is 0, so the config values apply,
        // and 360x200 is the fallback when either configured value is not positive.
        if (parentView.getWidth() > 0 && ScreenUtils.px2dp(context, parentView.getWidth()) < adConfigsBean.getWidth()) {
            width = ScreenUtils.px2dp(context, parentView.getWidth());
            height = adConfigsBean.getHeight();
        } else {
            if (adConfigsBean.getWidth() > 0 && adConfigsBean.getHeight() > 0) {
                width = adConfigsBean.getWidth();
                height = adConfigsBean.getHeight();
            } else {
                width = 360;
                height = 200;
            }
        }

        try {
            this.showCloseButton = showCloseButton;
            this.adConfigsBean = adConfigsBean;

            // Creating the folder up front lets showAnima write the downloaded zip straight into
            // it.
            filePath = FileUtil.getDefaultPath(context) + "images/";
            File file = new File(filePath);
            if (!file.exists()) file.mkdirs();

            // A missing session fails the ad before any view is built, so no click handler exists
            // that could open the game without a user.
            if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.sessionId)) {
                LogUtil.e(TAG + "农场小游戏未登录");
                imageAdCallBack.onImageAdError("9300", 93003, "农场小游戏未登录", adConfigsBean);
                return;
            }

            if (adConfigsBean.getAds() == null) {
                LogUtil.e(TAG + "没有广告资源");
                imageAdCallBack.onImageAdError("9300", 93003, "没有广告资源", adConfigsBean);
                return;
            }

            // Success is reported before the source loads, so a caller can receive onAdSuccess and
            // then onImageAdError for the same ad.
            imageAdCallBack.onAdSuccess();

            size = adConfigsBean.getAds().size();

            // An empty ad list throws here, and the catch below turns that into a 93003 error.
            AdsBean adsBean = adConfigsBean.getAds().get(index);
            mCheckUrl = adsBean.getClickeURL();
            // The view is built before the source type is checked, so on the .html path imageAD
            // still exists and takes clicks even though onImageAdShow receives null.
            imageAD = getImageView(context, adsBean, width, height);
            // The ending of the source URL picks the display path: .zip plays frames, .html
            // reports a show without a view, and anything else loads as a single image.
            if (adsBean.getSourceURL().endsWith(".zip")) {
                showAnima(context, imagePlaceID, adConfigsBean.getAdID(), adConfigsBean.getAdType(), adsBean, imageAdCallBack);
            } else if (adsBean.getSourceURL().endsWith(".html")) {
                imageAdCallBack.onImageAdExposure();
                imageAdCallBack.onImageAdShow(null, adConfigsBean.getAdID(), imagePlaceID, new AdInfoBean("", "", showCloseButton));
            } else {
                showImage(context, imagePlaceID, adConfigsBean.getAdID(), adConfigsBean.getAdType(), adsBean, imageOptionsBean, imageAdCallBack);
            }

            //点击事件
            List<View> clickedViews = mClickedViews;
            // Registered views take priority, and the ad image is clickable on its own only when
            // none were registered.
            if (clickedViews == null || clickedViews.size() == 0) {
                clickedViews = new ArrayList<>();
                clickedViews.add(imageAD);
            }
            if (null != clickedViews && clickedViews.size() > 0) {
                for (View clickView : clickedViews) {
                    clickView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FastClickCheck.check(v);
                            // The click is reported before the game opens, whether or not the open
                            // later succeeds.
                            imageAdCallBack.onImageAdClicked("", "", false, false);
                            // When the check returns -100, the game SDK is initialised first and
                            // the game opens only from onInitComplete; onNeedLogin and onInitError
                            // leave the click with no further action.
                            if (NTAdSDK.checkGameProcessIsHave(mApplication) == -100) {
                                NTAdSDK.initTTEPConfig(mApplication, mVersionCode, mVideoAdId, new EmPowerInitCallBack() {
                                    @Override
                                    public void onInitComplete() {
                                        // context is cast to Activity here, so showImageAd must
                                        // receive an Activity context or a click throws
                                        // ClassCastException.
                                        openGoldFram((Activity) context, mCheckUrl);
                                    }

                                    @Override
                                    public void onNeedLogin() {

                                    }

                                    @Override
                                    public void onInitError(String errMsg) {

                                    }
                                });
                            } else {
                                openGoldFram((Activity) context, mCheckUrl);
                            }
                        }
                    });
                }
            } else {
                imageAD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FastClickCheck.check(v);
                        imageAdCallBack.onImageAdClicked("", "", false, false);
                        if (NTAdSDK.checkGameProcessIsHave(mApplication) == -100) {
                            NTAdSDK.initTTEPConfig(mApplication, mVersionCode, mVideoAdId, new EmPowerInitCallBack() {
                                @Override
                                public void onInitComplete() {
                                    openGoldFram((Activity) context, mCheckUrl);
                                }

                                @Override
                                public void onNeedLogin() {

                                }

                                @Override
                                public void onInitError(String errMsg) {

                                }
                            });
                        } else {
                            openGoldFram((Activity) context, mCheckUrl);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG + e.getMessage());
            imageAdCallBack.onImageAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    @Override
    public void registerClickedViews(List<View> clickedViews) {
        // This only affects later showImageAd calls, because listeners are attached while an ad is
        // being set up.
        mClickedViews = clickedViews;
    }

    /**
     * 显示图片
     */
    private void showImage(final Context context, String imagePlaceID, final String adID, final int adType,
                           final AdsBean adsBean, final ImageOptionsBean imageOptionsBean, final ImageManagerAdCallBack imageCallBack) {
        // Exposure and show are reported only when the loader calls back with success; a load
        // failure maps to 93001, the same code used for a failed zip download.
        NTAdImageLoader.displayImage(adsBean.getSourceURL(), imageAD, imageOptionsBean, new NTAdImageLoader.DisplayCallBack() {
            @Override
            public void disPlaySuccess() {
                try {
                    imageCallBack.onImageAdExposure();
                    // The show report carries the ad's title, description, click URL and browser
                    // flag plus the stored close-button flag, matching the AdInfoBean that doAnima
                    // builds.
                    imageCallBack.onImageAdShow(imageAD, adConfigsBean.getAdID(), imagePlaceID, new AdInfoBean(adsBean.getTitle(), adsBean.getDesc(), adsBean.getClickeURL(), adsBean.getOpenURLInSystemBrowser(), showCloseButton));
                } catch (Exception e) {
                    imageCallBack.onImageAdError("9300", 93003, e.getMessage(), adConfigsBean);
                }
            }

            @Override
            public void disPlayFailed(String error) {
                imageCallBack.onImageAdError("9300", 93001, error, adConfigsBean);
            }
        });
    }

    /**
     * 逐帧动画
     */
    private void showAnima(final Context context, final String imagePlaceID, final String imageAdID, final int adType,
                           final AdsBean adsBean, final ImageManagerAdCallBack imageCallBack) {

        // The zip is saved under the last path segment of the URL and unpacked into a folder of
        // the same name without .zip; for example, a source ending in /a/frames.zip is saved as
        // filePath + frames.zip and unpacked into filePath + frames.
        String sourceUrl = adsBean.getSourceURL();
        int length = sourceUrl.split("/").length;
        final String downPath = filePath + sourceUrl.split("/")[length - 1];
        final String fileAnima = downPath.replace(".zip", "");
        File file_Anima = new File(fileAnima);
        // An existing folder is taken as an earlier finished download and reused with no network
        // call; doAnima deletes a folder that turns out to be empty, so the next show downloads it
        // again.
        if (!file_Anima.exists()) {
            // These are the content types the binary handler accepts; a response of any other type
            // goes to onFailure.
            String[] allowedTypes = new String[]{"application/zip", "application/octet-stream", "application/x-zip-compressed"};

            HttpUtils.downloadFile(sourceUrl, new BinaryHttpResponseHandler(allowedTypes) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        // The whole body is written and the stream is closed before unzipping, so
                        // ZipUtils reads a complete file.
                        FileOutputStream fos = new FileOutputStream(downPath);
                        try {
                            fos.write(responseBody);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                        ZipUtils.unZipFile(new File(downPath), fileAnima);
                        doAnima(context, new File(fileAnima), adsBean.getAnimationInterval(), imagePlaceID, imageAdID, adType, adsBean, imageCallBack);
                    } catch (Exception e) {
                        imageCallBack.onImageAdError("9300", 93003, e.getMessage(), adConfigsBean);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    imageCallBack.onImageAdError("9300", 93001, error.getMessage(), adConfigsBean);
                }
            });
        } else {
            doAnima(context, new File(fileAnima), adsBean.getAnimationInterval(),
                    imagePlaceID, imageAdID, adType, adsBean, imageCallBack);
        }
    }

    /**
     * Builds the view with its size converted from dp to pixels. A uiType of 2 gives a
     * CircleImageView whose side is the smaller dimension, so 360x200 dp becomes 200x200 dp; any
     * other type gives a FIT_CENTER ImageView of the full width and height. The method reads
     * adConfigsBean, so showImageAd must have stored it first.
     */
    public ImageView getImageView(Context context, AdsBean adsBean, int width, int height) {
        ImageView imageAd;
        ViewGroup.LayoutParams params;
        boolean isCircle = adConfigsBean.getUiType() == 2;
        if (isCircle) {
            imageAd = new CircleImageView(context);
            float size = width > height ? height : width;
            params = new ViewGroup.LayoutParams(ScreenUtils.dp2px(context, size), ScreenUtils.dp2px(context, size));
        } else {
            //初始化
            imageAd = new ImageView(context);
            imageAd.setScaleType(ImageView.ScaleType.FIT_CENTER);
            params = new ViewGroup.LayoutParams(ScreenUtils.dp2px(context, width), ScreenUtils.dp2px(context, height));
        }
        imageAd.setLayoutParams(params);
        return imageAd;
    }

    /**
     * A folder holding one file becomes a still image, and more files become a looping
     * AnimationDrawable whose frames play in the order listFiles returns them.
     */
    private void doAnima(final Context context, File flie, float animationInterval, String imagePlaceID,
                         String imageAdID, int adType, AdsBean adsBean,
                         final ImageManagerAdCallBack callBack) {
        // A missing or empty folder is deleted and no exposure, show or error callback fires for
        // it.
        if (flie.exists() && flie.listFiles() != null && flie.listFiles().length > 0) {
            if (flie.listFiles().length == 1) {
                File f = new File(flie.listFiles()[0].getAbsolutePath());
                imageAD.setImageDrawable(BitmapDrawable.createFromPath(f.getAbsolutePath()));
            } else {
                AnimationDrawable mLoadingDrawable = new AnimationDrawable();
                // The interval is in seconds, so 0.1 gives 100 ms; the int cast truncates, so
                // anything below 0.001 gives 0 ms.
                final int duration = (int) (1000 * animationInterval);
                for (File file : flie.listFiles()) {
                    mLoadingDrawable.addFrame(BitmapDrawable.createFromPath(file.getAbsolutePath()), duration);
                }
                mLoadingDrawable.setOneShot(false);
                imageAD.setImageDrawable(mLoadingDrawable);
                mLoadingDrawable.start();
            }
            callBack.onImageAdExposure();
            callBack.onImageAdShow(imageAD, adConfigsBean.getAdID(), imagePlaceID, new AdInfoBean(adsBean.getTitle(), adsBean.getDesc(), adsBean.getClickeURL(), adsBean.getOpenURLInSystemBrowser(), showCloseButton));
            // A nonzero show_time makes this show count against the ad ID in shared preferences.
            if (adConfigsBean.getShow_time() != 0) {
                SharePerfenceUtils.getInstance(context).addShowAdTime(adConfigsBean.getAdID());
            }
        } else {
            FileUtil.deleteFile(flie);
        }
    }

    //打开头条小游戏农场首页
    public void openGoldFram(final Activity activity, final String checkUrl) {
        // An empty process is preloaded first. On API levels above LOLLIPOP, the game opens at
        // once if its native libraries are ready, and otherwise they are downloaded first. On
        // LOLLIPOP and below, nothing happens after the preload, and any exception in this method
        // is dropped.
        EPManager.preloadEmptyProcess();
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                boolean soReady = EPManager.appbrandSoReady();
                if (soReady) {
                    openGameIfNeedPermission(activity, checkUrl);
                    return;
                }
                // The download starts on a new thread, and each callback returns to the UI thread
                // because the dialog and the game launch work with views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EPManager.tryDownloadSo(new InstallStatusCallback() {
                            @Override
                            public void onProgress(int code, int progress) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgressDialog(activity, progress);
                                    }
                                });
                            }


                            @Override
                            public void onSuccess(int code) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dissmisProgressDialog();
                                        openGameIfNeedPermission(activity, checkUrl);
                                    }
                                });
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dissmisProgressDialog();
                                    }
                                });
                            }
                        });
                    }
                }).start();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Every open goes through the permission check with REQUEST_PERMISSION_OPEN.
     */
    private void openGameIfNeedPermission(Activity activity, String checkUrl) {
        requestPermission(activity, REQUEST_PERMISSION_OPEN, checkUrl);
    }

    /**
     * Below API 21 this returns without opening. On API 21 and 22 the game opens directly. From
     * API 23 on, a missing WRITE_EXTERNAL_STORAGE grant only sends the system request and returns
     * without opening the game.
     */
    private void requestPermission(Activity activity, int requestCode, String checkUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);
            } else {
                if (requestCode == REQUEST_PERMISSION_OPEN) {
                    openGameIfNotLogin(activity, checkUrl);
                }
            }
        } else {
            if (requestCode == REQUEST_PERMISSION_OPEN) {
                openGameIfNotLogin(activity, checkUrl);
            }
        }
    }

    private void openGameIfNotLogin(Activity activity, String checkUrl) {
        // An empty click URL opens the farm home page; any other URL is opened as a schema, and
        // the user info is set after the open call.
        if (TextUtils.isEmpty(checkUrl)) {
            EPManager.openGoldFarm(activity);
        } else {
            EPManager.openFromSchema(activity, checkUrl);
        }
        EPManager.setUserInfo(mUserInfo);
    }

    /**
     * The 150x150 dialog is built once and then only its percentage text changes, so repeated
     * onProgress calls reuse it; the user cannot cancel it, and it closes only through
     * dissmisProgressDialog.
     */
    private static void showProgressDialog(final Activity activity, final int progress) {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new NtCustomDialog.Builder(activity)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setContentView(R.layout.nt_ad_dialog_layout)
                        .setWidth(150)
                        .setHeight(150)
                        .create();
            }
            mLoadingDialog.setText(R.id.tv_progress, progress + "%");
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The static reference is cleared after dismissing, so the next download builds a dialog for
     * its own activity; a dialog that was built but is not showing is kept.
     */
    private static void dissmisProgressDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Destroy, pause and resume do nothing for this ad type.
     */
    @Override
    public void adDestroy() {

    }

    @Override
    public void adPause() {

    }

    @Override
    public void adResume() {

    }

}
