package com.valmevik.ntadsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.valmevik.ntadsdk.NTAdSDK;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息
 */
public class DeviceUtil {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * 首次使用起24小时内为新用户
     */
    public static boolean isNewUser(Context context, long now) {
        SharePerfenceUtils sp = SharePerfenceUtils.getInstance(context);
        String first = sp.getKV("nt_ad_firstTime");
        if (first.isEmpty()) {
            sp.setKV("nt_ad_firstTime", String.valueOf(now));
            return true;
        }
        return now - Long.parseLong(first) < DAY;
    }

    /**
     * 广告标识：getOaid取得后保存的值
     */
    public static String getIDFA(Context context) {
        return SharePerfenceUtils.getInstance(context).getKV("nt_ad_oaid");
    }

    public static String getOaid(Context context) {
        String oaid = getIDFA(context);
        if (oaid.isEmpty()) {
            oaid = getAndroidID(context);
            SharePerfenceUtils.getInstance(context).setKV("nt_ad_oaid", oaid);
        }
        return oaid;
    }

    public static String getAnalyticsImei(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 网络类型：0未知 1WIFI 2移动网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * 运营商：0未知 1移动 2联通 3电信
     */
    public static int getConnectionTypeParam() {
        TelephonyManager tm = (TelephonyManager) NTAdSDK.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return 0;
        }
        if (op.equals("46000") || op.equals("46002") || op.equals("46007")) {
            return 1;
        }
        if (op.equals("46001") || op.equals("46006")) {
            return 2;
        }
        return op.equals("46003") || op.equals("46005") || op.equals("46011") ? 3 : 0;
    }
}
