/*
 * Wraps one AdColony rewarded ad. load builds options from an AdColonyExtendedConfig (skippable
 * flag, test-mode flag, optional adm) and passes them with the config's zone ID and
 * adColonyListener to com.adcolony.sdk.b.x. That listener stores the delivered ad and relays
 * events to the current load or show listener. show registers a reward callback, then plays the
 * stored ad or fails at once. Rewards reach the show listener only through onRewardEarned, and
 * only when the reward's c() is true.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.l;
import com.adcolony.sdk.m;
import com.adcolony.sdk.p;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class AdColonyRewardedAd implements AdColonyRewardedContract {

    @Nullable
    private IMediationRewardedLoadListener loadListener;

    @Nullable
    private IMediationRewardedShowListener showListener;

    @Nullable
    private com.adcolony.sdk.k rewardedAd;

    @Override
    public void show(IMediationRewardedShowListener showListener) {
        this.showListener = showListener;

        // Registered on each show, before the availability check, so it is set even when the show
        // then fails with AD_NOT_LOADED.
        com.adcolony.sdk.b.z(reward -> onRewardEarned(reward));

        if (isAdAvailable()) {
            rewardedAd.J();
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED, "AdColony Ad is null or has expired");
        }
    }

    @Override
    public void load(AdColonyExtendedConfig config,
                     IMediationRewardedLoadListener loadListener) {
        this.loadListener = loadListener;
        com.adcolony.sdk.c adColonyOptions = new com.adcolony.sdk.c();
        // Both flags go into the options on every load. Unlike the interstitial load, config must
        // be non-null here because it is dereferenced at once.
        adColonyOptions.a(config.isVideoSkippable());
        adColonyOptions.b(config.isTestMode());
        if (config.getAdm() != null && !config.getAdm().isEmpty()) {
            adColonyOptions.c("adm", config.getAdm());
        }
        // The zone comes from the config; getZoneId gives "" when none was set.
        com.adcolony.sdk.b.x(config.getZoneId(), adColonyListener, adColonyOptions);
    }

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
            rewardedAd = ad;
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
        return rewardedAd != null && !rewardedAd.x();
    }

    /**
     * Only rewards whose c() is true reach the listener. show sets showListener before registering
     * this callback, so a callback registered by this instance finds it non-null.
     */
    private void onRewardEarned(@NonNull m reward) {
        if (reward.c()) {
            showListener.onUserRewarded(new AdColonyReward(reward));
        }
    }
}
