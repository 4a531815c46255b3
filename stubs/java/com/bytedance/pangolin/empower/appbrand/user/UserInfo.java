// Stand-in for the TT mini-game SDK's signed-in user (mini-game service not rebuilt).
package com.bytedance.pangolin.empower.appbrand.user;

public class UserInfo {
    public String sessionId;
}
