/*
 * Bridges one ironSource instance's interstitial callbacks to the mediation SDK's listeners.
 * loadAd stores the load listener before starting the load, and show stores the show listener only
 * when the SDK reports an ad ready. Each SDK callback therefore goes to the listener most recently
 * set for its kind. IronSourceProvider makes one loader per instance ID and registers it with the
 * SDK.
 */
package com.unity3d.mediation.ironsourceadapter.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Loads and shows the interstitial of one ironSource instance, and passes the SDK's callbacks for
 * that instance on to the latest load and show listeners.
 */
public class IronSourceInterstitialLoader implements IronSource.AdListener {

    private final String instanceId;
    /**
     * Replaced on every loadAd; onAdLoaded and onAdLoadFailed report to whichever listener was
     * stored last.
     */
    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;

    IronSourceInterstitialLoader(String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Loads by instance when adm is null, otherwise with the ad markup.
     */
    public void loadAd(Activity activity, IMediationInterstitialLoadListener listener, String adm) {
        // Stored before the SDK call, so a load callback raised during loadInterstitial already
        // finds it.
        loadListener = listener;
        IronSource.loadInterstitial(activity, instanceId, adm);
    }

    public void show(IMediationInterstitialShowListener listener) {
        // When no ad is ready, the caller's listener gets AD_NOT_LOADED at once and the stored
        // show listener is left unchanged.
        if (!IronSource.isInterstitialReady(instanceId)) {
            listener.onFailed(ShowError.AD_NOT_LOADED, "ironSource experienced a show error: no ad loaded for instance " + instanceId);
            return;
        }
        showListener = listener;
        IronSource.showInterstitial(instanceId);
    }

    @Override
    public void onAdLoaded() {
        loadListener.onLoaded();
    }

    @Override
    public void onAdLoadFailed(String reason) {
        loadListener.onFailed(AdapterLoadError.AD_NETWORK_ERROR, "ironSource experienced a load error: " + reason);
    }

    @Override
    public void onAdShown() {
        // One SDK show callback yields two mediation events, shown and then impression, in that
        // order.
        showListener.onShown();
        showListener.onImpression();
    }

    @Override
    public void onAdShowFailed(String reason) {
        showListener.onFailed(ShowError.AD_NETWORK_ERROR, "ironSource experienced a show error: " + reason);
    }

    @Override
    public void onAdClicked() {
        showListener.onClicked();
    }

    @Override
    public void onAdClosed() {
        showListener.onClosed();
    }
}
