// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation;

public enum ConsentStatus {
    GIVEN,
    DENIED,
    NOT_DETERMINED
}
