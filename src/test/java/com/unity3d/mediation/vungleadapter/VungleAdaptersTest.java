/*
 * Drives the Vungle interstitial and rewarded adapters and checks the callback strings recorded by
 * CallbackLog. Vungle's load results arrive through the main looper, so each test idles it after
 * loading and before it asserts or shows. Every configuration carries GDPR given and CCPA denied,
 * and the interstitial test checks how these reach Vungle. Each test uses its own placement (p0 to
 * p4), and a second load on the same placement cancels the first.
 */
package com.unity3d.mediation.vungleadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.example.CallbackLog;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.vungle.warren.Vungle;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vungle stays initialized for the rest of the run once it is, so the test that needs it not yet
 * initialized sorts first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VungleAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final CallbackLog log = new CallbackLog(false);

    /**
     * A HashMap is used because adm is often null, which Map.of would reject. A null adm loads by
     * placement; a non-null adm is the markup to play.
     */
    private static MediationAdapterConfiguration config(String appId, String placementId, String adm) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("appId", appId);
        parameters.put("placementId", placementId);
        parameters.put("adm", adm);
        return new MediationAdapterConfiguration(parameters,
                Map.of(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN, DataPrivacyLaw.CCPA, ConsentStatus.DENIED));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void beforeInitializationLoadsFail() {
        // The fully qualified name picks the other VungleInterstitialAdapter in the vungle
        // subpackage. Loading it before any initialization gives Vungle error 2.
        new com.unity3d.mediation.vungleadapter.vungle.VungleInterstitialAdapter("p0").loadAd(log);
        idle();
        // An empty app ID makes the load's initialization attempt fail, which is reported as
        // INITIALIZATION_ERROR.
        new VungleInterstitialAdapter().createAd(activity, config("", "p0", null)).load(log);
        idle();

        assertEquals(List.of(
                "onFailed INITIALIZATION_ERROR Vungle error 2: Vungle is not initialized",
                "onFailed INITIALIZATION_ERROR Vungle experienced a load error: ADAPTER_AD_NETWORK_ERROR : App id is empty"),
                log.events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        IMediationInterstitialAd ad = new VungleInterstitialAdapter().createAd(activity, config("app", "p1", null));
        ad.load(log);
        idle();
        ad.show(activity, log);

        assertEquals(List.of("onLoaded", "onShown", "onImpression", "onClosed"), log.events);
        // GDPR GIVEN maps to OPTED_IN and CCPA DENIED to OPTED_OUT; the load path sets both on
        // Vungle.
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getCCPAStatus());
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        IMediationRewardedAd ad = new VungleRewardedAdapter().createAd(activity, config("app", "p2", null));
        ad.load(log);
        idle();
        ad.show(activity, log);

        assertEquals(List.of("onLoaded", "onShown", "onImpression", "onUserRewarded  ", "onClosed"), log.events);
    }

    @Test
    public void markupLoadIsPlayedOnlyWithItsMarkup() {
        IMediationRewardedAd withMarkup = new VungleRewardedAdapter().createAd(activity, config("app", "p3", "markup"));
        // Both ads use placement p3, but only withMarkup is loaded, and it carries markup.
        IMediationRewardedAd withoutMarkup = new VungleRewardedAdapter().createAd(activity, config("app", "p3", null));
        withMarkup.load(log);
        idle();
        // The placement was filled by a markup load, so this markup-less ad cannot play it and
        // gets AD_NOT_LOADED. The ad that did load then plays in full.
        withoutMarkup.show(activity, log);
        withMarkup.show(activity, log);

        assertEquals(List.of("onLoaded", "onFailed AD_NOT_LOADED Ad can't be played",
                "onShown", "onImpression", "onUserRewarded  ", "onClosed"), log.events);
    }

    @Test
    public void loadAndShowErrors() {
        IMediationInterstitialAd noPlacement = new VungleInterstitialAdapter().createAd(activity, config("app", "", null));
        // An empty placement fails at once, with no idle needed: the load with
        // ADAPTER_PARAM_FAILURE and the show with AD_NOT_LOADED.
        noPlacement.load(log);
        noPlacement.show(activity, log);
        IMediationInterstitialAd notLoaded = new VungleInterstitialAdapter().createAd(activity, config("app", "p4", null));
        // Show before any load: Vungle reports "Ad can't be played".
        notLoaded.show(activity, log);
        CallbackLog firstLoad = new CallbackLog(false);
        notLoaded.load(firstLoad);
        // A second load on p4 cancels the first. firstLoad gets TOO_MANY_REQUESTS, and only the
        // second load's onLoaded reaches log after idle.
        notLoaded.load(log);
        idle();

        assertEquals(List.of(
                "onFailed ADAPTER_PARAM_FAILURE Vungle experienced a load error: PlacementId is empty",
                "onFailed AD_NOT_LOADED Vungle experienced a show error: PlacementId is empty",
                "onFailed AD_NOT_LOADED Ad can't be played",
                "onLoaded"), log.events);
        assertEquals(List.of("onFailed TOO_MANY_REQUESTS Vungle experienced a load error: Load attempt for placementId: p4"
                + " has been cancelled due to new load started for the placementId p4."), firstLoad.events);
    }
}
