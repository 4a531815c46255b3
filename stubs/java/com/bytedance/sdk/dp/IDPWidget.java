// Stand-in for the TT content (DP) SDK's content widget (ad service not rebuilt).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();
}
