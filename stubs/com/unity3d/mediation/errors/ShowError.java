// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.errors;

public enum ShowError {
    AD_NOT_LOADED,
    AD_NETWORK_ERROR
}
