// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme, not served). It watches the
// activities the app starts for a link made by LinkProperties.toUri; once the link may be handled
// (immediate mode on and privacy status granted) it starts the handle activity with the link's
// properties in the extra "lmLinkProperties", once per link.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.microquation.linkedme.android.util.LinkProperties;

public final class LinkedME {
    private static LinkedME instance;
    private final Context context;
    private boolean immediate;
    private boolean privacyStatus;
    private String handleActivity;
    private LinkProperties session;
    private boolean sessionHandled;

    private LinkedME(Context context) {
        this.context = context.getApplicationContext();
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    LinkProperties properties = LinkProperties.fromUri(activity.getIntent().getData());
                    if (properties != null) {
                        session = properties;
                        sessionHandled = false;
                        handleSession();
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public static synchronized LinkedME getInstance(Context context, String key) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LinkedME(context);
        }
        return instance;
    }

    public static LinkedME getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LinkedME.getInstance(Context, String) must be called first");
        }
        return instance;
    }

    public static boolean isInitialised() {
        return instance != null;
    }

    public LinkedME setImmediate(boolean immediate) {
        this.immediate = immediate;
        handleSession();
        return this;
    }

    public LinkedME setPrivacyStatus(boolean status) {
        privacyStatus = status;
        handleSession();
        return this;
    }

    public LinkedME setHandleActivity(String className) {
        handleActivity = className;
        return this;
    }

    /** Drops the link once it has been handed to the handle activity. */
    public void clearSessionParams() {
        if (sessionHandled) {
            session = null;
        }
    }

    private void handleSession() {
        if (session != null && !sessionHandled && immediate && privacyStatus && handleActivity != null) {
            sessionHandled = true;
            Intent intent = new Intent().setClassName(context, handleActivity)
                    .putExtra("lmLinkProperties", session)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
