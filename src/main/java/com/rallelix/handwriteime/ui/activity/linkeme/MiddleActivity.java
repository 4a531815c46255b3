/*
 * Acts as a brief deep-link landing screen. It reads the invite_code control parameter from the
 * LinkedME link properties passed in the intent. When the code is non-empty, it posts it on the
 * inviteCode event bus channel after 1000 ms, then finishes.
 */
package com.rallelix.handwriteime.ui.activity.linkeme;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

public final class MiddleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            LinkProperties linkProperties = intent.getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                HashMap<String, String> params = linkProperties.getControlParams();
                if (params != null && !params.isEmpty()) {
                    String inviteCode = params.get("invite_code");
                    if (!TextUtils.isEmpty(inviteCode)) {
                        LiveEventBus.get("inviteCode").postDelay(inviteCode,1000);
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // Runs after the try block whether a code was found, missing or threw while reading, so
        // the session is always cleared before the screen closes.
        LinkedME.getInstance().clearSessionParams();
        finish();
    }
}
