package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

/**
 * The reward that Vungle reports for a completed rewarded ad. Vungle gives no amount or type with
 * it, so both are empty.
 */
public class VungleReward implements IMediationReward {

  /**
   * This class holds no state, so one instance can serve for any number of rewards.
   */
  @Override
  public String getAmount() {
    return "";
  }

  @Override
  public String getType() {
    return "";
  }
}
