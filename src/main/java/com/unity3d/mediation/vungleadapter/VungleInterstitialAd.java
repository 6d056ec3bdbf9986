/*
 * Adapts one vendor interstitial ad to the mediation interface, choosing between placement-based
 * and markup-based calls by whether adm is null. load checks the SDK helper held by the adapter.
 * If the SDK is not initialized, load starts initialization and hands this ad and the load
 * listener to VungleInterstitialInitListener, which calls loadAd once the SDK is ready. show
 * applies the same null test, so an ad loaded with markup is also shown with that markup.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.vungleadapter.vungle.VungleAdapterConfig;
import com.unity3d.mediation.vungleadapter.vungle.VungleInterstitialVendorAd;

/**
 * <p>A Vungle interstitial ad that is loaded and shown either by its placement
 * or with ad markup, when markup is given.</p>
 */
class VungleInterstitialAd implements IMediationInterstitialAd {

    final VungleInterstitialAdapter adapter;
    final String adm;
    final Context context;
    final VungleAdapterConfig adapterConfig;
    final VungleInterstitialVendorAd ad;
    final String placementId;

    VungleInterstitialAd(VungleInterstitialAdapter adapter,
                         String adm,
                         Context context,
                         VungleAdapterConfig config,
                         VungleInterstitialVendorAd ad,
                         String placementId) {
        this.adapter = adapter;
        this.adm = adm;
        this.context = context;
        this.adapterConfig = config;
        this.ad = ad;
        this.placementId = placementId;
    }

    /**
     * Both callers pass this ad's own adm field. A null value loads by placement; any other value,
     * including an empty string, takes the markup path.
     */
    final void loadAd(String adm, IMediationInterstitialLoadListener loadListener) {
        if (adm == null) {
            ad.loadAd(loadListener);
        } else {
            ad.loadAdWithMarkup(adm, loadListener);
        }
    }

    @Override
    public void load(IMediationInterstitialLoadListener loadListener) {
        if (adapter.sdkHelper.isInitialized()) {
            loadAd(adm, loadListener);
        } else {
            // The load is deferred. Success or failure of initialization reaches loadListener only
            // through the init listener's callbacks.
            adapter.sdkHelper.initialize(context, adapterConfig, new VungleInterstitialInitListener(this, loadListener));
        }
    }

    @Override
    public void show(final Context context,
                     final IMediationInterstitialShowListener showListener) {
        // Uses the same test as loadAd, so the show call matches the way the ad was loaded.
        if (adm == null) {
            ad.showAd(showListener);
        } else {
            ad.showAdWithMarkup(showListener, adm);
        }
    }

    @Override
    public String getAdSourceInstance() {
        // A null placement is reported as an empty string, so callers never receive null here.
        return placementId == null ? "" : placementId;
    }
}
