/*
 * Maps Vungle SDK exceptions onto the mediation SDK's load and show errors, and builds a message
 * from the exception's code and localized text.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.vungle.warren.error.VungleException;

/**
 * Turns the errors that the Vungle SDK reports into the mediation SDK's load and show errors.
 */
public final class VungleErrorMapper {

  private VungleErrorMapper() {
  }

  public static AdapterLoadError toLoadError(VungleException exception) {
    // Only NOT_INITIALIZED gets a load error of its own; every other code becomes
    // AD_NETWORK_ERROR.
    switch (exception.getExceptionCode()) {
      case VungleException.NOT_INITIALIZED:
        return AdapterLoadError.INITIALIZATION_ERROR;
      default:
        return AdapterLoadError.AD_NETWORK_ERROR;
    }
  }

  public static ShowError toShowError(VungleException exception) {
    if (exception.getExceptionCode() == VungleException.AD_NOT_LOADED) {
      return ShowError.AD_NOT_LOADED;
    }
    return ShowError.AD_NETWORK_ERROR;
  }

  public static String getErrorMessage(VungleException exception) {
    // Example: code c with localized message m gives "Vungle error c: m".
    return "Vungle error " + exception.getExceptionCode() + ": " + exception.getLocalizedMessage();
  }
}
