/*
 * Adapts an AdColony reward object to IMediationReward, exposing its a() value as a string amount
 * and its b() value as the type.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;

import com.adcolony.sdk.m;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class AdColonyReward implements IMediationReward {

    @NonNull
    private final m reward;

    public AdColonyReward(@NonNull m reward) {
        this.reward = reward;
    }

    @Override
    @NonNull
    public String getAmount() {
        // String.valueOf turns whatever a() returns into text; for example 10 becomes "10".
        return String.valueOf(reward.a());
    }

    @Override
    @NonNull
    public String getType() {
        return reward.b();
    }
}
