package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * The Vungle SDK as the adapters use it: initialization and the creation of ads by placement.
 */
public interface VungleSdk {

  boolean isInitialized();

  /**
   * The outcome reaches listener. Nothing is returned.
   */
  void initialize(Context context, VungleAdapterConfig config, IMediationInitializationListener listener);

  VungleInterstitialVendorAd createInterstitialAd(String placementId);

  VungleRewardedVendorAd createRewardedAd(String placementId);
}
