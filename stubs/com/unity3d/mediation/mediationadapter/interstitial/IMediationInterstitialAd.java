// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

public interface IMediationInterstitialAd {

    void load(IMediationInterstitialLoadListener loadListener);

    void show(Context context, IMediationInterstitialShowListener showListener);

    String getAdSourceInstance();
}
