// Stand-in for the Vungle ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory, with no network and no threads of its own, and answers a load later on the main looper. Only the
// members that the adapters call.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class Vungle {

  public enum Consent {
    OPTED_IN,
    OPTED_OUT
  }

  private static String appId;
  private static Consent consentStatus;
  private static Consent ccpaStatus;
  /** The loaded placements, each with the markup it was loaded with (null for none). */
  private static final Map<String, String> loaded = new HashMap<>();

  private Vungle() {
  }

  public static void init(String appId, Context context, InitCallback callback) {
    if (appId == null || appId.isEmpty()) {
      callback.onError(new VungleException(VungleException.NO_APP_ID, "App id is empty"));
      return;
    }
    Vungle.appId = appId;
    // This stub reports success before init returns; the real SDK finishes init asynchronously and
    // calls onSuccess later.
    callback.onSuccess();
  }

  public static boolean isInitialized() {
    return appId != null;
  }

  public static void updateConsentStatus(Consent status, String consentMessageVersion) {
    consentStatus = status;
  }

  public static void updateCCPAStatus(Consent status) {
    ccpaStatus = status;
  }

  public static Consent getConsentStatus() {
    return consentStatus;
  }

  public static Consent getCCPAStatus() {
    return ccpaStatus;
  }

  public static void loadAd(String placementId, LoadAdCallback callback) {
    loadAd(placementId, null, null, callback);
  }

  /** Answers later, on the main looper, as an ad fetched over the network would. */
  public static void loadAd(String placementId, String markup, Object settings, LoadAdCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!isInitialized()) {
        callback.onError(placementId, new VungleException(VungleException.NOT_INITIALIZED, "Vungle is not initialized"));
        return;
      }
      loaded.put(placementId, markup);
      callback.onAdLoad(placementId);
    });
  }

  public static boolean canPlayAd(String placementId) {
    return canPlayAd(placementId, null);
  }

  public static boolean canPlayAd(String placementId, String markup) {
    return loaded.containsKey(placementId) && Objects.equals(loaded.get(placementId), markup);
  }

  public static void playAd(String placementId, Object config, PlayAdCallback callback) {
    playAd(placementId, null, config, callback);
  }

  public static void playAd(String placementId, String markup, Object config, PlayAdCallback callback) {
    if (!canPlayAd(placementId, markup)) {
      callback.onError(placementId, new VungleException(VungleException.AD_NOT_LOADED, "No ad loaded for " + placementId));
      return;
    }
    loaded.remove(placementId);
    callback.c(placementId);
    callback.b(placementId);
    callback.g(placementId);
    callback.i(placementId);
  }
}
