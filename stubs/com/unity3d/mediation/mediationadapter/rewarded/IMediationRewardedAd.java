// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

public interface IMediationRewardedAd {

    void load(IMediationRewardedLoadListener loadListener);

    void show(Context context, IMediationRewardedShowListener showListener);

    String getAdSourceInstance();
}
