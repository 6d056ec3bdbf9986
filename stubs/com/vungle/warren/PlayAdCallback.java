// Stand-in for the Vungle ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory, with no network and no threads of its own, and answers a load later on the main looper. Only the
// members that the adapters call.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {

  void b(String placementId);

  void c(String placementId);

  void d(String placementId);

  void e(String placementId);

  void g(String placementId);

  void h(String placementId);

  void i(String placementId);

  void onAdEnd(String placementId, boolean isCTAClicked, boolean isCompletedView);

  void onError(String placementId, VungleException exception);
}
