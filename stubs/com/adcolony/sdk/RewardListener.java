// Stand-in for the AdColony ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.adcolony.sdk;

public interface RewardListener {

    void onReward(m reward);
}
