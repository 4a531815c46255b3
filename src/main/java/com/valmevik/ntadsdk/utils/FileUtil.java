package com.valmevik.ntadsdk.utils;

import android.content.Context;

import java.io.File;

/**
 * 广告素材文件
 */
public class FileUtil {
    /**
     * 素材目录，以/结尾
     */
    public static String getDefaultPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/ntadsdk/";
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
