package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * One Vungle rewarded placement, loaded and shown by placement alone or with ad markup.
 */
public interface VungleRewardedVendorAd {

  void loadAd(IMediationRewardedLoadListener listener);

  /**
   * The markup comes before the listener here.
   */
  void loadAdWithMarkup(String adMarkup, IMediationRewardedLoadListener listener);

  void showAd(IMediationRewardedShowListener listener);

  /**
   * The listener comes first here, the reverse of loadAdWithMarkup.
   */
  void showAdWithMarkup(IMediationRewardedShowListener listener, String adMarkup);
}
