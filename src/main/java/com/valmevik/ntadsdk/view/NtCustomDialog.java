package com.valmevik.ntadsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valmevik.ntadsdk.utils.ScreenUtils;

/**
 * 自定义布局的对话框（如下载进度）
 */
public class NtCustomDialog extends Dialog {
    private final View contentView;

    private NtCustomDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(builder.context, builder.layoutId, null);
        setContentView(contentView);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (getWindow() != null) {
            getWindow().setLayout(ScreenUtils.dp2px(builder.context, builder.width), ScreenUtils.dp2px(builder.context, builder.height));
        }
    }

    public void setText(int viewId, String text) {
        ((TextView) contentView.findViewById(viewId)).setText(text);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int layoutId;
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** 宽度(dp) */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** 高度(dp) */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public NtCustomDialog create() {
            return new NtCustomDialog(this);
        }
    }
}
