/*
 * Reads a raw resource or an asset completely into a byte array, returning null when the stream is
 * empty or an error occurs.
 */
package com.rallelix.handwriteime.helper;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.InputStream;

public final class ResourceUtils {
    private static final String TAG = "ResourceUtils";

    private ResourceUtils() {
    }

    public static byte[] readRawData(Resources res, int rid) {
        try (InputStream is = res.openRawResource(rid)) {
            if (is == null) {
                return null;
            }
            // available() is taken as the full length, so the buffer and the single read are sized
            // from it; zero gives null.
            int size = is.available();
            if (size > 0) {
                byte[] bytes = new byte[size];
                if (is.read(bytes, 0, size) != -1) {
                    is.close();
                    return bytes;
                }
            }
        } catch (Exception e) {
            // Raw resource failures are printed, while asset failures below are silently
            // swallowed.
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] readAssetData(AssetManager am, String path) {
        // Opens the asset by its path relative to the assets folder; a missing asset throws and
        // ends as null.
        try (InputStream is = am.open(path)) {
            if (is == null) {
                return null;
            }
            int size = is.available();
            if (size > 0) {
                byte[] bytes = new byte[size];
                if (is.read(bytes, 0, size) != -1) {
                    is.close();
                    return bytes;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
