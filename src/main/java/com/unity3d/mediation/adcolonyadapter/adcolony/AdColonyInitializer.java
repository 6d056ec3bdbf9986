package com.unity3d.mediation.adcolonyadapter.adcolony;

import android.app.Application;

import com.adcolony.sdk.AppOptions;

/**
 * Configures the AdColony SDK and builds its app options from the adapter settings.
 */
public final class AdColonyInitializer {

    private AdColonyInitializer() {
    }

    /**
     * Returns whether the SDK took the configuration.
     */
    public static boolean initializeSdk(Application application, AppOptions options, String appId, String[] zoneIds) {
        return com.adcolony.sdk.b.configure(application, options, appId, zoneIds);
    }

    /**
     * A consent that the config does not hold stays unset in the options.
     */
    public static AppOptions toOptions(AdColonyConfig config) {
        // Each call builds new options, so a consent from an earlier config never carries over.
        AppOptions options = new AppOptions();
        options.setGdprConsent(config.getGdprStatus());
        options.setCcpaConsent(config.getCcpaStatus());
        return options;
    }
}
