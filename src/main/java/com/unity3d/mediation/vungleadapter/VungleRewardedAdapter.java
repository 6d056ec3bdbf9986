/*
 * Builds rewarded ads. It reads placementId, adm and the vendor config from the mediation
 * configuration, creates the vendor ad through the SDK helper, and wraps everything in a
 * VungleRewardedAd that keeps a reference back to this adapter. That ad reads the adapter's helper
 * to decide whether initialization must run before loading. The public constructor uses
 * VungleSdkImpl.INSTANCE, and the package-private one accepts another VungleSdk.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.vungleadapter.vungle.VungleAdapterConfig;
import com.unity3d.mediation.vungleadapter.vungle.VungleRewardedVendorAd;
import com.unity3d.mediation.vungleadapter.vungle.VungleSdk;
import com.unity3d.mediation.vungleadapter.vungle.VungleSdkImpl;

/**
 * <p>An implementation of @IMediationRewardedAdapter for use with Vungle ad networks.</p>
 */
public class VungleRewardedAdapter implements IMediationRewardedAdapter {

    /**
     * Shared with every ad created here; those ads check and start SDK initialization through it.
     */
    final VungleSdk sdkHelper;

    public VungleRewardedAdapter() {
        this(VungleSdkImpl.INSTANCE);
    }

    VungleRewardedAdapter(VungleSdk sdkHelper) {
        this.sdkHelper = sdkHelper;
    }

    @Override
    public IMediationRewardedAd createAd(Context context,
                                         MediationAdapterConfiguration adapterConfiguration) {

        VungleAdapterConfig config = VungleAdapterConfig.fromConfiguration(adapterConfiguration);
        String placementId = adapterConfiguration.getAdapterParameter("placementId");
        // When this is null, the created ad loads and shows by placement instead of by markup.
        String adm = adapterConfiguration.getAdapterParameter("adm");

        VungleRewardedVendorAd vungleRewardedAd = sdkHelper.createRewardedAd(placementId);
        return new VungleRewardedAd(this, adm, context, config, vungleRewardedAd, placementId);
    }
}
