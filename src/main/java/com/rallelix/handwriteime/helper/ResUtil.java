/*
 * Resolves app resources through the global AppContext, caching colors and pixel dimensions by
 * resource id in one static map so repeated lookups skip Resources.
 */
package com.rallelix.handwriteime.helper;

import android.graphics.drawable.Drawable;

import cn.renlenor.fcore.app.AppContext;

import java.util.HashMap;
import java.util.Map;

public final class ResUtil {
    /**
     * Shared by getColor and getDimen; an entry stays until the process ends, so later
     * configuration changes do not refresh it.
     */
    private static final Map<Integer, Integer> COLORS = new HashMap<>();

    public static int getColor(int id) {
        if (COLORS.containsKey(id)) {
            return COLORS.get(id);
        } else {
            int color = AppContext.INSTANCE.getResources().getColor(id);
            COLORS.put(id, color);
            return color;
        }
    }

    public static int getDimen(int id) {
        if (COLORS.containsKey(id)) {
            return COLORS.get(id);
        } else {
            // Truncates toward zero, for example 12.7px becomes 12.
            int dimen = (int) AppContext.INSTANCE.getResources().getDimension(id);
            COLORS.put(id, dimen);
            return dimen;
        }
    }

    public static String getStr(int id) {
        // Stays empty when the id is not found or lookup fails.
        String result = "";
        try {
            result = AppContext.INSTANCE.getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Drawable getDrawable(int res) {
        return AppContext.INSTANCE.getResources().getDrawable(res);
    }
}
