// Stand-in for the GroMore SDK's reward (ad service not rebuilt).
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final String rewardName;
    private final float amount;

    RewardItem(String rewardName, float amount) {
        this.rewardName = rewardName;
        this.amount = amount;
    }
}
