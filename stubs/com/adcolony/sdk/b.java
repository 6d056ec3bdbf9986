// Stand-in for the AdColony ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.adcolony.sdk;

import android.app.Application;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class b {

    private static String appId;
    private static final Set<String> zones = new HashSet<>();
    private static AppOptions appOptions;
    private static RewardListener rewardListener;
    private static String token;

    private b() {
    }

    /**
     * Sets the SDK up for an app and its zones. Returns false, and changes nothing, without an
     * application, an app ID or a zone, or for an app ID other than the first.
     */
    public static boolean configure(Application application, AppOptions options, String appId, String... zoneIds) {
        if (application == null || appId == null || appId.isEmpty() || zoneIds.length == 0
                || (b.appId != null && !b.appId.equals(appId))) {
            return false;
        }
        b.appId = appId;
        zones.clear();
        zones.addAll(Arrays.asList(zoneIds));
        appOptions = options;
        token = UUID.randomUUID().toString();
        return true;
    }

    /** The bidding token, or null before the SDK is configured. */
    public static String getToken() {
        return token;
    }

    public static AppOptions getAppOptions() {
        return appOptions;
    }

    public static void x(String zoneId, l listener, c options) {
        if (appId == null || !zones.contains(zoneId)) {
            listener.j(new p(zoneId));
            return;
        }
        listener.i(new k(listener));
    }

    public static void y(AppOptions options) {
        appOptions = options;
    }

    public static void z(RewardListener listener) {
        rewardListener = listener;
    }

    /** The reward listener set for the ad being shown; each show uses it once. */
    static RewardListener takeRewardListener() {
        RewardListener listener = rewardListener;
        rewardListener = null;
        return listener;
    }
}
