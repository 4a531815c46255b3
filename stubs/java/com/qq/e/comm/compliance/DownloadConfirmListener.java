// Stand-in for the GDT SDK's download-confirm hook (ad service not rebuilt): the stand-ins never download, so never call it.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String appName, Runnable confirm);
}
