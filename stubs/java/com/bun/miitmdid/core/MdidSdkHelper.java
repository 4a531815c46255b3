// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served). There is no vendor id service here,
// so the OAID is a random id made once and kept in the app's preferences, answered on a worker thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import java.util.UUID;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences sp = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        final String id = oaid;
        new Thread(() -> listener.OnSupport(true, () -> id), "msa-oaid").start();
        return 0;
    }
}
