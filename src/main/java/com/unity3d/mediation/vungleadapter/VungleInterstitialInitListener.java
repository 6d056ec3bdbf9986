/*
 * Completes an interstitial load that was waiting on SDK initialization. On success it runs the
 * ad's loadAd with the ad's own markup and the original listener. On failure it reports
 * INITIALIZATION_ERROR to that same listener instead of loading.
 */
package com.unity3d.mediation.vungleadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

class VungleInterstitialInitListener implements IMediationInitializationListener {

    final VungleInterstitialAd interstitialAd;
    final IMediationInterstitialLoadListener loadListener;

    VungleInterstitialInitListener(VungleInterstitialAd interstitialAd, IMediationInterstitialLoadListener loadListener) {
        this.interstitialAd = interstitialAd;
        this.loadListener = loadListener;
    }

    @Override
    public void onInitialized() {
        interstitialAd.loadAd(interstitialAd.adm,loadListener);
    }

    @Override
    public void onFailed(AdapterInitializationError error, String message) {
        // For error E and message "timeout", the listener receives "Vungle experienced a load
        // error: E : timeout".
        loadListener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: "
                + error + " : " + message);
    }
}
