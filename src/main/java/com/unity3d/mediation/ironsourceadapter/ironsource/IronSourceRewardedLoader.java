package com.unity3d.mediation.ironsourceadapter.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Loads and shows the rewarded ad of one ironSource instance, and passes the SDK's callbacks for
 * that instance, the reward among them, on to the latest load and show listeners.
 */
public class IronSourceRewardedLoader implements IronSource.RewardedAdListener {

    private final String instanceId;
    /**
     * Both listeners are replaced on each loadAd and show. Callbacks go to whichever was set last,
     * so an earlier caller on the same instance hears nothing more.
     */
    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;

    IronSourceRewardedLoader(String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Loads by instance when adm is null, otherwise with the ad markup.
     */
    public void loadAd(Activity activity, IMediationRewardedLoadListener listener, String adm) {
        // The listener is set before the SDK call, so a callback fired during loadRewarded already
        // finds it.
        loadListener = listener;
        IronSource.loadRewarded(activity, instanceId, adm);
    }

    public void show(IMediationRewardedShowListener listener) {
        // A not-ready instance fails at once with AD_NOT_LOADED, and the stored show listener is
        // left as it was.
        if (!IronSource.isRewardedReady(instanceId)) {
            listener.onFailed(ShowError.AD_NOT_LOADED, "ironSource experienced a show error: no ad loaded for instance " + instanceId);
            return;
        }
        showListener = listener;
        IronSource.showRewarded(instanceId);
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
        // A shown ad also counts as an impression. Both callbacks go out, shown first.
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

    /**
     * ironSource reports no amount or type with the reward, so both are empty.
     */
    @Override
    public void onAdRewarded() {
        // Each reward is a new object. Amount and type are empty strings, never null.
        showListener.onUserRewarded(new IMediationReward() {
            @Override
            public String getAmount() {
                return "";
            }

            @Override
            public String getType() {
                return "";
            }
        });
    }

    @Override
    public void onAdClosed() {
        showListener.onClosed();
    }
}
