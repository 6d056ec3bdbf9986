// Stand-in for the AdColony ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.adcolony.sdk;

/** App-wide settings: the consent given under GDPR and CCPA, "1" or "0", or null when unknown. */
public class AppOptions {

    private String gdprConsent;
    private String ccpaConsent;

    public void setGdprConsent(String consent) {
        gdprConsent = consent;
    }

    public void setCcpaConsent(String consent) {
        ccpaConsent = consent;
    }

    public String getGdprConsent() {
        return gdprConsent;
    }
}
