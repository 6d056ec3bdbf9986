/*
 * Extends AdColonyConfig with video-skippable and test-mode flags, which AdColonyRewardedAd writes
 * into its load options.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

public class AdColonyExtendedConfig extends AdColonyConfig {

    private final boolean videoSkippable, testMode;

    public AdColonyExtendedConfig(AdColonyConfig config,
                                  boolean videoSkippable, boolean testMode) {
        // The values are copied through the getters, so a null app ID, zone ID or zone list in the
        // source becomes "" or an empty array here.
        super(config.getAppId(), config.getConfiguredZoneIds(), config.getZoneId(), config.getGdprStatus(), config.getCcpaStatus(), config.getAdm());
        this.videoSkippable = videoSkippable;
        this.testMode = testMode;
    }

    public boolean isVideoSkippable() {
        return videoSkippable;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
