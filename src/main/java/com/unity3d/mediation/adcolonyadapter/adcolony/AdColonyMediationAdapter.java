/*
 * Sets up the AdColony SDK and records the app ID and zone IDs it was set up with, in static
 * fields shared by every adapter instance. initialize and reinitialize both go through
 * initializeAdColony. It rejects an empty app ID, and any different app ID once initialized. It
 * runs AdColonyInitializer.initializeSdk only when the zone list differs from the stored one;
 * otherwise it just passes fresh options to the SDK. isZoneUnconfigured checks a zone against the
 * stored list, and the create methods return new interstitial and rewarded ad objects.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.adcolonyadapter.AdColonyAdapterInfo;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import java.util.Arrays;

public class AdColonyMediationAdapter implements AdColonyMediationContract {

    /**
     * This is set only from initializeSdk's result, so a failed setup leaves it false and the next
     * call tries again.
     */
    private static boolean initialized = false;

    /**
     * Written after each initializeSdk attempt with the config's app ID, even when that attempt
     * failed.
     */
    @Nullable
    public static String appId;

    /**
     * The zone list from the last initializeSdk attempt. reinitialize reuses it and
     * isZoneUnconfigured checks against it.
     */
    @Nullable
    private static String[] configuredZoneIds;

    /**
     * Static and synchronized on the class, so two initialize or reinitialize calls, even from
     * separate instances, cannot interleave between the checks and the writes of the static state.
     */
    private static synchronized void initializeAdColony(Application application,
                                                 @Nullable String[] zoneIds,
                                                 @NonNull AdColonyConfig config,
                                                 @Nullable IMediationInitializationListener initializationListener) {
        String configAppId = config.getAppId();

        // getAppId turns null into "", so in practice it is the empty check that rejects a missing
        // app ID.
        if (configAppId != null && !configAppId.isEmpty()) {
            //AdColony cannot be reconfigured with a different app ID once initialized.
            if (initialized && !configAppId.equals(appId)) {
                if (initializationListener != null) {
                    initializationListener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. AdColony already configured with another appID");
                }
                return;
            }

            boolean sdkInitialized;
            if (isConfigChanged(zoneIds)) {
                //Initialize AdColony and zones.
                sdkInitialized = AdColonyInitializer.initializeSdk(application, AdColonyInitializer.toOptions(config), configAppId, zoneIds);
                // The listener is notified before the static fields below are updated; the class
                // lock keeps other callers from seeing the gap.
                if (initializationListener != null) {
                    if (sdkInitialized) {
                        notifyInitialized(initializationListener);
                    } else {
                        initializationListener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. Passed data invalid");
                    }
                }
                // These are written whether or not initializeSdk succeeded; only initialized
                // records the outcome.
                appId = config.getAppId();
                configuredZoneIds = config.getConfiguredZoneIds();
                initialized = sdkInitialized;
            } else {
                //Only set options, no need to try to re-initialize.
                com.adcolony.sdk.b.y(AdColonyInitializer.toOptions(config));
                // Reached only when already initialized with the same app ID and the stored list
                // covers every requested zone. notifyInitialized accepts a null listener.
                notifyInitialized(initializationListener);
            }
        } else {
            if (initializationListener != null) {
                initializationListener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. Cannot be configured with an empty appID");
            }
        }
    }

    private static void notifyInitialized(@Nullable IMediationInitializationListener initializationListener) {
        if (initializationListener != null) {
            initializationListener.onInitialized();
        }
        // The adapter info is logged on both success paths, even when no listener was given.
        MediationAdaptersManager.INSTANCE.logAdapterInfo(AdColonyAdapterInfo.info.getAdapterInfo());
    }

    /**
     * Returns false only when initialized, a stored list exists, both lists have the same length
     * and every requested zone is in the stored list. For example, stored {a,b} against requested
     * {b,a} gives false, while {a,c} or {a} gives true. Duplicates count once, so {a,a} against
     * {a,b} also gives false. Both callers pass a non-null array.
     */
    private static boolean isConfigChanged(@Nullable String[] zoneIds) {
        if (initialized && configuredZoneIds != null && zoneIds.length == configuredZoneIds.length) {
            return !Arrays.asList(configuredZoneIds).containsAll(Arrays.asList(zoneIds));
        }
        return true;
    }

    @Override
    public AdColonyInterstitialContract createInterstitialAd() {
        return new AdColonyInterstitialAd();
    }

    @Override
    public boolean isZoneUnconfigured(@Nullable String zoneId) {
        // True for a null or empty zone, before any initializeSdk attempt has stored a list, or
        // when the zone is not in the stored list.
        return zoneId == null || zoneId.isEmpty() || configuredZoneIds == null || !Arrays.asList(configuredZoneIds).contains(zoneId);
    }

    @Override
    public void initialize(Context context, AdColonyConfig configuration, IMediationInitializationListener initializationListener) {
        Application application = (Application) context.getApplicationContext();
        // Uses the zones from the new configuration, so a changed list triggers a full SDK
        // initialization.
        initializeAdColony(application, configuration.getConfiguredZoneIds(), configuration, initializationListener);
    }

    @Override
    public void reinitialize(Context context, AdColonyConfig configuration, IMediationInitializationListener initializationListener) {
        Application application = (Application) context.getApplicationContext();
        // Passes the stored zone list instead of the configuration's. After a successful setup,
        // isConfigChanged therefore finds no change and only the options are refreshed. Before
        // that, the stored list or an empty array goes to initializeSdk.
        initializeAdColony(application, configuredZoneIds == null ? new String[0] : configuredZoneIds, configuration, initializationListener);
    }

    @Override
    public AdColonyRewardedContract createRewardedAd() {
        return new AdColonyRewardedAd();
    }
}
