/*
 * Wraps one AdColony rewarded ad for the mediation SDK. Its load sets AdColony up for the config's
 * zone through the owning adapter's contract: full initialization for an unconfigured zone,
 * reinitialize otherwise. The ad is loaded only after that setup succeeds. The ad keeps an
 * AdColonyExtendedConfig holding the skippable and test-mode flags on top of the base settings,
 * and passes it whole to both setup and load.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyExtendedConfig;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyRewardedContract;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * A single AdColony rewarded ad. Each load sets AdColony up for the ad's zone first.
 */
class AdColonyRewardedAd implements IMediationRewardedAd {

    final AdColonyRewardedAdapter adapter;
    final Context context;
    /**
     * Passed to initialize and reinitialize, which take an AdColonyConfig, so the extended type is
     * necessarily a subtype of it.
     */
    final AdColonyExtendedConfig config;
    final AdColonyRewardedContract ad;

    AdColonyRewardedAd(AdColonyRewardedAdapter adapter,
                       Context context,
                       AdColonyExtendedConfig config,
                       AdColonyRewardedContract ad) {
        this.adapter = adapter;
        this.context = context;
        this.config = config;
        this.ad = ad;
    }

    @Override
    public void load(IMediationRewardedLoadListener loadListener) {
        IMediationInitializationListener initListener = new IMediationInitializationListener() {
            @Override
            public void onInitialized() {
                // Unlike the interstitial, the zone is not passed separately; the rewarded ad gets
                // it only through the config.
                ad.load(config, loadListener);
            }

            @Override
            public void onFailed(AdapterInitializationError error, String message) {
                // Setup failures surface as load failures with INITIALIZATION_ERROR, with the
                // setup error and its message joined into the text.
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
    public void show(Context context, IMediationRewardedShowListener showListener) {
        ad.show(showListener);
    }

    @Override
    public String getAdSourceInstance() {
        return config.getZoneId();
    }
}
