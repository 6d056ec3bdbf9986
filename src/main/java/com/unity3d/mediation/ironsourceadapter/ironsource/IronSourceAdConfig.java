package com.unity3d.mediation.ironsourceadapter.ironsource;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * The ironSource settings of one ad, read from the mediation configuration.
 */
public class IronSourceAdConfig {

    private final String appKey;
    private final String instanceId;

    public IronSourceAdConfig(String appKey, String instanceId) {
        this.appKey = appKey;
        this.instanceId = instanceId;
    }

    public static IronSourceAdConfig fromConfiguration(MediationAdapterConfiguration configuration) {
        return new IronSourceAdConfig(configuration.getAdapterParameter("appKey"),
                configuration.getAdapterParameter("instanceId"));
    }

    /**
     * Unlike getInstanceId, this returns the stored value as it is, null included.
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * Never returns null. A missing instance ID becomes "".
     */
    public String getInstanceId() {
        return instanceId != null ? instanceId : "";
    }
}
