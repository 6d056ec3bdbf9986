// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.errors;

public enum HeaderBiddingTokenError {
    NO_TOKEN
}
