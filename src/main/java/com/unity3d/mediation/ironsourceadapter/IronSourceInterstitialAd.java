/*
 * One ironSource interstitial, built by IronSourceInterstitialAdapter. load needs an Activity
 * context and loads right away when the shared SDK wrapper reports it is initialized. Otherwise it
 * first starts the wrapper with an IronSourceInterstitialInitListener, which loads on success or
 * reports the failure as a load error. show and getAdSourceInstance delegate to the loader and the
 * config.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceAdConfig;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceInterstitialLoader;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

class IronSourceInterstitialAd implements IMediationInterstitialAd {

    /**
     * Kept for its ironSourceProvider, so this ad uses whichever wrapper its adapter was built
     * with.
     */
    final IronSourceInterstitialAdapter adapter;
    final Context context;
    final IronSourceInterstitialLoader loader;
    final String adm;
    final IronSourceAdConfig adConfig;

    IronSourceInterstitialAd(IronSourceInterstitialAdapter adapter,
                             Context context,
                             IronSourceInterstitialLoader loader,
                             String adm,
                             IronSourceAdConfig adConfig) {
        this.adapter = adapter;
        this.context = context;
        this.loader = loader;
        this.adm = adm;
        this.adConfig = adConfig;
    }

    @Override
    public void load(IMediationInterstitialLoadListener loadListener) {
        // Checked before any initialization, so the later casts to Activity, here and in the init
        // listener, cannot fail.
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
        adapter.ironSourceProvider.initialize(context.getApplicationContext(), adConfig, new IronSourceInterstitialInitListener(this, loadListener));
    }

    @Override
    public void show(Context context, IMediationInterstitialShowListener showListener) {
        // The context argument is not used; showing is left entirely to the loader.
        loader.show(showListener);
    }

    @Override
    public String getAdSourceInstance() {
        return adConfig.getInstanceId();
    }
}
