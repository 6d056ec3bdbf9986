// Stand-in for the Vungle ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory, with no network and no threads of its own, and answers a load later on the main looper. Only the
// members that the adapters call.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {

  void onSuccess();

  void onError(VungleException exception);

  void onAutoCacheAdAvailable(String placementId);
}
