/*
 * Holds the AdColony adapter settings taken from a mediation configuration: app ID, one zone ID,
 * the list of configured zone IDs, GDPR and CCPA consent strings, and adm. fromConfiguration reads
 * adapter parameters and the privacy-law map, and empty() builds an instance with every field
 * null. The getters for app ID, zone ID and zone list fall back to empty values, so callers need
 * no null checks there; adm and the consent strings stay nullable.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.Nullable;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class AdColonyConfig {

    private final String appId;
    private final String zoneId;
    private final String[] configuredZoneIds;
    private final String gdprStatus;
    private final String ccpaStatus;
    private final String adm;

    public AdColonyConfig(String appId, String[] configuredZoneIds, String zoneId, String gdprStatus, String ccpaStatus, String adm) {
        this.appId = appId;
        this.zoneId = zoneId;
        this.configuredZoneIds = configuredZoneIds;
        this.gdprStatus = gdprStatus;
        this.ccpaStatus = ccpaStatus;
        this.adm = adm;
    }

    public static AdColonyConfig fromConfiguration(MediationAdapterConfiguration configuration) {
        Map<DataPrivacyLaw, ConsentStatus> lawMap = configuration.getPrivacyLawParameters();

        String appId = configuration.getAdapterParameter("appId");
        String zoneId = configuration.getAdapterParameter("zoneId");
        String zoneIds = configuration.getAdapterParameter("configuredZoneIds");
        // A null or empty parameter becomes a zero-length array, because "".split(",") would give
        // one empty entry. For example "z1,z2" becomes {"z1","z2"}. Entries are not trimmed, so
        // "z1, z2" keeps the space before z2.
        String[] zones = ((zoneIds == null || zoneIds.isEmpty()) ? new String[0] : zoneIds.split(","));
        // A law missing from the map gives null from get, and consentToString passes that null
        // through.
        String gdprStatus = consentToString(lawMap.get(DataPrivacyLaw.GDPR));
        String ccpaStatus = consentToString(lawMap.get(DataPrivacyLaw.CCPA));
        String adm = configuration.getAdapterParameter("adm");
        return new AdColonyConfig(appId, zones, zoneId, gdprStatus, ccpaStatus, adm);
    }

    public static AdColonyConfig empty() {
        return new AdColonyConfig(null, null, null, null, null, null);
    }

    /**
     * GIVEN maps to "1" and DENIED to "0". Null or any other status maps to null, so an unknown
     * consent stays distinct from a refusal.
     */
    private static String consentToString(ConsentStatus consentStatus) {
        if (consentStatus == null) {
            return null;
        }
        switch (consentStatus) {
            case GIVEN:
                return "1";
            case DENIED:
                return "0";
            default:
                return null;
        }
    }

    @Nullable
    public String getAdm() {
        return adm;
    }

    /**
     * This never returns null: an instance from empty() yields a new zero-length array, and
     * otherwise the stored array itself is returned.
     */
    public String[] getConfiguredZoneIds() {
        return configuredZoneIds != null ? configuredZoneIds : new String[0];
    }

    /**
     * AdColonyMediationAdapter rejects this "" fallback as an empty app ID.
     */
    public String getAppId() {
        return appId != null ? appId : "";
    }

    @Nullable
    public String getCcpaStatus() {
        return this.ccpaStatus;
    }

    @Nullable
    public String getGdprStatus() {
        return this.gdprStatus;
    }

    public String getZoneId() {
        return zoneId != null ? zoneId : "";
    }
}
