/*
 * Requests one self-rendered feed ad from the Meishu recycler loader, builds its view from a
 * shared custom layout and reports each step through ImageManagerAdCallBack. showImageAd first
 * settles a width and height in dp, which the asynchronous load callback reads later. A video ad
 * is bound into the card view with a media listener. An image ad gets its picture and texts,
 * possibly replaced by a randomly chosen configured creative, loaded into a circular or a plain
 * image view. Clicks are bound through the list given earlier to registerClickedViews or through
 * the ad's own image, and a close button is added when kingSuccess is false and randomNum is
 * positive.
 */
package com.valmevik.ntadsdk.ad.meishu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.CircleImageView;
import com.valmevik.ntadsdk.view.NTSkipImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The fields below are written by showImageAd and read in its load callback, so a second call
 * before the first ad arrives changes the size and texts the first one uses.
 */
public class MeiShuImageFeedAd extends BaseImageAd {
    private final String TAG = "美数信息流自渲染图片广告:";
    private List<View> mClickedViews;
    /**
     * Animation interval passed to NTAdImageLoader. It starts at 0.5 and is replaced only by a
     * chosen configured creative's value, which then stays for later loads on this instance.
     */
    private float interval = 0.5f;
    /**
     * Image URL and texts for the image path, taken from the ad data and then possibly from a
     * configured creative. The video path never sets them, so it reports whatever an earlier image
     * load left, or empty strings.
     */
    private String url = "";
    private String title = "";
    private String desc = "";
    /**
     * Ad size in dp, fixed at the start of showImageAd before the request is made.
     */
    private int height;
    private int width;

    @Override
    public void showImageAd(Context activity, boolean isRandom, int randomNum, String imageAdPlaceId,  ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, ImageOptionsBean options, boolean kingSuccess, ImageManagerAdCallBack imageAdCallBack, ImageAdSizeCallBack imageAdSizeCallBack) {
        // A measured container narrower than the configured width wins: if the container converts
        // to 360 dp and the configured width is 400, the size becomes 360 by the configured
        // height. An unmeasured container of width 0 falls through to the configured size.
        if (adContainer.getWidth() > 0 && ScreenUtils.px2dp(activity, adContainer.getWidth()) < adConfigsBean.getWidth()) {
            width = ScreenUtils.px2dp(activity, adContainer.getWidth());
            height = adConfigsBean.getHeight();
        } else {
            // Both configured sides must be positive to be used; otherwise the fixed 360 by 200 dp
            // fallback applies.
            if (adConfigsBean.getWidth() > 0 && adConfigsBean.getHeight() > 0) {
                width = adConfigsBean.getWidth();
                height = adConfigsBean.getHeight();
            } else {
                width = 360;
                height = 200;
            }
        }
        // Asks for a count of one ad for the configured placement. The context is cast to
        // Activity, so any other Context throws ClassCastException here, before any callback is
        // set up.
        RecyclerAdLoader recyclerAdLoader = new RecyclerAdLoader((Activity) activity, adConfigsBean.getPlacementID(), 1, new RecyclerAdListener() {
            @Override
            public void onAdExposure() {
            }

            @Override
            public void onAdLoaded(List<RecyclerAdData> recyclerAdDataList) {
                // A null or empty result list goes to the else branch and is reported as error
                // 93001.
                if (recyclerAdDataList != null && recyclerAdDataList.size() > 0) {
                    try {
                        // Success is reported before the view is built, so onImageAdError can
                        // still follow from the no-image case or from the catch below.
                        imageAdCallBack.onAdSuccess();
                        // Only the first entry is used, which matches the single ad requested.
                        final RecyclerAdData data = recyclerAdDataList.get(0);
                        View viewCustom = View.inflate(activity, R.layout.nt_ad_layout_custom_image, null);
                        ImageView adImage = viewCustom.findViewById(R.id.iv_ad);
                        NTSkipImageView closeImage = viewCustom.findViewById(R.id.iv_image_close);
                        LinearLayout llTTLogoContainer = viewCustom.findViewById(R.id.ll_tt_logo_container);
                        ImageView ivTTLogo = viewCustom.findViewById(R.id.iv_tt_logo);
                        CircleImageView circleImageView = viewCustom.findViewById(R.id.circle_iv_ad);
                        CardView mv_cv = viewCustom.findViewById(R.id.mv_cv);
                        int realWidth = width;
                        // Pattern type 2 takes the video path; every other value takes the image
                        // path.
                        if (data.getAdPatternType() == 2) {
                            LogUtil.e(TAG + "视频类型广告");
                            mv_cv.setVisibility(View.VISIBLE);
                            if (adConfigsBean.getUiType() == 2) {
                                // The comparison uses the configured sides, but the side used is
                                // the adjusted field. With configured 400 by 200 the side is
                                // height 200; with 200 by 300 it is the width settled at the start
                                // of showImageAd.
                                final int circular = adConfigsBean.getWidth() > adConfigsBean.getHeight() ? height : realWidth;
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, circular), ScreenUtils.dp2px(activity, circular));
                                mv_cv.setLayoutParams(layoutParams);
                                mv_cv.setLayoutParams(layoutParams);
                            } else {

                                // The plain video layout gives both the card and the root view the
                                // full width by height in dp.
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, width), ScreenUtils.dp2px(activity, height));
                                mv_cv.setLayoutParams(layoutParams);
                                viewCustom.setLayoutParams(layoutParams);
                            }
                            // This branch never fills mClickedViews. It uses whatever
                            // registerClickedViews left there.
                            data.bindAdToView(activity, mv_cv,mClickedViews, new RecylcerAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    imageAdCallBack.onImageAdClicked("", "", false,false);
                                }
                            });

                            // The SDK is given the card view for the video, and this listener only
                            // logs the video events.
                            data.bindMediaView(mv_cv, new RecyclerAdMediaListener() {
                                @Override
                                public void onVideoLoaded() {
                                    // Logs the enclosing method's name, read from the top frame of
                                    // a new stack trace.
                                    LogUtil.e(TAG + "DEMO ADEVENT " + new Throwable().getStackTrace()[0].getMethodName());
                                }

                                @Override
                                public void onVideoStart() {
                                    LogUtil.e(TAG + "DEMO ADEVENT " + new Throwable().getStackTrace()[0].getMethodName());
                                }

                                @Override
                                public void onVideoPause() {
                                    LogUtil.e(TAG + "DEMO ADEVENT " + new Throwable().getStackTrace()[0].getMethodName());
                                }

                                @Override
                                public void onVideoCompleted() {
                                    LogUtil.e(TAG + "DEMO ADEVENT " + new Throwable().getStackTrace()[0].getMethodName());
                                }

                                @Override
                                public void onVideoError() {
                                    LogUtil.e(TAG + "onVideoError: ");
                                }
                            });
                            // The video view is handed over at once, without waiting for
                            // onVideoLoaded or any other video event.
                            imageAdCallBack.onImageAdShow(viewCustom, adConfigsBean.getAdID(), imageAdPlaceId, new AdInfoBean(title, desc));
                        } else {
                            LogUtil.e(TAG + "图片类型广告");
                            String[] list = data.getImgUrls();
                            // Only the first URL is checked; a null list, an empty list or an
                            // empty first entry leads to error 93001 below.
                            if (list != null && list.length > 0 && !TextUtils.isEmpty(list[0])) {
                                url = list[0];
                                title = data.getTitle();
                                desc = data.getDesc();
                                //logo设置 左上角
                                if (!TextUtils.isEmpty(data.getIconUrl())) {
                                    // Both callbacks are empty, so the icon's load result never
                                    // changes what the caller is told.
                                    NTAdImageLoader.displayImage(data.getIconUrl(), ivTTLogo, null, interval, new NTAdImageLoader.DisplayCallBack() {
                                        @Override
                                        public void disPlaySuccess() {

                                        }

                                        @Override
                                        public void disPlayFailed(String fuc) {

                                        }
                                    });
                                } else {
                                    ivTTLogo.setVisibility(View.GONE);
                                }

                                // With configured creatives, one index is drawn uniformly, for
                                // example 0 to 2 for three entries. Its URL replaces the ad's
                                // image only when non-empty, and only then are its interval and
                                // any non-empty title and description taken over.
                                if (adConfigsBean.getAds() != null && adConfigsBean.getAds().size() > 0) {
                                    int maxIndex = adConfigsBean.getAds().size();
                                    Random r = new Random();
                                    // This local shadows the randomNum parameter only inside this
                                    // block; the close-button check further down reads the
                                    // parameter.
                                    int randomNum = r.nextInt(maxIndex);
                                    if (!TextUtils.isEmpty(adConfigsBean.getAds().get(randomNum).getSourceURL())) {
                                        url = adConfigsBean.getAds().get(randomNum).getSourceURL();
                                        interval = adConfigsBean.getAds().get(randomNum).getAnimationInterval();
                                        if (!TextUtils.isEmpty(adConfigsBean.getAds().get(randomNum).getTitle()))
                                            title = adConfigsBean.getAds().get(randomNum).getTitle();
                                        if (!TextUtils.isEmpty(adConfigsBean.getAds().get(randomNum).getDesc()))
                                            desc = adConfigsBean.getAds().get(randomNum).getDesc();
                                    }

                                }
                                // Circle UI shows the circular view with the same square side rule
                                // as the video path, and sizes the root view to that square.
                                if (adConfigsBean.getUiType() == 2) {
                                    circleImageView.setVisibility(View.VISIBLE);
                                    final int circular = adConfigsBean.getWidth() > adConfigsBean.getHeight() ? height : realWidth;
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, circular), ScreenUtils.dp2px(activity, circular));
                                    circleImageView.setLayoutParams(layoutParams);
                                    viewCustom.setLayoutParams(layoutParams);
                                    // onImageAdShow fires only once the image has loaded; a failed
                                    // load reports 93001 with the loader's message instead.
                                    NTAdImageLoader.displayImage(url, circleImageView, null, interval, new NTAdImageLoader.DisplayCallBack() {
                                        @Override
                                        public void disPlaySuccess() {
                                            imageAdCallBack.onImageAdShow(viewCustom, adConfigsBean.getAdID(), imageAdPlaceId, new AdInfoBean(title, desc));
                                        }

                                        @Override
                                        public void disPlayFailed(String fuc) {
                                            imageAdCallBack.onImageAdError("9300", 93001, fuc, adConfigsBean);
                                        }
                                    });
                                } else {
                                    adImage.setVisibility(View.VISIBLE);
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, width), ScreenUtils.dp2px(activity, height));
                                    adImage.setLayoutParams(layoutParams);
                                    // FIT_XY stretches the picture to exactly width by height,
                                    // ignoring its aspect ratio.
                                    adImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                    viewCustom.setLayoutParams(layoutParams);
                                    NTAdImageLoader.displayImage(url, adImage, null, interval, new NTAdImageLoader.DisplayCallBack() {
                                        @Override
                                        public void disPlaySuccess() {
                                            imageAdCallBack.onImageAdShow(viewCustom, adConfigsBean.getAdID(), imageAdPlaceId, new AdInfoBean(title, desc));
                                        }

                                        @Override
                                        public void disPlayFailed(String fuc) {
                                            imageAdCallBack.onImageAdError("9300", 93001, fuc, adConfigsBean);
                                        }
                                    });
                                }
                                // A non-empty list registered by the caller is used unchanged;
                                // else this load's own image, circle or plain, is clicked.
                                List<View> clickedViews = mClickedViews;
                                if (clickedViews == null || clickedViews.size() == 0) {
                                    clickedViews = new ArrayList<>();
                                    clickedViews.add(adConfigsBean.getUiType() == 2 ? circleImageView : adImage);
                                }
                                // The image path binds to adContainer, whereas the video path
                                // binds the card view.
                                data.bindAdToView(activity, adContainer, clickedViews, new RecylcerAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        imageAdCallBack.onImageAdClicked("", "", false, false);
                                    }
                                });
                            } else {
                                LogUtil.e(TAG + "没有图片资源");
                                imageAdCallBack.onImageAdError("9300", 93001, "没有图片资源", adConfigsBean);
                            }
                        }
                        // This part runs after either path, including after the no-image error has
                        // been reported.
                        boolean isAcceptAction = false;
                        // The close button is shown only when kingSuccess is false and the
                        // caller's randomNum is positive; otherwise its visibility is left
                        // untouched and no listener is set.
                        if (!kingSuccess && randomNum > 0) {
                            closeImage.setVisibility(View.VISIBLE);

                            Random r = new Random();
                            // The draw is 0..99 and accepts when at or above getMistakeCTR. A value
                            // of 30 accepts on 30..99, that is 70 of 100 draws.
                            int randomForStrategy = r.nextInt(100);
                            if (randomForStrategy >= adConfigsBean.getMistakeCTR()) {
                                isAcceptAction = true;
                            } else {
                                isAcceptAction = false;
                            }
                            // The draw result is handed to the close view, while this listener
                            // itself always reports onImageAdClose.
                            closeImage.setIsAcceptAction(isAcceptAction);
                            closeImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imageAdCallBack.onImageAdClose();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception while building, such as a missing view id in the layout,
                        // is reported as 93003 with its message, possibly after onAdSuccess and
                        // even onImageAdShow have already fired.
                        e.printStackTrace();
                        LogUtil.e(TAG + e.getMessage());
                        imageAdCallBack.onImageAdError("9300", 93003, e.getMessage(), adConfigsBean);
                    }
                } else {
                    imageAdCallBack.onImageAdError("9300", 93001, "没有图片资源", adConfigsBean);
                }
            }

            @Override
            public void onAdError() {
                LogUtil.e(TAG + "没有图片资源");
                // A load failure is reported with the same code and message as an empty result.
                imageAdCallBack.onImageAdError("9300", 93001, "没有图片资源", adConfigsBean);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                // Platform errors are only logged; the caller gets no callback for them from here.
                LogUtil.e(TAG + error.getMessage());
            }
        });
        // Results arrive later through the listener above, so the view and callbacks come after
        // this method returns.
        recyclerAdLoader.loadAd();
    }


    /**
     * 设置卡片样式
     *
     * @param context
     * @param adConfigsBean 配置
     * @param outView       广告布局
     * @param layoutWidth   默认宽
     * @param layoutHeight  默认高
     * @return
     */
    public CardView getCardView(Context context, ImageAdConfigBean.AdConfigsBean adConfigsBean, View outView, int layoutWidth, int layoutHeight) {
        // Circle UI takes the smaller side for a square, and a radius of half its pixel width
        // makes the card round: 300 by 200 gives a 200 dp square with radius of half its pixels.
        // outView must have no parent, or addView throws and null is returned.
        try {
            CardView cardView;
            if (adConfigsBean.getUiType() == 2) {
                cardView = new CardView(context);
                int circular = layoutWidth > layoutHeight ? layoutHeight : layoutWidth;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(context, circular), ScreenUtils.dp2px(context, circular));
                cardView.setLayoutParams(params);
                cardView.setRadius(params.width / 2f);
                cardView.addView(outView);
            } else {
                cardView = new CardView(context);
                cardView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dp2px(context, layoutWidth), ScreenUtils.dp2px(context, layoutHeight)));
                cardView.addView(outView);
            }
            return cardView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike getCardView, the configured values go straight into LayoutParams, so they act as
     * pixels, not dp. Circle UI uses the smaller configured side for a square; otherwise the plain
     * view shows FIT_CENTER at the configured size.
     */
    public ImageView getImageView(Context context, ImageAdConfigBean.AdConfigsBean adConfigsBean, ImageView outView, CircleImageView circleImageView) {
        if (adConfigsBean.getUiType() == 2) {
            circleImageView.setVisibility(View.VISIBLE);
            final int circular = adConfigsBean.getWidth() > adConfigsBean.getHeight() ? adConfigsBean.getHeight() : adConfigsBean.getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(circular, circular);
            circleImageView.setLayoutParams(layoutParams);
            return circleImageView;
        } else {
            outView.setVisibility(View.VISIBLE);
            outView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            outView.setLayoutParams(new ViewGroup.LayoutParams(adConfigsBean.getWidth(), adConfigsBean.getHeight()));
            return outView;
        }
    }

    /**
     * The lifecycle hooks do nothing for this ad type.
     */
    @Override
    public void adResume() {

    }

    @Override
    public void adPause() {

    }

    @Override
    public void adDestroy() {

    }

    @Override
    public void registerClickedViews(List<View> clickedViews) {
        // This keeps the caller's list itself; an empty one leaves the image path to use its own image.
        this.mClickedViews = clickedViews;
    }

}
