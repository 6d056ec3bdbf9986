/*
 * Adapts one vendor rewarded ad to the mediation interface, choosing between placement-based and
 * markup-based calls by whether adm is null. load checks the adapter's SDK helper. If the SDK is
 * not initialized, load starts initialization with a VungleRewardedInitListener that calls loadAd
 * once the SDK is ready. show applies the same null test, so an ad loaded with markup is also
 * shown with that markup.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.vungleadapter.vungle.VungleAdapterConfig;
import com.unity3d.mediation.vungleadapter.vungle.VungleRewardedVendorAd;

/**
 * <p>A Vungle rewarded ad that is loaded and shown either by its placement
 * or with ad markup, when markup is given.</p>
 */
class VungleRewardedAd implements IMediationRewardedAd {

    final VungleRewardedAdapter adapter;
    final String adm;
    final Context context;
    final VungleAdapterConfig adapterConfig;
    final VungleRewardedVendorAd ad;
    final String placementId;

    VungleRewardedAd(VungleRewardedAdapter adapter,
                     String adm,
                     Context context,
                     VungleAdapterConfig adapterConfig,
                     VungleRewardedVendorAd ad,
                     String placementId) {
        this.adapter = adapter;
        this.adm = adm;
        this.context = context;
        this.adapterConfig = adapterConfig;
        this.ad = ad;
        this.placementId = placementId;
    }

    /**
     * Both callers pass this ad's adm field. A null value loads by placement; any other value,
     * including an empty string, uses markup.
     */
    final void loadAd(String adm, IMediationRewardedLoadListener loadListener) {
        if (adm == null) {
            ad.loadAd(loadListener);
        } else {
            ad.loadAdWithMarkup(adm, loadListener);
        }
    }

    @Override
    public void load(IMediationRewardedLoadListener loadListener) {
        if (adapter.sdkHelper.isInitialized()) {
            loadAd(adm, loadListener);
        } else {
            // The load is deferred. Its outcome reaches loadListener only through the init
            // listener's callbacks.
            adapter.sdkHelper.initialize(context, adapterConfig, new VungleRewardedInitListener(this, loadListener));
        }
    }

    @Override
    public void show(final Context context,
                     final IMediationRewardedShowListener showListener) {
        // Matches the branch used in loadAd, so a markup-loaded ad is shown with the same markup.
        if (adm == null) {
            ad.showAd(showListener);
        } else {
            ad.showAdWithMarkup(showListener, adm);
        }
    }

    @Override
    public String getAdSourceInstance() {
        // A null placement becomes an empty string, so callers never receive null.
        return placementId == null ? "" : placementId;
    }
}
