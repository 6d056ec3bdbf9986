/*
 * Separates AdColony setup from the ads that depend on it. The ad classes ask isZoneUnconfigured
 * for their zone, then call initialize when it is true and reinitialize otherwise, both with a
 * listener that starts the load.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * AdColony's setup, shared by its ads, and the creation of the ads.
 */
public interface AdColonyMediationContract {

    void initialize(Context context, AdColonyConfig configuration, IMediationInitializationListener initializationListener);

    void reinitialize(Context context, AdColonyConfig configuration, IMediationInitializationListener initializationListener);

    AdColonyInterstitialContract createInterstitialAd();

    AdColonyRewardedContract createRewardedAd();

    boolean isZoneUnconfigured(String zoneId);
}
