/*
 * Collects static file helpers: whole-file reads and writes, a channel-based copy, saving a
 * BitmapDrawable as an image while recording its local path in FDataStore, choosing a
 * HandWriteFiles directory on external or internal storage, and finding or registering an image's
 * MediaStore Uri. The storage choice runs through hasSdCard, which first asks XXPermissions
 * through hasPermission and then checks the external storage state. Most helpers swallow
 * exceptions and report failure through null, false or an early return instead of throwing.
 */
package com.rallelix.handwriteime.helper;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import cn.renlenor.fmmkv.FDataStore;

import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class FileUtils {

    private FileUtils() {
    }

    private static final String NAME = "HandWriteFiles";

    /**
     * Reads the whole file into one array sized from its length; returns null for an empty or
     * missing file or any read error, so callers cannot tell these apart.
     */
    public static byte[] readData(String path) {
        try (RandomAccessFile accessFile = new RandomAccessFile(path, "r")) {
            int size = (int) accessFile.length();
            if (size > 0) {
                byte[] bytes = new byte[size];
                if (accessFile.read(bytes, 0, size) != -1) {
                    accessFile.close();
                    return bytes;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Overwrites the file at path with all of data and returns true; any exception, including a
     * null array, is printed and turns into false.
     */
    public static boolean writeData(String path, byte[] data) {
        FileOutputStream output;
        try {
            output = new FileOutputStream(path);
            try {
                output.write(data, 0, data.length);
            } finally {
                output.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制文件到指定路径
     *
     * @param filePathLocal
     * @param filePathNew
     */
    public static void copyToFile(String filePathLocal, String filePathNew) {
        // Returns silently if the source is missing; the destination is created when absent and
        // filled from position 0 with the source's full size. Every exception is swallowed, so the
        // caller gets no signal of failure.
        try {
            File file = new File(filePathLocal);
            if (!file.exists()) {
                return;
            }
            FileChannel inChannel = new FileInputStream(file).getChannel();
            FileChannel outChannel = null;
            try {
                File file2 = new File(filePathNew);
                if (!file2.exists()) {
                    file2.createNewFile();
                }
                outChannel = new FileOutputStream(file2).getChannel();
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            } catch (Exception e) {
            } finally {
                if (outChannel != null) {
                    outChannel.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 将Drawable转换成文件保存
     *
     * @param drawable      图片实例
     * @param filePathLocal 本地路径
     * @param filePathNet   网络地址
     * @param mFormat       格式化类型
     */
    public static void drawableToFile(Drawable drawable, String filePathLocal, String filePathNet, Bitmap.CompressFormat mFormat) {
        if (drawable == null) {
            return;
        }
        try {
            File file = new File(filePathLocal);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The cast needs a BitmapDrawable; other drawable types throw ClassCastException,
                // which the IOException handler below does not catch.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
                bitmap.compress(mFormat, 100, out);
            } finally {
                out.close();
            }
            // 存放图片路径
            FDataStore.get().putString(filePathNet, filePathLocal);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Gets the default storage path; falls back to internal storage if there is no usable SD card.
     *
     * @param context
     * @return the directory path, or an empty string if it could not be created
     */
    public static String getDefaultPath(@NonNull Context context) {
        File mediaStorageDir = null;
        boolean hasSdCard = hasSdCard(context);
        if (hasSdCard) {
            mediaStorageDir = Environment.getExternalStorageDirectory();
        } else {
            mediaStorageDir = context.getFilesDir();
        }
        // Builds, for example, root/HandWriteFiles/ with a trailing separator, where root is the
        // external storage directory when hasSdCard passes and the app's files directory
        // otherwise.
        String mdName = mediaStorageDir.getAbsolutePath() + File.separator + NAME + File.separator;
        File file = new File(mdName);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Throwable e) {
                e.printStackTrace();
                mdName = "";
            }
        }
        return mdName;
    }

    public static boolean hasSdCard(Context context) {

        // Android 11 (API R) and later need MANAGE_EXTERNAL_STORAGE, earlier releases
        // WRITE_EXTERNAL_STORAGE; without the grant external storage counts as unavailable even if
        // mounted.
        if (!hasPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE)) return false;


        // Only the MEDIA_MOUNTED state counts; read-only or removed media return false.
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        File file = Environment.getExternalStorageDirectory();

        return file.exists();


    }

    /**
     * Any exception from XXPermissions is treated as not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean has = false;
        try {
            has = XXPermissions.isGranted(context, permission);
        } catch (Exception e) {
        }
        return has;
    }

    /**
     * 根据path查找对应数据库中图片的Uri
     *
     * @param context
     * @param path
     * @return
     */
    public static Uri getFileContentUri(Context context, String path) {
        Uri fileUri;
        // Looks up the image row whose DATA column equals path exactly; only the _ID column is
        // fetched.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            fileUri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
        } else {
            // With no matching row, an existing file is registered in MediaStore and the inserted
            // row's Uri returned; a missing file yields null.
            File imageFile = new File(path);
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                fileUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                fileUri = null;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return fileUri;
    }
}
