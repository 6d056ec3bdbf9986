/*
 * Completes a rewarded load that was waiting on SDK initialization. On success it runs the ad's
 * loadAd with the ad's own markup and the original listener. On failure it reports
 * INITIALIZATION_ERROR to that listener and does not load.
 */
package com.unity3d.mediation.vungleadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

class VungleRewardedInitListener implements IMediationInitializationListener {

    final VungleRewardedAd rewardedAd;
    final IMediationRewardedLoadListener loadListener;

    VungleRewardedInitListener(VungleRewardedAd rewardedAd, IMediationRewardedLoadListener loadListener) {
        this.rewardedAd = rewardedAd;
        this.loadListener = loadListener;
    }

    @Override
    public void onInitialized() {
        rewardedAd.loadAd(rewardedAd.adm,loadListener);
    }

    @Override
    public void onFailed(AdapterInitializationError error, String message) {
        // For error E and message "timeout", the listener receives "Vungle experienced a load
        // error: E : timeout".
        loadListener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: "
                + error + " : " + message);
    }
}
