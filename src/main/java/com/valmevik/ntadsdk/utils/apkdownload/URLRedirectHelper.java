package com.valmevik.ntadsdk.utils.apkdownload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 网页中的apk链接：下载后调起安装
 */
public class URLRedirectHelper {
    private static final URLRedirectHelper INSTANCE = new URLRedirectHelper();

    public static URLRedirectHelper getInstance() {
        return INSTANCE;
    }

    public void downloadApkFile(final Activity activity, String url) {
        File dir = activity.getExternalFilesDir(null);
        String name = Uri.parse(url).getLastPathSegment();
        name = name == null ? null : new File(name).getName();
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        final File apk = new File(dir == null ? activity.getFilesDir() : dir, name);
        Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
        FileDownloader.getImpl().create(url).setPath(apk.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(apk);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".config.MyFileProvider", apk);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
