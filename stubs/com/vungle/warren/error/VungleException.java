// Stand-in for the Vungle ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory, with no network and no threads of its own, and answers a load later on the main looper. Only the
// members that the adapters call.
package com.vungle.warren.error;

public class VungleException extends Exception {

  public static final int NO_APP_ID = 1;
  public static final int NOT_INITIALIZED = 2;
  public static final int AD_NOT_LOADED = 3;

  private final int exceptionCode;

  public VungleException(int exceptionCode, String message) {
    super(message);
    this.exceptionCode = exceptionCode;
  }

  public int getExceptionCode() {
    return exceptionCode;
  }
}
