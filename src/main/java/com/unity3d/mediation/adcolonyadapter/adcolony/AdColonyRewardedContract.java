package com.unity3d.mediation.adcolonyadapter.adcolony;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * One AdColony rewarded ad, loaded in the zone of its config and then shown.
 */
public interface AdColonyRewardedContract {

    void show(IMediationRewardedShowListener showListener);

    /**
     * Unlike the interstitial load, this takes the zone from config itself.
     */
    void load(AdColonyExtendedConfig config, IMediationRewardedLoadListener loadListener);
}
