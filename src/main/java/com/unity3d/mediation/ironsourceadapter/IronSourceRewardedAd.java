/*
 * One ironSource rewarded ad, built by IronSourceRewardedAdapter. load needs an Activity context
 * and loads right away when the shared SDK wrapper is initialized. Otherwise it first starts the
 * wrapper with an IronSourceRewardedInitListener, which loads on success or turns the failure into
 * a load error. show and getAdSourceInstance delegate to the loader and the config.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceAdConfig;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceRewardedLoader;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

class IronSourceRewardedAd implements IMediationRewardedAd {

    /**
     * Kept for its ironSourceProvider, so this ad uses whichever wrapper its adapter was built
     * with.
     */
    final IronSourceRewardedAdapter adapter;
    final Context context;
    final IronSourceRewardedLoader loader;
    final String adm;
    final IronSourceAdConfig adConfig;

    IronSourceRewardedAd(IronSourceRewardedAdapter adapter,
                         Context context,
                         IronSourceRewardedLoader loader,
                         String adm,
                         IronSourceAdConfig adConfig) {
        this.adapter = adapter;
        this.context = context;
        this.loader = loader;
        this.adm = adm;
        this.adConfig = adConfig;
    }

    @Override
    public void load(IMediationRewardedLoadListener loadListener) {
        // Checked before any initialization, so the casts to Activity, here and in
        // IronSourceRewardedInitListener, cannot fail.
        if (!(context instanceof Activity)) {
            loadListener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "IronSource requires an activity context for its ad load operation");
            return;
        }
        if (adapter.ironSourceProvider.isInitialized()) {
            loader.loadAd((Activity) context, loadListener, adm);
            return;
        }
        // Initialization gets the application context, while the load that follows it uses the
        // stored Activity.
        adapter.ironSourceProvider.initialize(context.getApplicationContext(), adConfig, new IronSourceRewardedInitListener(this, loadListener));
    }

    @Override
    public void show(Context context, IMediationRewardedShowListener showListener) {
        // The context argument is not used; showing is left entirely to the loader.
        loader.show(showListener);
    }

    @Override
    public String getAdSourceInstance() {
        return adConfig.getInstanceId();
    }
}
