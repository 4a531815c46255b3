package com.valmevik.ntadsdk.ad.gdt.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 广点通下载类广告：下载前请用户确认
 */
public class DownloadConfirmHelper {
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, String appName, final Runnable confirm) {
            new AlertDialog.Builder(activity)
                    .setMessage("是否下载" + appName + "？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirm.run();
                        }
                    })
                    .show();
        }
    };
}
