/*
 * Dialog whose content view, size, position, animations and cancel behaviour are collected by the
 * nested Builder, copied into fields at construction, and applied to the window in onCreate. When
 * auto close is enabled, showing the dialog starts a value animator that lasts the configured
 * delay and whose end dismisses the dialog; dismissing cancels that animator. Helper methods find
 * views in the content view by id to set text, HTML, visibility, click listeners, a continuous
 * rotation or a Lottie animation loaded from assets. Each does nothing if the content view or the
 * view is missing.
 */
package com.rallelix.handwriteime.view;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.rallelix.handwriteime.RotateAnimalCompleteListener;

/**
 * 自定义弹窗
 */
public class CustomDialog extends Dialog {
    /**
     * Snapshot of the Builder's settings: width and height are already in pixels, and an animResId
     * of -1 means no window animation.
     */
    private View contentView;
    private int width;
    private int height;
    private int animResId;
    private int gravity;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private boolean autoClosedEnable;
    private long delayMillis;
    private View view;
    private float offsetX;
    private float offsetY;
    /**
     * Drives the auto-close timer; it is created lazily in start and cleared in stop.
     */
    private ValueAnimator animator;

    private CustomDialog(Builder builder) {
        super(builder.context);
        init(builder);
    }

    /**
     * Used by Builder.create only when a theme id other than -1 was set.
     */
    private CustomDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        init(builder);
    }

    private void init(Builder builder) {
        contentView = builder.contentView;
        width = builder.width;
        height = builder.height;
        animResId = builder.animResId;
        gravity = builder.gravity;
        cancelable = builder.cancelable;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        autoClosedEnable = builder.autoClosedEnable;
        delayMillis = builder.delayMillis;
        view = builder.view;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The title feature is requested before setContentView, because Android requires
            // window features to be requested before content is added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCancelable(cancelable);
            setCanceledOnTouchOutside(canceledOnTouchOutside);
            setContentView(contentView);

            View decorView = window.getDecorView();
            // The decor view's padding and background are cleared so that only the content view is
            // drawn.
            decorView.setPadding(0, 0, 0, 0);
            decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Zero or negative sizes leave the window's existing width and height. A zero offset
            // likewise leaves x and y unchanged, and float offsets are truncated to whole pixels,
            // e.g. 12.7 becomes 12.
            if (width > 0) layoutParams.width = width;
            if (height > 0) layoutParams.height = height;
            if (offsetX != 0) layoutParams.x = (int) offsetX;
            if (offsetY != 0) layoutParams.y = (int) offsetY;
            // Gravity is always applied; it is Gravity.CENTER unless the builder changed it.
            layoutParams.gravity = gravity;

            // When an anchor view is set, the dialog is attached to that view's window token as an
            // application attached dialog. The view must already be in a window for the token to
            // be non-null.
            if (view != null) {
                layoutParams.token = view.getWindowToken();
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            }
            window.setAttributes(layoutParams);
            // 动画
            if (animResId != -1) window.setWindowAnimations(animResId);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }

    @Override
    public void show() {
        try {
            // Showing is skipped for a finishing activity or a null context, and any exception
            // from showing is logged instead of thrown. The auto-close timer starts only after
            // super.show returns.
            if (isActive(getContext())) {
                super.show();
                if (autoClosedEnable) start(delayMillis);
            }
        } catch (Exception e) {
            Log.e("日志：", e.toString());
        }
    }

    /**
     * An Activity context counts as active until it is finishing; any other context counts as
     * active when it is non-null.
     */
    public static boolean isActive(Context context) {
        if (context instanceof Activity) return !((Activity) context).isFinishing();
        else return context != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {
        try {
            // The window is dismissed before the timer is cancelled, and exceptions from either
            // step are swallowed.
            super.dismiss();
            stop();
        } catch (Exception ignored) {

        }
    }

    private void start(final long delayMillis) {
        // A zero or negative delay means the dialog never closes on its own, even when auto close
        // is enabled.
        if (delayMillis <= 0) return;
        // 创建动画
        if (animator == null) animator = ValueAnimator.ofObject(new LongEvaluator(), 0L, delayMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(delayMillis);
        animator.setRepeatCount(0);
        animator.removeAllUpdateListeners();
        // The end of the animation dismisses the dialog through finish. Cancelling an Android
        // animator also reports an end. So when dismiss cancels the timer, finish finds the dialog
        // already hidden and does not dismiss again.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Cancels and drops the animator so the next show creates a fresh one.
     */
    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void finish() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setVisibility(int viewId, int visibility) {
        if (contentView != null) {
            View view = contentView.findViewById(viewId);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Returns this dialog so calls can be chained; an id not found in the content view is ignored.
     */
    public CustomDialog addOnItemClickListener(int viewId, View.OnClickListener listener) {
        View view;
        if (contentView != null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    /**
     * Null or empty text is ignored, so this cannot clear a TextView's existing text.
     */
    public void setText(int viewId, final CharSequence text) {
        TextView view;
        if (contentView != null) {
            view = contentView.findViewById(viewId);
            if (view != null && !TextUtils.isEmpty(text)) {
                view.setText(text);
            }
        }
    }

    /**
     * Spins the view from 0 to 359 degrees around its own centre, taking 7000 ms per turn and
     * repeating without end, at a linear pace so the speed stays constant.
     */
    public void setRotateAnimal(int viewId) {
        View view;
        if (contentView != null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                RotateAnimation rotateAnimal = new RotateAnimation(0,
                        359,
                        Animation.RELATIVE_TO_SELF, 0.5f,//相对自身左右的位置
                        Animation.RELATIVE_TO_SELF, 0.5f);//相对自身上下的位置
                rotateAnimal.setRepeatCount(-1);
                rotateAnimal.setDuration(7000);
                rotateAnimal.setFillAfter(true);//设置动画结束后停在结束位置
                rotateAnimal.setRepeatMode(Animation.RESTART);//执行类型
                rotateAnimal.setStartTime(Animation.START_ON_FIRST_FRAME);//执行时间
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                rotateAnimal.setInterpolator(linearInterpolator);
                view.startAnimation(rotateAnimal);
            }
        }
    }

    /**
     * Plays a Lottie animation from the given assets path on the view and tells the listener when
     * it ends. An empty path leaves the view untouched here.
     */
    public void setLottieAnimal(int viewId, final String animalAssetsPath,
                                int repeatCount, RotateAnimalCompleteListener listener) {
        LottieAnimationView lottieAnimationView;
        if (contentView != null) {
            lottieAnimationView = contentView.findViewById(viewId);
            if (lottieAnimationView != null) {
                if (!TextUtils.isEmpty(animalAssetsPath))
                    loadingLottieAnimation(lottieAnimationView,
                            animalAssetsPath, repeatCount, listener);
            }
        }
    }

    /**
     * Uses the legacy HTML mode on Android N and later and the single-argument call before it;
     * empty input is ignored.
     */
    public void setHtmlText(int viewId, final String htmlText) {

        TextView view;
        if (contentView != null) {
            view = contentView.findViewById(viewId);
            if (view != null && !TextUtils.isEmpty(htmlText)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    view.setText(Html.fromHtml(htmlText));
                }
            }
        }
    }


    /**
     * Returns null when there is no content view or no view with that id.
     */
    public View getViewById(int viewId) {
        if (contentView != null) {
            return contentView.findViewById(viewId);
        } else {
            return null;
        }
    }

    /**
     * With an empty path, the view's animation is cancelled and the view is hidden. Otherwise
     * loading is asynchronous: on success the composition is set, played and shown; on failure the
     * animation is cancelled and the view is hidden.
     */
    private void loadingLottieAnimation(LottieAnimationView lottieView,
                                        final String lottieJsonFilePath, int repeatCount, RotateAnimalCompleteListener listener) {

        if (TextUtils.isEmpty(lottieJsonFilePath)) {
            if (lottieView != null) {
                if (lottieView.isAnimating()) {
                    lottieView.cancelAnimation();
                }
                lottieView.setVisibility(View.GONE);
            }
        } else {
            // Listeners from earlier calls are removed, so repeated calls on the same view do not
            // report completion more than once.
            lottieView.removeAllAnimatorListeners();
            lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener!=null){
                        listener.onCompleted();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            LottieCompositionFactory.fromAsset(getContext(), lottieJsonFilePath)
                    .addListener(composition -> {
                        if (lottieView != null) {
                            try {
                                lottieView.setProgress(lottieView.getProgress());
                                lottieView.setComposition(composition);
                                // Any negative repeat count becomes -1, Lottie's infinite repeat.
                                // For example -5 gives -1, and 2 plays three times in all.
                                lottieView.setRepeatCount(repeatCount < 0 ? -1 : repeatCount);
                                lottieView.playAnimation();
                                lottieView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .addFailureListener(throwable -> {
                        if (lottieView != null) {
                            if (lottieView.isAnimating()) {
                                lottieView.cancelAnimation();
                            }
                            lottieView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Interpolates between two longs for the auto-close animator and truncates the result; with
     * start 0, end 2000 and fraction 0.25 it returns 500.
     */
    private static class LongEvaluator implements TypeEvaluator<Long> {
        @Override
        public Long evaluate(float fraction, Long startValue, Long endValue) {
            long start = startValue;
            long end = endValue;
            return (long) (start + fraction * (end - start));
        }
    }

    /**
     * Collects dialog settings through chained setters. create assigns them to a new CustomDialog,
     * so later setter calls do not change dialogs already created.
     */
    public static final class Builder {

        private final Context context;

        /**
         * 默认延迟时间：毫秒
         */
        private static final long DEFAULT_DELAY_MILLIS = 2 * 1000;

        /**
         * 主题ID
         */
        private int themeResId = -1;

        /**
         * 加载的布局
         */
        private View contentView;

        /**
         * 弹窗默认宽高
         */
        private int width;
        private int height;

        /**
         * 动画
         */
        private int animResId = -1;

        /**
         * dialog将显示在窗口的中心轴和窗口作用大小
         */
        private int gravity = Gravity.CENTER;

        /**
         * dialog是否可以关闭
         */
        private boolean cancelable;

        /**
         * dialog的外部消费，点击dialog外部区域是否可以关闭dialog，默认不可关闭
         */
        private boolean canceledOnTouchOutside;

        /**
         * dialog延迟关闭
         */
        private boolean autoClosedEnable;

        /**
         * dialog依赖View,显示在View的上层
         */
        private View view;

        /**
         * 显示延迟时间
         */
        private long delayMillis = DEFAULT_DELAY_MILLIS;

        /**
         * dialog x、y 方向上的偏移
         */
        private float offsetX;
        private float offsetY;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 10 dp gives 27.5
         * + 0.5, truncated to 28 px.
         */
        private int dp2px(Context context, float dpValue) {
            return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * 设置布局的id
         *
         * @param layoutResId layoutResId
         * @return Builder
         */
        @SuppressWarnings("all")
        public Builder setContentView(@LayoutRes int layoutResId) {
            // Inflates with no parent, so the root's layout_width and layout_height attributes are
            // not used for sizing.
            this.contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Anchor view whose window token the dialog attaches to in onCreate.
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * The value is given in dp and stored in pixels; 0 leaves the window's own width.
         */
        public Builder setWidth(int width) {
            this.width = dp2px(context, width);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = dp2px(context, height);
            return this;
        }

        /**
         * 设置主题
         *
         * @param themeResId themeStyle
         * @return Builder
         */
        public Builder setThemeStyle(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /**
         * 设置动画
         *
         * @param animStyle animStyle
         * @return Builder
         */
        public Builder setAnimStyle(int animStyle) {
            this.animResId = animStyle;
            return this;
        }

        /**
         * 设置gravity
         *
         * @param gravity gravity
         * @return Builder
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置是否可以取消
         *
         * @param cancelable cancelable
         * @return Builder
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置是否可以取消Dialog的外部消费
         *
         * @param canceledOnTouchOutside canceledOnTouchOutside
         * @return Builder
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置是否自动结束和延迟时间
         *
         * @param autoClosedEnable autoClosedEnable
         * @param delayMillis      延迟时间，毫秒
         * @return Builder
         */
        public Builder setAutoClosedEnable(boolean autoClosedEnable, long delayMillis) {
            // Sets both the flag and the delay; a delay of 0 or less keeps the dialog from closing
            // on its own.
            this.autoClosedEnable = autoClosedEnable;
            this.delayMillis = delayMillis;
            return this;
        }

        /**
         * 设置是否自动结束,默认延迟2秒
         *
         * @param autoClosedEnable autoClosedEnable
         * @return Builder
         */
        public Builder setAutoClosedEnable(boolean autoClosedEnable) {
            // Keeps the current delay, which is 2000 ms unless it was set earlier.
            this.autoClosedEnable = autoClosedEnable;
            return this;
        }

        public Builder setOffsetX(float offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(float offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public CustomDialog create() {
            // -1 is the unset default and chooses the constructor without a theme.
            if (themeResId == -1) {
                return new CustomDialog(this);
            } else {
                return new CustomDialog(this, themeResId);
            }
        }
    }

}
