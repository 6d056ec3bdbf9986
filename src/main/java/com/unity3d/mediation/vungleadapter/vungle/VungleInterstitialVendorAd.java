package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * One Vungle interstitial placement, loaded and shown by placement alone or with ad markup.
 */
public interface VungleInterstitialVendorAd {

  void loadAd(IMediationInterstitialLoadListener listener);

  /**
   * The markup comes before the listener here.
   */
  void loadAdWithMarkup(String adMarkup, IMediationInterstitialLoadListener listener);

  void showAd(IMediationInterstitialShowListener listener);

  /**
   * The listener comes first here, the reverse of loadAdWithMarkup.
   */
  void showAdWithMarkup(IMediationInterstitialShowListener listener, String adMarkup);
}
