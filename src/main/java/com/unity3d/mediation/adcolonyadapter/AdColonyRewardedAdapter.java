/*
 * Creates AdColony rewarded ads. createAd builds an AdColonyExtendedConfig from the mediation
 * configuration plus two boolean adapter parameters, and gets a new rewarded ad from the contract.
 * It links both to this adapter, so the ad's load sets AdColony up through that same contract.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyConfig;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyExtendedConfig;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyMediationAdapter;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyMediationContract;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

/**
 * <p>An implementation of @IMediationRewardedAdapter for use with AdColony ad networks.</p>
 */
public class AdColonyRewardedAdapter implements IMediationRewardedAdapter {

    /**
     * Package-visible for AdColonyRewardedAd, which runs setup through it before each load.
     */
    final AdColonyMediationContract adColonyAdapter = new AdColonyMediationAdapter();

    @Override
    public IMediationRewardedAd createAd(Context context, MediationAdapterConfiguration adapterConfiguration) {
        // "videoSkippable" and "testMode" are optional; only "true" turns either on.
        AdColonyExtendedConfig config = new AdColonyExtendedConfig(AdColonyConfig.fromConfiguration(adapterConfiguration),
                Boolean.parseBoolean(adapterConfiguration.getAdapterParameter("videoSkippable")),
                Boolean.parseBoolean(adapterConfiguration.getAdapterParameter("testMode")));
        return new AdColonyRewardedAd(this, context, config, adColonyAdapter.createRewardedAd());
    }
}
