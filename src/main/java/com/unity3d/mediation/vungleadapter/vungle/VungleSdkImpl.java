/*
 * Starts the Vungle SDK and sends the outcome to every caller that asked while startup was
 * running. initialize is synchronized. It applies consent, answers at once if Vungle is already
 * initialized, and otherwise queues the listener, starting Vungle.init only when no run is in
 * progress. The init callback drains the queue, notifies each listener once and clears the
 * in-progress flag. It also creates the rewarded and interstitial adapters for a placement.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class VungleSdkImpl implements VungleSdk {
  public static final VungleSdkImpl INSTANCE = new VungleSdkImpl();

  /**
   * Null before the first start; isInitInProgress reads null as false.
   */
  private final AtomicReference<Boolean> initInProgress = new AtomicReference<>();
  private final ConcurrentLinkedQueue<IMediationInitializationListener> pendingListeners = new ConcurrentLinkedQueue<>();

  private boolean isInitInProgress() {
    Boolean initProgress = initInProgress.get();
    return initProgress != null && initProgress;
  }

  /**
   * Fails each queued listener with ADAPTER_AD_NETWORK_ERROR and the exception's message, then
   * clears the flag so a later initialize can try again.
   */
  private void failPendingListeners(VungleException e) {
    while (!pendingListeners.isEmpty()) {
      var listener = pendingListeners.poll();
      if (listener == null) continue;
      listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, e.getLocalizedMessage());
    }
    initInProgress.set(false);
  }

  /**
   * Reports success to each queued listener and clears the flag.
   */
  private void succeedPendingListeners() {
    while (!pendingListeners.isEmpty()) {
      var listener = pendingListeners.poll();
      if (listener == null) continue;
      listener.onInitialized();
    }
    initInProgress.set(false);
  }

  /**
   * A null consent for either law is skipped, leaving that law's status in Vungle unchanged. GDPR
   * consent is sent together with the config's version string.
   */
  private void applyConsent(VungleAdapterConfig config) {
    if (config.getGdprConsent() != null) {
      Vungle.updateConsentStatus(config.getGdprConsent(), config.getSdkVersion());
    }
    if (config.getCcpaConsent() != null) {
      Vungle.updateCCPAStatus(config.getCcpaConsent());
    }
  }

  @Override
  public boolean isInitialized() {
    return Vungle.isInitialized();
  }

  @Override
  public VungleRewardedVendorAd createRewardedAd(String placementId) {
    return new VungleRewardedAdapter(placementId);
  }

  @Override
  public VungleInterstitialVendorAd createInterstitialAd(String placementId) {
    return new VungleInterstitialAdapter(placementId);
  }

  @Override
  public synchronized void initialize(Context context, VungleAdapterConfig config, IMediationInitializationListener listener) {
    // Consent is applied on every call, before the initialized check, so it is updated even when
    // Vungle is already running.
    applyConsent(config);

    if (isInitialized()) {
      listener.onInitialized();
      return;
    }

    // The listener is queued before the in-progress check, so a caller arriving mid-start is
    // answered by the running start's callback.
    pendingListeners.add(listener);

    // A running initialization will notify the queued listener when it finishes
    if (isInitInProgress()) {
      return;
    }

    // Check and set run under the lock, so two simultaneous first calls start Vungle.init once.
    initInProgress.set(true);

    // Vungle receives the application context rather than the caller's context.
    Vungle.init(config.getAppId(), context.getApplicationContext(),
        new InitCallback() {
          @Override
          public void onError(VungleException e) {
            failPendingListeners(e);
          }

          @Override
          public void onAutoCacheAdAvailable(String placementId) {

          }

          @Override
          public void onSuccess() {
            succeedPendingListeners();
          }
        });
  }

}
