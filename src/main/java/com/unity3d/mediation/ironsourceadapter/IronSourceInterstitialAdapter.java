/*
 * Creates IronSourceInterstitialAd objects from instance configurations and holds the ironSource
 * SDK wrapper those ads use to check and start initialization. The public constructor uses the
 * shared IronSourceProvider.instance. The package-private one accepts any IronSourceSdkWrapper, so
 * code in this package can supply another wrapper.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.content.Context;

import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceAdConfig;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceInterstitialLoader;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceProvider;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceSdkWrapper;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

public class IronSourceInterstitialAdapter implements IMediationInterstitialAdapter {

    final IronSourceSdkWrapper ironSourceProvider;

    public IronSourceInterstitialAdapter() {
        this(IronSourceProvider.instance);
    }

    IronSourceInterstitialAdapter(IronSourceSdkWrapper ironSourceWrapper) {
        ironSourceProvider = ironSourceWrapper;
    }

    @Override
    public IMediationInterstitialAd createAd(Context context, MediationAdapterConfiguration instanceConfig) {
        // The instance ID from the config selects the loader from the wrapper, and adm is read
        // separately. Nothing is loaded until the returned ad's load is called.
        IronSourceAdConfig adConfig = IronSourceAdConfig.fromConfiguration(instanceConfig);
        String adm = instanceConfig.getAdapterParameter("adm");
        IronSourceInterstitialLoader loader = ironSourceProvider.getInterstitialLoader(adConfig.getInstanceId());
        return new IronSourceInterstitialAd(this, context, loader, adm, adConfig);
    }
}
