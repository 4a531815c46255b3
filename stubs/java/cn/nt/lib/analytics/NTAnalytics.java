// Stand-in for the NT analytics SDK (cn.nt.lib.analytics, not served): keeps its settings and gives the
// device's stable id (ztId, a UUID kept in the app's preferences). It reports nothing.
package cn.nt.lib.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class NTAnalytics {
    private static Context appContext;
    private static boolean debug;
    private static boolean backstageReport;

    private NTAnalytics() {
    }

    public static void preInit(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void init(Context context, String appId, String appKey, String channel, int type) {
        appContext = context.getApplicationContext();
        if (debug) {
            Log.d("NTAnalytics", "init " + appId + " channel " + channel + " ztId " + getZtId());
        }
    }

    public static void setBackstageReport(boolean report) {
        backstageReport = report;
    }

    public static String getZtId() {
        if (appContext == null) {
            return "";
        }
        SharedPreferences preferences = appContext.getSharedPreferences("nt_analytics", Context.MODE_PRIVATE);
        String id = preferences.getString("zt_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("zt_id", id).apply();
        }
        return id;
    }
}
