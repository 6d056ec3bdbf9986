// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.errors;

public enum AdapterLoadError {
    NO_FILL,
    TOO_MANY_REQUESTS,
    ADAPTER_PARAM_FAILURE,
    INITIALIZATION_ERROR,
    AD_NETWORK_ERROR
}
