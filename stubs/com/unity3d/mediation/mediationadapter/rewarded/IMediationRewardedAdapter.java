// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface IMediationRewardedAdapter {

    IMediationRewardedAd createAd(Context context, MediationAdapterConfiguration adapterConfiguration);
}
