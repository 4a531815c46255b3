// Stand-in for the Oppo ads SDK's self-render 2.0 container (ad service not rebuilt): a plain frame.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdvanceContainer extends FrameLayout {
    public NativeAdvanceContainer(Context context) {
        super(context);
    }
}
