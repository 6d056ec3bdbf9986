// Stand-in for the AdColony ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.adcolony.sdk;

public class k {

    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "credit";

    private final l listener;
    private boolean spent;

    k(l listener) {
        this.listener = listener;
    }

    /** Plays the ad once; returns false when it was already played. */
    public boolean J() {
        if (spent) {
            return false;
        }
        spent = true;
        listener.h(this);
        RewardListener rewardListener = b.takeRewardListener();
        if (rewardListener != null) {
            rewardListener.onReward(new m(REWARD_AMOUNT, REWARD_NAME, true));
        }
        listener.d(this);
        return true;
    }

    public boolean x() {
        return spent;
    }
}
