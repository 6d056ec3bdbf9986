/*
 * Builds interstitial ads. It reads placementId, adm and the vendor config from the mediation
 * configuration, creates the vendor ad through the SDK helper, and bundles them into a
 * VungleInterstitialAd that keeps a reference back to this adapter. Each ad reads the adapter's
 * helper to decide whether SDK initialization is still needed. The public constructor uses
 * VungleSdkImpl.INSTANCE, and the package-private one accepts any other VungleSdk.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.vungleadapter.vungle.VungleAdapterConfig;
import com.unity3d.mediation.vungleadapter.vungle.VungleInterstitialVendorAd;
import com.unity3d.mediation.vungleadapter.vungle.VungleSdk;
import com.unity3d.mediation.vungleadapter.vungle.VungleSdkImpl;

/**
 * <p>An implementation of @IMediationInterstitialAdapter for use with Vungle ad networks.</p>
 */
public class VungleInterstitialAdapter implements IMediationInterstitialAdapter {

    /**
     * Shared with every ad created here; those ads call isInitialized and initialize on it.
     */
    final VungleSdk sdkHelper;

    public VungleInterstitialAdapter() {
        this(VungleSdkImpl.INSTANCE);
    }

    VungleInterstitialAdapter(VungleSdk sdkHelper) {
        this.sdkHelper = sdkHelper;
    }

    @Override
    public IMediationInterstitialAd createAd(Context context,
                                             MediationAdapterConfiguration adapterConfiguration) {

        VungleAdapterConfig config = VungleAdapterConfig.fromConfiguration(adapterConfiguration);
        String placementId = adapterConfiguration.getAdapterParameter("placementId");
        // When this is null, the created ad loads and shows by placement instead of by markup.
        String adm = adapterConfiguration.getAdapterParameter("adm");
        VungleInterstitialVendorAd vungleInterstitialAd = sdkHelper.createInterstitialAd(placementId);
        return new VungleInterstitialAd(this, adm, context, config, vungleInterstitialAd, placementId);
    }
}
