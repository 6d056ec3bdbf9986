/*
 * Connects one Vungle rewarded placement to the mediation load and show listeners. Loads go
 * through one static callback that looks up and removes the waiting listener by placement id, so a
 * listener hears at most one load result and a newer load for the same placement cancels the older
 * one. A show first checks Vungle.canPlayAd, then stores the show listener on the instance. The
 * per-instance play callback then forwards failure, reward, close, impression, shown and click
 * events to it.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

public class VungleRewardedAdapter implements VungleRewardedVendorAd {

  /**
   * Static and keyed by placement id, so every adapter for a placement shares one waiting slot.
   */
  private static final ConcurrentHashMap<String, IMediationRewardedLoadListener> loadListeners
      = new ConcurrentHashMap<>();
  private static final LoadAdCallback loadCallback = new LoadAdCallback() {
    @Override
    public void onError(String placementId, VungleException vungleException) {

      // Removing the entry means only the first result for a placement reaches the listener; later
      // callbacks find nothing.
      var listener = loadListeners.remove(placementId);
      if (listener != null) {
        listener.onFailed(
            VungleErrorMapper.toLoadError(vungleException), VungleErrorMapper.getErrorMessage(vungleException));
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
   * Each instance has its own play callback, so events go only to the show listener of the adapter
   * that started playback.
   */
  private final PlayAdCallback playCallback = new PlayAdCallback() {
    @Override
    public void onError(String placementId, VungleException vungleException) {
      if (showListener != null) {
        showListener.onFailed(VungleErrorMapper.toShowError(vungleException), VungleErrorMapper.getErrorMessage(vungleException));
      }
    }

    // The only event that differs from the interstitial adapter: each call to g gives the listener
    // a new VungleReward.
    @Override
    public void g(String placementId) {
      if (showListener != null) {
        showListener.onUserRewarded(new VungleReward());
      }
    }

    @Override
    public void i(String placementId) {
      if (showListener != null) {
        showListener.onClosed();
      }
    }

    // e, h and onAdEnd pass nothing on to the listener.
    @Override
    public void e(String placementId) {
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
  /**
   * Declared after playCallback, but read only when a callback method runs. It is null until a
   * show passes canPlayAd, hence the null checks in each event.
   */
  private IMediationRewardedShowListener showListener;

  public VungleRewardedAdapter(String placementId) {
    this.placementId = placementId;
  }

  /**
   * Fails the listener already waiting on this placement with TOO_MANY_REQUESTS, then stores the
   * new one. Two quick loads for "p" leave only the second waiting.
   */
  private void registerLoadListener(IMediationRewardedLoadListener listener) {
    var previousListener = loadListeners.remove(this.placementId);
    if (previousListener != null) {
      String reasonString = "Vungle experienced a load error: Load attempt for placementId: " + placementId + " has been cancelled due to new load started for the placementId " + placementId + ".";
      previousListener.onFailed(AdapterLoadError.TOO_MANY_REQUESTS, reasonString);
    }
    loadListeners.put(this.placementId, listener);
  }

  @Override
  public void showAd(IMediationRewardedShowListener listener) {
    // A null or empty id is reported as AD_NOT_LOADED without reaching Vungle.
    if (placementId == null || placementId.isEmpty()) {
      listener.onFailed(ShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
      return;
    }
    // showListener is set only when Vungle says the ad can play. Otherwise the caller's listener
    // is failed directly and the stored listener stays unchanged.
    if (Vungle.canPlayAd(placementId)) {
      showListener = listener;
      Vungle.playAd(placementId, null, playCallback);
    } else {
      // Only send when we simply cannot play the ad
      listener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
    }
  }

  @Override
  public void loadAd(IMediationRewardedLoadListener listener) {
    // Checking the id before registerLoadListener keeps an invalid call from cancelling a valid
    // load that is already waiting.
    if (placementId == null || placementId.isEmpty()) {
      listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
      return;
    }
    // Registering before starting the load ensures the shared callback can find this listener even
    // if Vungle answers right away.
    registerLoadListener(listener);
    Vungle.loadAd(placementId, loadCallback);
  }

  @Override
  public void loadAdWithMarkup(String adMarkup, IMediationRewardedLoadListener listener) {
    if (placementId == null || placementId.isEmpty()) {
      listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
      return;
    }
    // Markup and plain loads share one slot per placement, so each cancels a waiting load of the
    // other.
    registerLoadListener(listener);
    Vungle.loadAd(placementId, adMarkup, null, loadCallback);
  }

  @Override
  public void showAdWithMarkup(IMediationRewardedShowListener listener, String adMarkup) {
    if (placementId == null || placementId.isEmpty()) {
      listener.onFailed(ShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
      return;
    }
    // Readiness is checked against the same markup that playAd will receive.
    if (Vungle.canPlayAd(placementId, adMarkup)) {
      showListener = listener;
      Vungle.playAd(placementId, adMarkup, null, playCallback);
    } else {
      // Only send when we simply cannot play the ad
      listener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
    }
  }
}
