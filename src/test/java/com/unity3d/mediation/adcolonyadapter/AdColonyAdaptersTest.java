/*
 * Runs the AdColony adapters end to end under Robolectric. Each callback is recorded as a line in
 * a CallbackLog, and the list is compared with the expected sequence. The tests share AdColony's
 * process-wide state, so name order matters. The first test sees AdColony unconfigured, and later
 * ones rely on it already holding app ID "app". JUnit builds a new instance per test, so each test
 * gets a fresh activity and log.
 */
package com.unity3d.mediation.adcolonyadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.b;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.example.CallbackLog;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * AdColony stays initialized, with its first app ID, for the rest of the run once it is, so the
 * test that needs it not yet initialized sorts first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdColonyAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final CallbackLog log = new CallbackLog(false);

    /**
     * Map.of rejects null keys and values, so every argument here must be non-null.
     */
    private static MediationAdapterConfiguration config(String appId, String zones, String zoneId, ConsentStatus gdpr) {
        return new MediationAdapterConfiguration(Map.of("appId", appId, "configuredZoneIds", zones, "zoneId", zoneId),
                Map.of(DataPrivacyLaw.GDPR, gdpr));
    }

    /**
     * Uses a fresh adapter and its own log, and returns the single recorded line; it relies on the
     * listener being called before getHeaderBiddingToken returns.
     */
    private String token() {
        CallbackLog tokenLog = new CallbackLog(false);
        new AdColonyInitializationAdapter().getHeaderBiddingToken(activity, tokenLog);
        return tokenLog.events.get(0);
    }

    @Test
    public void beforeInitializationThereIsNoTokenAndALoadInitializes() {
        // Sorts first by name, so AdColony is not configured yet and the token fetch must fail.
        assertEquals("onHeaderBiddingTokenFailed NO_TOKEN AdColony returned a null or empty token.", token());

        // Zone z1 is still unconfigured here, so this load goes through full initialization before
        // the ad loads.
        new AdColonyRewardedAdapter().createAd(activity, config("app", "z1", "z1", ConsentStatus.GIVEN)).load(log);

        assertEquals(List.of("onLoaded"), log.events);
    }

    @Test
    public void biddingTokenComesOnceInitialized() {
        new AdColonyInitializationAdapter().initialize(activity, log, config("app", "z1", "z1", ConsentStatus.GIVEN));

        assertTrue(token().matches("onHeaderBiddingTokenReceived \\S+"));
    }

    @Test
    public void initializeLogsTheAdapterInfo() {
        List<String> logged = new ArrayList<>();
        // Captures messages on the mediation logger to check the adapter info line.
        Logger.getLogger("com.unity3d.mediation").addHandler(new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        new AdColonyInitializationAdapter().initialize(activity, log, config("app", "z1,z2", "z1", ConsentStatus.GIVEN));

        assertEquals(List.of("onInitialized"), log.events);
        assertEquals(List.of("Adapter info: AdColony adapter 1.0.0"), logged);
    }

    @Test
    public void initializationErrors() {
        AdColonyInitializationAdapter adapter = new AdColonyInitializationAdapter();
        adapter.initialize(activity, log, config("", "z1", "z1", ConsentStatus.GIVEN));
        // The empty app ID fails outright; the second call fails because AdColony already holds
        // app ID "app" from an earlier test.
        adapter.initialize(activity, log, config("other", "z1", "z1", ConsentStatus.GIVEN));

        assertEquals(List.of(
                "onFailed ADAPTER_PARAM_FAILURE AdColony's initialization failed. Cannot be configured with an empty appID",
                "onFailed ADAPTER_PARAM_FAILURE AdColony's initialization failed. AdColony already configured with another appID"),
                log.events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        IMediationInterstitialAd ad = new AdColonyInterstitialAdapter().createAd(activity, config("app", "z1,z2", "z2", ConsentStatus.GIVEN));
        ad.load(log);
        ad.show(activity, log);

        assertEquals(List.of("onLoaded", "onShown", "onImpression", "onClosed"), log.events);
        assertEquals("z2", ad.getAdSourceInstance());
    }

    @Test
    public void loadAndShowErrors() {
        // The test expects a NO_FILL failure for zone z9, which configuredZoneIds does not list.
        new AdColonyInterstitialAdapter().createAd(activity, config("app", "z1", "z9", ConsentStatus.GIVEN)).load(log);
        IMediationInterstitialAd ad = new AdColonyInterstitialAdapter().createAd(activity, config("app", "z1", "z1", ConsentStatus.GIVEN));
        ad.load(log);
        ad.show(activity, log);
        // Showing the same ad a second time is expected to fail with AD_NOT_LOADED.
        ad.show(activity, log);

        assertEquals(List.of(
                "onFailed NO_FILL AdColony experienced a load error : Request not filled for zone z9",
                "onLoaded", "onShown", "onImpression", "onClosed",
                "onFailed AD_NOT_LOADED AdColony Ad is null or has expired"), log.events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        IMediationRewardedAd ad = new AdColonyRewardedAdapter().createAd(activity, config("app", "z1", "z1", ConsentStatus.GIVEN));
        ad.load(log);
        ad.show(activity, log);

        // The rewarded flow adds onUserRewarded, with amount 1 and type credit, between impression
        // and close.
        assertEquals(List.of("onLoaded", "onShown", "onImpression", "onUserRewarded 1 credit", "onClosed"), log.events);
    }

    @Test
    public void unchangedZonesOnlyUpdateTheOptions() {
        AdColonyInitializationAdapter adapter = new AdColonyInitializationAdapter();
        adapter.initialize(activity, log, config("app", "z1,z2", "z1", ConsentStatus.GIVEN));
        String token = token();
        // Same zone set in another order with a changed consent: both calls succeed, and the GDPR
        // option becomes "0" while the token stays the same.
        adapter.initialize(activity, log, config("app", "z2,z1", "z1", ConsentStatus.DENIED));

        assertEquals(List.of("onInitialized", "onInitialized"), log.events);
        assertEquals("0", b.getAppOptions().getGdprConsent());
        assertEquals("no second configure", token, token());
    }
}
