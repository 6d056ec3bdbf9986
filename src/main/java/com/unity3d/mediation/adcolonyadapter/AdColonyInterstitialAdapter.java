/*
 * Creates AdColony interstitials for the mediation SDK. Each createAd reads an AdColonyConfig from
 * the configuration and asks the contract for a new interstitial. It then ties both to this
 * adapter, so the ad's load runs AdColony setup through the same contract.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyConfig;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyMediationAdapter;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyMediationContract;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

/**
 * <p>An implementation of @IMediationInterstitialAdapter for use with AdColony ad networks.</p>
 */
public class AdColonyInterstitialAdapter implements IMediationInterstitialAdapter {

    /**
     * Package-visible so that AdColonyInterstitialAd can call isZoneUnconfigured, initialize and
     * reinitialize on it before loading.
     */
    final AdColonyMediationContract adColonyAdapter = new AdColonyMediationAdapter();

    @Override
    public IMediationInterstitialAd createAd(Context context, MediationAdapterConfiguration adapterConfiguration) {
        AdColonyConfig config = AdColonyConfig.fromConfiguration(adapterConfiguration);
        return new AdColonyInterstitialAd(this, context, config, adColonyAdapter.createInterstitialAd());
    }
}
