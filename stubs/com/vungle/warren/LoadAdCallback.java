// Stand-in for the Vungle ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {

  void onAdLoad(String placementId);

  void onError(String placementId, VungleException exception);
}
