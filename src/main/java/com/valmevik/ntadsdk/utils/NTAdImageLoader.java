package com.valmevik.ntadsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.valmevik.ntadsdk.bean.ImageOptionsBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 广告图片加载：后台下载，主线程显示
 */
public class NTAdImageLoader {
    public interface DisplayCallBack {
        void disPlaySuccess();

        void disPlayFailed(String error);
    }

    public static void displayImage(String url, ImageView imageView, DisplayCallBack callBack) {
        displayImage(url, imageView, null, 0, callBack);
    }

    public static void displayImage(String url, ImageView imageView, ImageOptionsBean options, DisplayCallBack callBack) {
        displayImage(url, imageView, options, 0, callBack);
    }

    /**
     * @param animInterval 动图帧间隔，静态图不使用
     */
    public static void displayImage(final String url, final ImageView imageView, ImageOptionsBean options, float animInterval, final DisplayCallBack callBack) {
        ThreadManager.getInstance().excute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = "图片加载失败";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    InputStream in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final Bitmap result = bitmap;
                final String msg = error;
                ThreadManager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            if (callBack != null) {
                                callBack.disPlayFailed(msg);
                            }
                            return;
                        }
                        imageView.setImageBitmap(result);
                        if (callBack != null) {
                            callBack.disPlaySuccess();
                        }
                    }
                });
            }
        });
    }
}
