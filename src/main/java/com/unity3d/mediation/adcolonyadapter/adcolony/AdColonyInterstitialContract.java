package com.unity3d.mediation.adcolonyadapter.adcolony;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * One AdColony interstitial, loaded in a zone and then shown.
 */
public interface AdColonyInterstitialContract {

    void show(IMediationInterstitialShowListener showListener);

    /**
     * The zone is passed apart from config, and callers pass config.getZoneId().
     */
    void load(String zoneId, IMediationInterstitialLoadListener loadListener, AdColonyConfig config);
}
