// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.mediationadapter.rewarded;

public interface IMediationReward {

    String getAmount();

    String getType();
}
