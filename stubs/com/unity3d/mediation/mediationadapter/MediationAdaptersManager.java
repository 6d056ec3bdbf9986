// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.mediationadapter;

import java.util.logging.Logger;

public enum MediationAdaptersManager {
    INSTANCE;

    public void logAdapterInfo(String adapterInfo) {
        Logger.getLogger("com.unity3d.mediation").info("Adapter info: " + adapterInfo);
    }
}
