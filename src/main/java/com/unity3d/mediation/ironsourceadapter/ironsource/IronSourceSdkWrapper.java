package com.unity3d.mediation.ironsourceadapter.ironsource;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * The ironSource SDK as the adapters use it: initialization, and one loader per instance ID.
 */
public interface IronSourceSdkWrapper {

    boolean isInitialized();

    void initialize(Context context, IronSourceAdConfig config, IMediationInitializationListener listener);

    /**
     * IronSourceProvider returns the same loader for repeated calls with one ID.
     */
    IronSourceInterstitialLoader getInterstitialLoader(String instanceId);

    IronSourceRewardedLoader getRewardedLoader(String instanceId);
}
