/*
 * Adapts the static ironSource SDK to IronSourceSdkWrapper behind one shared instance. initialize
 * maps the SDK's init callbacks to the mediation listener, reporting any failure as
 * ADAPTER_AD_NETWORK_ERROR with the SDK's reason. The two maps cache one loader per instance ID
 * per ad type. A loader is created and registered as the SDK's listener the first time it is asked
 * for, and later requests return the same object.
 */
package com.unity3d.mediation.ironsourceadapter.ironsource;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide access to the ironSource SDK. Each instance ID gets one loader per ad type, which
 * is registered with the SDK to hear that instance's callbacks.
 */
public class IronSourceProvider implements IronSourceSdkWrapper {

    public static final IronSourceProvider instance = new IronSourceProvider();

    /**
     * ConcurrentHashMap runs computeIfAbsent's function at most once per absent key, so concurrent
     * first requests for an ID create one loader.
     */
    private final Map<String, IronSourceInterstitialLoader> interstitialLoaders = new ConcurrentHashMap<>();
    private final Map<String, IronSourceRewardedLoader> rewardedLoaders = new ConcurrentHashMap<>();

    @Override
    public boolean isInitialized() {
        return IronSource.isInitialized();
    }

    @Override
    public void initialize(Context context, IronSourceAdConfig config, IMediationInitializationListener listener) {
        IronSource.init(context, config.getAppKey(), new IronSource.InitListener() {
            @Override
            public void onInitSuccess() {
                listener.onInitialized();
            }

            @Override
            public void onInitFailed(String reason) {
                listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, reason);
            }
        });
    }

    @Override
    public IronSourceInterstitialLoader getInterstitialLoader(String instanceId) {
        return interstitialLoaders.computeIfAbsent(instanceId, id -> {
            IronSourceInterstitialLoader loader = new IronSourceInterstitialLoader(id);
            // Registration happens only inside computeIfAbsent, so this provider registers at most
            // one interstitial listener per instance ID.
            IronSource.setInterstitialListener(id, loader);
            return loader;
        });
    }

    @Override
    public IronSourceRewardedLoader getRewardedLoader(String instanceId) {
        return rewardedLoaders.computeIfAbsent(instanceId, id -> {
            IronSourceRewardedLoader loader = new IronSourceRewardedLoader(id);
            IronSource.setRewardedListener(id, loader);
            return loader;
        });
    }
}
