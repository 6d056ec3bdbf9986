/*
 * Wraps one AdColony interstitial. load keeps the load listener and passes the zone ID,
 * adColonyListener and an options object to com.adcolony.sdk.b.x. adColonyListener's callbacks
 * store the delivered ad and relay events to whichever load or show listener is held at that
 * moment. show can only play an ad after callback i has stored one, so a load must complete before
 * show.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.Nullable;

import com.adcolony.sdk.l;
import com.adcolony.sdk.p;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class AdColonyInterstitialAd implements AdColonyInterstitialContract {

    @Nullable
    private IMediationInterstitialLoadListener loadListener;

    @Nullable
    private IMediationInterstitialShowListener showListener;

    @Nullable
    private com.adcolony.sdk.k interstitialAd;

    @Override
    public void show(IMediationInterstitialShowListener showListener) {
        this.showListener = showListener;
        // isAdAvailable needs a stored ad whose x() returns false. Otherwise the show listener
        // gets AD_NOT_LOADED at once, without any callback.
        if (isAdAvailable()) {
            interstitialAd.J();
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED, "AdColony Ad is null or has expired");
        }
    }

    @Override
    public void load(String zoneId,
                     IMediationInterstitialLoadListener loadListener,
                     @Nullable AdColonyConfig config) {
        this.loadListener = loadListener;
        com.adcolony.sdk.c adColonyOptions = new com.adcolony.sdk.c();
        // adm is added only when it is non-empty. A null config is accepted and leaves the options
        // empty.
        if (config != null && config.getAdm() != null && !config.getAdm().isEmpty()) {
            adColonyOptions.c("adm", config.getAdm());
        }
        com.adcolony.sdk.b.x(zoneId, adColonyListener, adColonyOptions);
    }

    /**
     * One listener serves each instance and reads the listener fields when a callback arrives, so
     * events reach the most recent load and show listeners. Show-side events that arrive before
     * show was called are dropped by the null checks.
     */
    private final l adColonyListener = new l() {
        @Override
        public void h(com.adcolony.sdk.k ad) {
            if (showListener != null) {
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void i(com.adcolony.sdk.k ad) {
            // The ad is stored before onLoaded, so a show started from inside onLoaded finds it.
            interstitialAd = ad;
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void j(p zone) {
            if (loadListener != null) {
                loadListener.onFailed(AdapterLoadError.NO_FILL, "AdColony experienced a load error : Request not filled for zone " + zone.l());
            }
        }

        @Override
        public void d(com.adcolony.sdk.k ad) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void c(com.adcolony.sdk.k ad) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }
    };

    private boolean isAdAvailable() {
        return interstitialAd != null && !interstitialAd.x();
    }
}
