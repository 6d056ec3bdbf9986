// Stand-in for the ironSource ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class IronSource {

    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(String reason);
    }

    /** Hears what happens to the ad of one instance. */
    public interface AdListener {
        void onAdLoaded();

        void onAdLoadFailed(String reason);

        void onAdShown();

        void onAdShowFailed(String reason);

        void onAdClicked();

        void onAdClosed();
    }

    public interface RewardedAdListener extends AdListener {
        void onAdRewarded();
    }

    static String token;
    private static String appKey;
    private static final Map<String, AdListener> interstitialListeners = new HashMap<>();
    private static final Map<String, AdListener> rewardedListeners = new HashMap<>();
    private static final Set<String> loadedInterstitials = new HashSet<>();
    private static final Set<String> loadedRewarded = new HashSet<>();

    private IronSource() {
    }

    public static void init(Context context, String appKey, InitListener listener) {
        if (appKey == null || appKey.isEmpty()) {
            listener.onInitFailed("The app key is empty");
            return;
        }
        IronSource.appKey = appKey;
        token = UUID.randomUUID().toString();
        listener.onInitSuccess();
    }

    public static boolean isInitialized() {
        return appKey != null;
    }

    public static void setInterstitialListener(String instanceId, AdListener listener) {
        interstitialListeners.put(instanceId, listener);
    }

    public static void setRewardedListener(String instanceId, RewardedAdListener listener) {
        rewardedListeners.put(instanceId, listener);
    }

    /** adm is the markup of a won bid, or null to load by instance; both are filled alike. */
    public static void loadInterstitial(Activity activity, String instanceId, String adm) {
        load(loadedInterstitials, interstitialListeners.get(instanceId), instanceId);
    }

    public static void loadRewarded(Activity activity, String instanceId, String adm) {
        load(loadedRewarded, rewardedListeners.get(instanceId), instanceId);
    }

    public static boolean isInterstitialReady(String instanceId) {
        return loadedInterstitials.contains(instanceId);
    }

    public static boolean isRewardedReady(String instanceId) {
        return loadedRewarded.contains(instanceId);
    }

    public static void showInterstitial(String instanceId) {
        show(loadedInterstitials, interstitialListeners.get(instanceId), instanceId);
    }

    public static void showRewarded(String instanceId) {
        show(loadedRewarded, rewardedListeners.get(instanceId), instanceId);
    }

    private static void load(Set<String> loaded, AdListener listener, String instanceId) {
        if (!isInitialized()) {
            listener.onAdLoadFailed("ironSource is not initialized");
            return;
        }
        loaded.add(instanceId);
        listener.onAdLoaded();
    }

    private static void show(Set<String> loaded, AdListener listener, String instanceId) {
        if (!loaded.remove(instanceId)) {
            listener.onAdShowFailed("No ad loaded for instance " + instanceId);
            return;
        }
        listener.onAdShown();
        if (listener instanceof RewardedAdListener) {
            ((RewardedAdListener) listener).onAdRewarded();
        }
        listener.onAdClosed();
    }
}
