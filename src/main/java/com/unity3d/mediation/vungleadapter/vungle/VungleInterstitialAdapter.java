/*
 * Connects one Vungle interstitial placement to the mediation load and show listeners. Every
 * instance shares one static load callback. That callback finds the waiting listener by placement
 * id in a static map and removes it, so each load listener receives at most one result. A show
 * first asks Vungle.canPlayAd, then stores the show listener on the instance, and the instance's
 * play callback sends Vungle's events to it. The markup variants pass the ad markup to both the
 * readiness check and the load or play call.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

public class VungleInterstitialAdapter implements VungleInterstitialVendorAd {

  /**
   * The map is static and keyed by placement id, so two adapters for the same placement share one
   * slot, and only one load per placement can be waiting at a time.
   */
  private static final ConcurrentHashMap<String, IMediationInterstitialLoadListener> loadListeners
      = new ConcurrentHashMap<>();
  /**
   * Shared by all instances because it finds the listener by the placement id Vungle reports, not
   * by the adapter that started the load.
   */
  private static final LoadAdCallback loadCallback = new LoadAdCallback() {
    @Override
    public void onError(String placementId, VungleException vungleException) {
      // remove rather than get, so a repeated callback for the same placement finds nothing and is
      // ignored.
      var listener = loadListeners.remove(placementId);
      if (listener != null) {
        listener.onFailed(
            VungleErrorMapper.toLoadError(vungleException),
            VungleErrorMapper.getErrorMessage(vungleException)
        );
      }
    }

    @Override
    public void onAdLoad(String placementId) {
      var listener = loadListeners.remove(placementId);
      if (listener != null) {
        listener.onLoaded();
      }
    }
  };

  private final String placementId;
  /**
   * Stays null until a show passes canPlayAd, which is why every play event checks it first. Each
   * later successful show replaces it.
   */
  private IMediationInterstitialShowListener showListener;
  /**
   * An instance field, not static, so play events reach only the listener of the adapter that
   * called playAd.
   */
  private final PlayAdCallback playCallback = new PlayAdCallback() {
    @Override
    public void onError(String placementId, VungleException vungleException) {
      if (showListener != null) {
        showListener.onFailed(
            VungleErrorMapper.toShowError(vungleException),
            VungleErrorMapper.getErrorMessage(vungleException)
        );
      }
    }

    // i reports onClosed, while e, h and onAdEnd pass nothing on.
    @Override
    public void i(String placementId) {
      if (showListener != null) {
        showListener.onClosed();
      }
    }

    @Override
    public void e(String placementId) {
    }

    @Override
    public void g(String placementId) {
      // Interstitials grant no reward
    }

    @Override
    public void b(String placementId) {
      if (showListener != null) {
        showListener.onImpression();
      }
    }

    @Override
    public void c(String placementId) {
      if (showListener != null) {
        showListener.onShown();
      }
    }

    @Override
    public void onAdEnd(String placementId, boolean isCTAClicked, boolean isCompletedView) {
    }

    @Override
    public void d(String placementId) {
      if (showListener != null) {
        showListener.onClicked();
      }
    }

    @Override
    public void h(String placementId) {
    }
  };

  public VungleInterstitialAdapter(String placementId) {
    this.placementId = placementId;
  }

  /**
   * Any listener already waiting on this placement is failed with TOO_MANY_REQUESTS before the new
   * one is stored. For example, two loadAd calls for placement "p" leave the first listener failed
   * and only the second waiting for Vungle's answer.
   */
  private void registerLoadListener(IMediationInterstitialLoadListener listener) {
    var previousListener = loadListeners.remove(placementId);
    if (previousListener != null) {
      String reasonString = "Vungle experienced a load error: Load attempt for placementId: " + placementId + " has been cancelled due to new load started for the placementId " + placementId + ".";
      previousListener.onFailed(AdapterLoadError.TOO_MANY_REQUESTS, reasonString);
    }
    loadListeners.put(placementId, listener);
  }

  @Override
  public void showAd(IMediationInterstitialShowListener listener) {
    // A null or empty id fails at once as AD_NOT_LOADED, without calling Vungle or touching
    // showListener.
    if (placementId == null || placementId.isEmpty()) {
      listener.onFailed(ShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
      return;
    }
    // The listener is stored only after canPlayAd returns true. When it returns false, the
    // listener gets AD_NOT_LOADED directly and never sees a play event.
    if (Vungle.canPlayAd(placementId)) {
      showListener = listener;
      Vungle.playAd(placementId, null, playCallback);
    } else {
      // Only send when we simply cannot play the ad
      listener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
    }
  }

  @Override
  public void showAdWithMarkup(IMediationInterstitialShowListener listener, String adMarkup) {
    if (placementId == null || placementId.isEmpty()) {
      listener.onFailed(ShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
      return;
    }
    // The markup goes to canPlayAd too, so readiness is checked for that specific markup ad rather
    // than for the plain placement.
    if (Vungle.canPlayAd(placementId, adMarkup)) {
      showListener = listener;
      Vungle.playAd(placementId, adMarkup, null, playCallback);
    } else {
      // Only send when we simply cannot play the ad
      listener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
    }
  }

  @Override
  public void loadAd(IMediationInterstitialLoadListener listener) {
    // A null or empty id fails with ADAPTER_PARAM_FAILURE before registration, so it does not
    // displace a listener that is already waiting.
    if (placementId == null || placementId.isEmpty()) {
      listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
      return;
    }
    // Registering before Vungle.loadAd means a callback that arrives quickly still finds its
    // listener instead of being dropped.
    registerLoadListener(listener);
    Vungle.loadAd(placementId, loadCallback);
  }

  @Override
  public void loadAdWithMarkup(String adMarkup, IMediationInterstitialLoadListener listener) {
    if (placementId == null || placementId.isEmpty()) {
      listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
      return;
    }
    // Markup loads share the same per-placement slot as plain loads, so either kind cancels a
    // waiting load of the other kind.
    registerLoadListener(listener);
    Vungle.loadAd(placementId, adMarkup, null, loadCallback);
  }
}
