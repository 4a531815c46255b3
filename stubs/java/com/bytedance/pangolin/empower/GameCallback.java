// Stand-in for the TT mini-game SDK's host callback (mini-game service not rebuilt): the game asks the host to sign the user in.
package com.bytedance.pangolin.empower;

public interface GameCallback {
    void onNeedLogin();
}
