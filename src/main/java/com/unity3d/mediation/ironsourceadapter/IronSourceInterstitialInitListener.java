/*
 * Connects an SDK initialization result to a pending interstitial load. On success it runs the
 * ad's loader with the ad's stored Activity and adm. On failure it reports INITIALIZATION_ERROR to
 * the load listener, with the init error and cause in the message.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.app.Activity;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

class IronSourceInterstitialInitListener implements IMediationInitializationListener {

    final IronSourceInterstitialAd ad;
    final IMediationInterstitialLoadListener listener;

    IronSourceInterstitialInitListener(IronSourceInterstitialAd ad,
                                       IMediationInterstitialLoadListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onInitialized() {
        // The cast holds because IronSourceInterstitialAd.load creates this listener only after
        // confirming its context is an Activity.
        ad.loader.loadAd((Activity) ad.context, listener, ad.adm);
    }

    @Override
    public void onFailed(AdapterInitializationError initializationError, String errorCause) {
        // The message joins the error's string form and the cause with " : ", after the fixed
        // prefix.
        listener.onFailed(
                AdapterLoadError.INITIALIZATION_ERROR,
                "ironSource experienced a load error: " + initializationError + " : " + errorCause
        );
    }
}
