/*
 * Hosts a campaign web page in a CampaignFragment and plays or shows ads whenever that page asks
 * for them through CampaignCallback, turning the ad SDK's events into calls back on the fragment.
 * Each request arrives as JSON, is parsed into a JsBridgeBean, and every later event for it is
 * reported with that bean's requestId. Banners go into a middle or a bottom container chosen by
 * the bean's adType, while reward videos share one isPlaySuccess flag that decides between
 * reporting a close and reporting a skip. Back navigation is confirmed by the fragment first, and
 * onDestroy releases whichever banner and native ad objects are still held.
 */
package com.valmevik.ntadsdk.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bx.xmsdk.CampaignCallback;
import com.bx.xmsdk.CampaignFragment;
import com.bx.xmsdk.bean.JsBridgeBean;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.itr.VideoAdCallBack;
import com.valmevik.ntadsdk.manager.VideoAdManager;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

public class XiaoManLandPageActivity extends AppCompatActivity {
    private static final String TAG = "小满图片广告 :";
    /**
     * Created in initView and set as the target of every ad event; the null checks in the
     * callbacks guard against its being absent.
     */
    private CampaignFragment campaignFragment;

    private ImageView mIvAdBack;
    private TextView mTvTitle;
    private ViewGroup bannerMiddle;//中部广告容器
    private ViewGroup bannerBottom;//底部广告容器
    /**
     * Reset to false when a video loads and set by the reward callback; each close handler reads
     * it to call setVideoClose when true or setVideoSkip when false, so all three steps must
     * happen in that order.
     */
    private boolean isPlaySuccess;//视频是否播放成功

    /**
     * Loader for the native express ad; holding it in a field keeps it referenced while its load
     * is still running.
     */
    private NativeExpressAD2 mNativeExpressAD2;
    /**
     * The one rendered native ad whose view sits in bannerMiddle; destroyAd releases it.
     */
    private NativeExpressADData2 mNativeExpressADData2;
    /**
     * Banner express ad that onDestroy destroys.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Static, so it is shared by every instance of this activity, and the load callback reads it
     * to show the video.
     */
    private static RewardVideoAD rewardVideoAD;//广点通激励视频广告
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Static and shared across instances; hideBanner destroys it and clears the field, while
     * onDestroy only destroys it.
     */
    private static UnifiedBannerView unifiedBannerView;//广点通广告视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_man_land_page);

        initView();
    }

    /**
     * Last bean parsed by hideBanner; it is kept only as the value that method works with.
     */
    private JsBridgeBean bean;


    /**
     * Reads the launch extras, builds the campaign fragment with its callback, attaches it, and
     * sets up the back arrow, so it has to run after setContentView has made these views
     * available.
     */
    private void initView() {
        mIvAdBack = (ImageView) findViewById(R.id.iv_ad_back);
        mTvTitle = (TextView) findViewById(R.id.tv_ad_title);
        bannerMiddle = (ViewGroup) findViewById(R.id.nt_xm_bannerMiddle);
        bannerBottom= (ViewGroup) findViewById(R.id.nt_xm_bannerBottom);


        // All four extras may be missing; a missing title leaves the layout's own text in place,
        // while userId and placeId go to the fragment as they are.
        String adTitle = getIntent().getStringExtra("adTitle");
        String placeId = getIntent().getStringExtra("placeId");
        String userId = getIntent().getStringExtra("userId");
        String videoPlaceId = getIntent().getStringExtra("videoPlaceId");

        if (!TextUtils.isEmpty(adTitle)) {
            mTvTitle.setText(adTitle);
        }

        // The callback must be set before the fragment is added, so that the page can already
        // reach showAd and hideBanner once it loads.
        campaignFragment = CampaignFragment.newInstance(userId);
        campaignFragment.setPlaceId(placeId);
        campaignFragment.setCallback(new CampaignCallback() {
            // Empty, so a page request to show a banner has no effect here.
            public void showBanner(String data) {
            }

            @Override
            public void showAd(String data) {
                super.showAd(data);
                // The bean's requestId is the key that ties every later video event back to this
                // request on the page.
                final JsBridgeBean jsBridgeBean = new Gson().fromJson(data, JsBridgeBean.class);
                // A request without a requestId is ignored, since none of the results could be
                // reported for it.
                if (jsBridgeBean.requestId != null && !TextUtils.isEmpty(jsBridgeBean.requestId)) {

                    // Cleared before the video starts so that a reward from an earlier video
                    // cannot turn this close into a setVideoClose.
                    isPlaySuccess = false;
                    // A new manager is built for each request and plays from the videoPlaceId
                    // extra rather than from anything in the bean.
                    VideoAdManager videoAdManager = new VideoAdManager();
                    videoAdManager.showVideoAd(XiaoManLandPageActivity.this, videoPlaceId, new VideoAdCallBack() {
                        @Override
                        public void onVideoAdSuccess() {
                            if (campaignFragment != null) {
                                campaignFragment.setVideoLoad(jsBridgeBean.requestId);//视频加载
                            }
                        }

                        @Override
                        public void onVideoAdError(String msgCode) {
                            if (campaignFragment != null) {
                                // The manager gives only a message; 93001 is this module's no-ad
                                // code.
                                campaignFragment.setVideoError(jsBridgeBean.requestId, 93001, msgCode);
                            }
                        }

                        @Override
                        public void onVideoAdClose() {
                            if (campaignFragment != null) {
                                // Only a reward reported by onRewardVerify during this play makes
                                // the close count as complete; closing early falls through to
                                // setVideoSkip.
                                if (isPlaySuccess) {//播放成功调用这个方法请求激励
                                    campaignFragment.setVideoClose(jsBridgeBean.requestId);//视频关闭
                                } else {//未获得激励时调用
                                    campaignFragment.setVideoSkip(jsBridgeBean.requestId);//视频跳过
                                }
                            }
                        }

                        @Override
                        public void onVideoAdClicked() {
                            if (campaignFragment != null) {
                                campaignFragment.setVideoClickComplete(jsBridgeBean.requestId);//视频点击
                            }
                        }

                        @Override
                        public void videoAdPrice(String price, String currency) {

                        }

                        @Override
                        public void onRewardVerify() {
                            // This flag alone lets onVideoAdClose report setVideoClose instead of
                            // a skip.
                            isPlaySuccess = true;
                        }

                        @Override
                        public void onVideoAdSkip() {

                        }

                        @Override
                        public void onVideoAdComplete() {
                            if (campaignFragment != null) {
                                // Exposure is reported when the manager signals completion, not
                                // when the video first appears.
                                campaignFragment.setVideoExposeComplete(jsBridgeBean.requestId);//视频曝光
                            }
                        }

                    });
                }
            }

            @Override
            public void hideBanner(String data) {
                super.hideBanner(data);
                // The adType selects the container: "4" or "13" clears bannerBottom, "5" or "14"
                // clears bannerMiddle, and any other value clears neither; for example "14" fails
                // the first test, matches the second, and empties the middle container.
                bean = new Gson().fromJson(data, JsBridgeBean.class);
                if (!bean.adType.equals("4") && !bean.adType.equals("13")) {
                    if (bean.adType.equals("5") || bean.adType.equals("14")) {
                        bannerMiddle.removeAllViews();
                    }

                } else {
                    bannerBottom.removeAllViews();
                }
                // The shared static banner is destroyed and dropped whatever the adType was, so
                // the next banner load has to build a new one.
                if (unifiedBannerView != null) {
                    unifiedBannerView.destroy();
                    unifiedBannerView = null;
                }
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.nt_xm_frame_layout, campaignFragment);
        // Allows the add to be committed even after the activity has saved its state, with the
        // risk that this transaction is lost if that state is restored.
        transaction.commitAllowingStateLoss();

        mIvAdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //点击返回按钮

                if (campaignFragment != null) {
                    // The page decides whether leaving is allowed; only its success reply closes
                    // the activity, and a failure keeps the page open.
                    campaignFragment.backButtonClick(new CampaignFragment.CallBack() {
                        public void onSuccess(String data) { //关闭页面和视频
                            superBackPress();
                        }

                        public void onFailure(String code, String data) {

                        }
                    });
                }
            }

        });
    }

    /**
     * Calls the framework's back handling directly; calling onBackPressed here would reach this
     * class's override and ask the fragment again.
     */
    private void superBackPress() {
        super.onBackPressed();
    }

    /**
     * The width is the full screen width in pixels and the height is that width divided by 6.4 and
     * rounded; for example a width of 1080 gives 1080 / 6.4 = 168.75, which rounds to a height of
     * 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    @Override
    protected void onDestroy() {
        // Whatever ad objects are still held are released here, so that none of them outlives the
        // page.
        super.onDestroy();
        //广点通banner
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
        }
        //头条banner
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        destroyAd();
    }

    /**
     * ================================广点通banner广告===================================== start
     */

    private void loadGDTNativeExpressAd(CampaignFragment campaignFragment, JsBridgeBean bean, String gdtNativeExpress) {
        // The listener reports the load to the fragment first and then hands the list on to be
        // rendered, so the page hears about the load before any exposure or click.
        mNativeExpressAD2 = new NativeExpressAD2(this, gdtNativeExpress, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> ads) {
                campaignFragment.setBannerLoad(bean.requestId);//加载成功
                gdtBannerRenderAd(campaignFragment, bean, ads);
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed request is reported as a banner error under the same requestId that a
                // success would have used.
                campaignFragment.setBannerError(bean.requestId);//获取失败

            }
        });
        mNativeExpressAD2.setAdSize(390, 0);//设置广告尺寸
        mNativeExpressAD2.loadAd(1);

        // Releases whatever native ad data the field still holds when this line runs and empties
        // the middle container before a new ad is rendered into it.
        destroyAd();
        bannerMiddle.removeAllViews();

    }

    /**
     * An empty list does nothing; otherwise only the first ad is used, it is stored in
     * mNativeExpressADData2, its listener is attached, and render is started, with the view added
     * later in onRenderSuccess.
     */
    private void gdtBannerRenderAd(CampaignFragment campaignFragment, JsBridgeBean bean, List<NativeExpressADData2> ads) {
        if (ads.size() > 0) {
            bannerMiddle.removeAllViews();
            mNativeExpressADData2 = ads.get(0);

            // The listener is attached before render so that the render result and the later
            // exposure and click events all reach the fragment.
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    campaignFragment.setBannerClick(bean.requestId);//点击

                }

                @Override
                public void onExposed() {
                    campaignFragment.setBannerExpose(bean.requestId);//曝光
                }

                @Override
                public void onRenderSuccess() {//渲染成功，添加到容器中
                    // Clearing before the add keeps at most one ad view in the middle container
                    // even if this callback fires more than once.
                    bannerMiddle.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null) {
                        bannerMiddle.addView(mNativeExpressADData2.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                    campaignFragment.setBannerError(bean.requestId);//获取失败

                }

                @Override
                public void onAdClosed() {
                    // The close is reported first, after which the view is removed and the ad's
                    // resources are released.
                    campaignFragment.setBannerClose(bean.requestId);//关闭
                    bannerMiddle.removeAllViews();
                    mNativeExpressADData2.destroy();
                }
            });

            mNativeExpressADData2.render();
        }
    }


    /**
     * ================================广点通banner广告===================================== end
     * <p>
     * ================================广点通激励视频===================================== start
     */

    private void loadGDTRewardVideo(CampaignFragment campaignFragment, JsBridgeBean bean, String gdtVideoId) {

        // The listener refers to the static field, so the video is shown from the object that was
        // stored there most recently.
        rewardVideoAD = new RewardVideoAD(this, gdtVideoId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtil.e("广点通  onADLoad");
                // The video is shown as soon as it loads, without waiting for onVideoCached, and
                // the flag is then reset for this play.
                rewardVideoAD.showAD(); //加载完之后显示视频

                isPlaySuccess = false;
                if (campaignFragment != null) {
                    campaignFragment.setVideoLoad(bean.requestId);//视频加载
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                if (campaignFragment != null) {
                    campaignFragment.setVideoExposeComplete(bean.requestId);//视频曝光
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Marks the play as rewarded so that onADClose reports setVideoClose rather than a
                // skip.
                isPlaySuccess = true;

            }

            @Override
            public void onADClick() {
                if (campaignFragment != null) {
                    campaignFragment.setVideoClickComplete(bean.requestId);//视频点击
                }

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                if (campaignFragment != null) {
                    if (isPlaySuccess) {//播放成功调用这个方法请求激励
                        campaignFragment.setVideoClose(bean.requestId);//视频关闭
                    } else {//未获得激励时调用
                        campaignFragment.setVideoSkip(bean.requestId);//视频跳过
                    }
                }
            }

            @Override
            public void onError(AdError adError) {
                if (campaignFragment != null) {
                    // Unlike the manager path, this one passes the SDK's own error code and
                    // message to the fragment.
                    campaignFragment.setVideoError(bean.requestId, adError.getErrorCode(), adError.getErrorMsg());//视频错误
                }
                LogUtil.e("onError:  " + adError.getErrorCode());
                LogUtil.e("onError :  " + adError.getErrorCode());

            }
        });

        // The load only starts here, and every result arrives later through the listener above.
        rewardVideoAD.loadAD();//加载广告

    }
    /**
     * ================================广点通激励视频===================================== end
     * <p>
     * ================================广点通banner广告===================================== start
     */

    private void loadGDTBannerAd(CampaignFragment campaignFragment, JsBridgeBean bean, String gdtBannerId) {

        // 1. 传入posId创建 UnifiedBannerView 对象
        unifiedBannerView = new UnifiedBannerView(this, gdtBannerId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e("loadGDTBannerAd onError:  " + adError.getErrorCode());
                LogUtil.e("loadGDTBannerAd onError :  " + adError.getErrorMsg());
                if (campaignFragment != null) {
                    campaignFragment.setBannerError(bean.requestId);//获取失败
                }
            }

            @Override
            public void onADReceive() {
                if (campaignFragment != null) {
                    campaignFragment.setBannerLoad(bean.requestId);//加载完成
                }
            }

            @Override
            public void onADExposure() {
                if (campaignFragment != null) {
                    campaignFragment.setBannerExpose(bean.requestId);//曝光
                }
            }

            @Override
            public void onADClosed() {
                if (campaignFragment != null) {
                    campaignFragment.setBannerClose(bean.requestId);//关闭
                }
            }

            @Override
            public void onADClicked() {
                if (campaignFragment != null) {
                    campaignFragment.setBannerClick(bean.requestId);//广告点击
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // 2. 将 UnifiedBannerView 添加到容器，并调用 loadAD()
        bannerBottom.addView(unifiedBannerView, getUnifiedBannerLayoutParams());
        unifiedBannerView.loadAD();


    }

    /**
     * ================================广点通banner广告===================================== end
     * <p>
     * ================================头条Video广告===================================== start
     */

    private void loadBytedanceAd(CampaignFragment campaignFragment, JsBridgeBean bean, String mCodeId) {
        TTAdNative mTTAdNative;
        // The native loader is built from the application context, and the activity itself is
        // passed later to showRewardVideoAd.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getApplicationContext());
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();

        //step4:请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (campaignFragment != null) {
                    campaignFragment.setVideoError(bean.requestId, i, s);//视频加载失败
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Without a fragment the loaded video is neither stored nor shown.
                if (campaignFragment != null) {
                    LogUtil.e("头条  onRewardVideoAdLoad");
                    campaignFragment.setVideoLoad(bean.requestId);//视频加载
                    isPlaySuccess = false;
                    mttRewardVideoAd = ad;
                    // The interaction listener is bound before showRewardVideoAd so that the show,
                    // click, reward and close events all reach the fragment.
                    bindBytedanceVideoAdListener(campaignFragment, bean, mttRewardVideoAd);
                    mttRewardVideoAd.showRewardVideoAd(XiaoManLandPageActivity.this);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }


        });
    }

    /**
     * Forwards exposure and click to the fragment and reports a close as complete or skipped
     * depending on isPlaySuccess; the video complete, error and skip callbacks are left empty.
     */
    private void bindBytedanceVideoAdListener(CampaignFragment campaignFragment, JsBridgeBean bean, TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (campaignFragment != null) {
                    campaignFragment.setVideoExposeComplete(bean.requestId);//视频曝光
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (campaignFragment != null) {
                    campaignFragment.setVideoClickComplete(bean.requestId);//视频点击
                }
            }

            @Override
            public void onAdClose() {
                if (campaignFragment != null) {
                    if (isPlaySuccess) {//播放成功调用这个方法请求激励
                        campaignFragment.setVideoClose(bean.requestId);//视频关闭
                    } else {//未获得激励时调用
                        campaignFragment.setVideoSkip(bean.requestId);//视频跳过
                    }
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                // Uses the SDK's own verdict, so a reward that fails verification leaves the flag
                // false and the close is reported as a skip.
                isPlaySuccess = b;
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }


    /**************************头条bannder广告 start******************************/


    /**
     * 加载穿山甲广告
     */
    private void loadCSJBannerAd(CampaignFragment campaignFragment, JsBridgeBean bean, String mCodeId) {

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(600, 100)
                .build();

        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A failed request is reported as a banner error, and the code and message are
                // only logged.
                campaignFragment.setBannerError(bean.requestId);//获取失败
                LogUtil.e("loadBannerExpressAd onError:" + code);
                LogUtil.e("loadBannerExpressAd onError:" + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns without telling the fragment anything, so the page
                // receives neither a load nor an error for this request.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                campaignFragment.setBannerLoad(bean.requestId);//加载完成

                mTTAd = ads.get(0);
                // 30 * 1000 gives 30000, the interval passed to the SDK's slide setting.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render so that the render result reaches
                // onRenderSuccess or onRenderFail.
                bindBytedanceBannerAdListener(campaignFragment, bean, mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Binds render and click forwarding and then the dislike handling for one express ad; the
     * rendered view is only attached to a container in onRenderSuccess.
     */
    private void bindBytedanceBannerAdListener(CampaignFragment campaignFragment, JsBridgeBean bean, TTNativeExpressAd ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (campaignFragment != null) {
                    campaignFragment.setBannerClick(bean.requestId);//广告点击
                }
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (campaignFragment != null) {
                    campaignFragment.setBannerError(bean.requestId);//获取失败
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (campaignFragment != null) {
                    // Exposure is reported as soon as rendering succeeds; the view goes to
                    // bannerBottom for adType "4" and to bannerMiddle for "13", and for any other
                    // adType it is reported but not added to either container.
                    campaignFragment.setBannerExpose(bean.requestId);//曝光
                    if (bean.adType.equals("4")) {
                        bannerBottom.removeAllViews();
                        bannerBottom.addView(view);
                    } else if (bean.adType.equals("13")) {
                        bannerMiddle.removeAllViews();
                        bannerMiddle.addView(view);
                    }

                }
            }
        });
        //dislike设置
        bindDislike(campaignFragment, bean, ad);
        if (ad.getInteractionType() != 4) {
            return;
        }
    }

    /**
     * 设置广告的不喜欢回调
     *
     * @param ad
     */
    private void bindDislike(CampaignFragment campaignFragment, JsBridgeBean bean, TTNativeExpressAd ad) {
        // The activity is passed as the host for the dislike prompt.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picking a dislike reason counts as a close: it is reported to the fragment and
                // the view is removed using the same adType mapping that placed it, "4" for the
                // bottom and "13" for the middle.
                if (campaignFragment != null) {
                    campaignFragment.setBannerClose(bean.requestId);//关闭
                    if (bean.adType.equals("4")) {
                        bannerBottom.removeAllViews();
                    } else if (bean.adType.equals("13")) {
                        bannerMiddle.removeAllViews();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**************************头条bannder广告 end******************************/


    @Override
    public void onBackPressed() {
        // The system back key follows the same confirmation path as the back arrow, and falls back
        // to the normal behaviour only when there is no fragment.
        if (campaignFragment != null) {
            campaignFragment.backButtonClick(new CampaignFragment.CallBack() {
                public void onSuccess(String data) { //关闭页面和视频
                    superBackPress();
                }

                public void onFailure(String code, String data) {

                }
            });

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Releases the held native ad data but leaves the field pointing at it.
     */
    private void destroyAd() {
        if (mNativeExpressADData2 != null) {
            mNativeExpressADData2.destroy();
        }
    }


}
