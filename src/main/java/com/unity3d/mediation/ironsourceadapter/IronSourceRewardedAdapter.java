/*
 * Creates IronSourceRewardedAd objects from instance configurations and holds the ironSource SDK
 * wrapper those ads use to check and start initialization. The public constructor uses the shared
 * IronSourceProvider.instance. The package-private one takes any IronSourceSdkWrapper, so code in
 * this package can supply another wrapper.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.content.Context;

import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceAdConfig;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceProvider;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceRewardedLoader;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceSdkWrapper;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

public class IronSourceRewardedAdapter implements IMediationRewardedAdapter {

    final IronSourceSdkWrapper ironSourceProvider;

    public IronSourceRewardedAdapter() {
        this(IronSourceProvider.instance);
    }

    IronSourceRewardedAdapter(IronSourceSdkWrapper ironSourceWrapper) {
        ironSourceProvider = ironSourceWrapper;
    }

    @Override
    public IMediationRewardedAd createAd(Context context, MediationAdapterConfiguration instanceConfig) {
        // The instance ID from the config selects the rewarded loader from the wrapper, and adm is
        // read separately. Nothing loads until the returned ad's load runs.
        IronSourceAdConfig adConfig = IronSourceAdConfig.fromConfiguration(instanceConfig);
        String adm = instanceConfig.getAdapterParameter("adm");
        IronSourceRewardedLoader loader = ironSourceProvider.getRewardedLoader(adConfig.getInstanceId());
        return new IronSourceRewardedAd(this, context, loader, adm, adConfig);
    }
}
