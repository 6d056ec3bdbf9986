// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.errors.AdapterLoadError;

public interface IMediationInterstitialLoadListener {

    void onLoaded();

    void onFailed(AdapterLoadError error, String message);
}
