// Stand-in for the Oppo ads SDK's native 2.0 ad container (ad service not rebuilt): a plain frame around the self-rendered views.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdvanceContainer extends FrameLayout {
    public NativeAdvanceContainer(Context context) {
        super(context);
    }
}
