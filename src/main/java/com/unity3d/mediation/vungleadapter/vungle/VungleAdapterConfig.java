/*
 * Holds the settings the Vungle initializer needs: an app id, GDPR and CCPA consent already mapped
 * to Vungle's own consent enum, a version string, and ad markup. fromConfiguration builds one from
 * the mediation configuration, and VungleSdkImpl reads the consent values back to push them to
 * Vungle before it starts the SDK.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.vungle.warren.Vungle.Consent;

public class VungleAdapterConfig {

  private final String appId;
  private final Consent gdprConsent;
  private final String sdkVersion;
  private final Consent ccpaConsent;
  private final String adMarkup;

  public VungleAdapterConfig(String appId, Consent gdprConsent, String sdkVersion, Consent ccpaConsent, String adMarkup) {
    this.appId = appId;
    this.gdprConsent = gdprConsent;
    this.sdkVersion = sdkVersion;
    this.ccpaConsent = ccpaConsent;
    this.adMarkup = adMarkup;
  }

  public static VungleAdapterConfig fromConfiguration(MediationAdapterConfiguration configuration) {

    var consent = configuration.getPrivacyLawParameters();
    String appId = configuration.getAdapterParameter("appId");
    // A law missing from the map yields null here, and so no consent is sent for it.
    Consent gdprConsent = toVungleConsent(consent.get(DataPrivacyLaw.GDPR));
    Consent ccpaConsent = toVungleConsent(consent.get(DataPrivacyLaw.CCPA));
    String adMarkup = configuration.getAdapterParameter("adm");
    // The version passed along with GDPR consent is always the fixed string "1.0.0"; it is not
    // read from the configuration.
    return new VungleAdapterConfig(appId, gdprConsent, "1.0.0", ccpaConsent, adMarkup);
  }

  /**
   * GIVEN maps to OPTED_IN and DENIED to OPTED_OUT. Null or any other status gives null, which
   * applyConsent treats as nothing to send for that law.
   */
  private static Consent toVungleConsent(ConsentStatus status) {
    if (status == null) return null;
    switch (status) {
      case GIVEN:
        return Consent.OPTED_IN;
      case DENIED:
        return Consent.OPTED_OUT;
      default:
        return null;
    }
  }

  public String getAppId() {
    return appId;
  }

  public Consent getCcpaConsent() {
    return ccpaConsent;
  }

  public Consent getGdprConsent() {
    return gdprConsent;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }
}
