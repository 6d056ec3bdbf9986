package com.unity3d.mediation.adcolonyadapter;

/**
 * What the mediation SDK logs about this adapter once AdColony is initialized.
 */
public class AdColonyAdapterInfo {

    public static final AdColonyAdapterInfo info = new AdColonyAdapterInfo();

    public String getAdapterInfo() {
        // The AdColony test expects this exact text after "Adapter info: " in the log, so a change
        // here must be made there too.
        return "AdColony adapter 1.0.0";
    }
}
