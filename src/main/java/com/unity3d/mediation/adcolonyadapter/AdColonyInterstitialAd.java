/*
 * Wraps one AdColony interstitial for the mediation SDK. Before each load, AdColony is set up for
 * this ad's zone through the owning adapter's shared contract. The ad is loaded in that zone only
 * after setup reports success, and a setup failure becomes an INITIALIZATION_ERROR load failure.
 * show goes straight to the ad, and the zone ID also serves as the ad source instance.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyConfig;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyInterstitialContract;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * A single AdColony interstitial. Each load sets AdColony up for the ad's zone first.
 */
class AdColonyInterstitialAd implements IMediationInterstitialAd {

    /**
     * The owning adapter is kept for its adColonyAdapter field, which runs the setup before every
     * load.
     */
    final AdColonyInterstitialAdapter adapter;
    final Context context;
    final AdColonyConfig config;
    final AdColonyInterstitialContract ad;

    AdColonyInterstitialAd(AdColonyInterstitialAdapter adapter,
                           Context context,
                           AdColonyConfig config,
                           AdColonyInterstitialContract ad) {
        this.adapter = adapter;
        this.context = context;
        this.config = config;
        this.ad = ad;
    }

    @Override
    public void load(IMediationInterstitialLoadListener loadListener) {
        // Bridges setup to loading: the load listener hears either the AdColony load outcome or a
        // translated setup failure, never both.
        IMediationInitializationListener initListener = new IMediationInitializationListener() {
            @Override
            public void onInitialized() {
                ad.load(config.getZoneId(), loadListener, config);
            }

            @Override
            public void onFailed(AdapterInitializationError error, String message) {
                // Example: setup failing with ADAPTER_PARAM_FAILURE and message m reaches the load
                // listener as INITIALIZATION_ERROR with "AdColony experienced a load error:
                // ADAPTER_PARAM_FAILURE : m".
                loadListener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AdColony experienced a load error: " + error + " : " + message);
            }
        };
        // A zone that AdColony was not set up with needs the full initialization; otherwise only
        // the options are refreshed.
        if (adapter.adColonyAdapter.isZoneUnconfigured(config.getZoneId())) {
            adapter.adColonyAdapter.initialize(context, config, initListener);
        } else {
            adapter.adColonyAdapter.reinitialize(context, config, initListener);
        }
    }

    @Override
    public void show(Context context, IMediationInterstitialShowListener showListener) {
        ad.show(showListener);
    }

    @Override
    public String getAdSourceInstance() {
        // The config's zone ID names this ad to the mediation SDK; the test expects "z2" for a
        // config whose zoneId is z2.
        return config.getZoneId();
    }
}
