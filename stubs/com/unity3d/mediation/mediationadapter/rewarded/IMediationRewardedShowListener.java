// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.errors.ShowError;

public interface IMediationRewardedShowListener {

    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onUserRewarded(IMediationReward reward);

    void onFailed(ShowError error, String message);
}
