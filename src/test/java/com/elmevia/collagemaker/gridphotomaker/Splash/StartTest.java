/*
 * Robolectric tests for the start flow: the splash screen, its exit dialog screen, the works list,
 * and the games and policy web pages. reset gives every test mounted storage, a cleared
 * AppFolders, a fresh AdConfig, unset media sort order and filter, and an empty
 * MobileAds.requestedUnits list. That list records which ad unit ids were asked for. open follows
 * the chain of screens: it checks the class of the intent the previous screen started last, then
 * builds and sets up that screen from the same intent. Ad tests swap in their own AdConfig through
 * the static Splash_Activity.adConfig.
 */
package com.elmevia.collagemaker.gridphotomaker.Splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.UserWorkActivity;
import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.MediaScanActivity;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.ads.config.AdConfig;
import app.media.config.MediaConfig;
import app.util.AppFolders;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void reset() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppFolders.instance = null;
        // A new AdConfig per test, so settings one test sets do not leak into the next. The
        // launcher test expects ads to end up off and the games page to be the bundled games.html.
        Splash_Activity.adConfig = new AdConfig();
        MediaConfig.INSTANCE.sortOrder = null;
        MediaConfig.INSTANCE.filter = null;
        MobileAds.requestedUnits.clear();
    }

    // Starts the screen that `from` started last, after checking it is the expected one.
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call checks a newer start.
        // If nothing was started, the next line fails on null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void launcherReadsSettingsAndOpensEachChoice() {
        // Building the splash is what fills adConfig; the next two asserts check what it read.
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertEquals(0, Splash_Activity.adConfig.getIsAdmobEnable());
        assertEquals("file:///android_asset/games.html", Splash_Activity.adConfig.getPlayGames());

        splash.findViewById(R.id.btn_start).performClick();
        // Tapping start must set the media sort order and filter before the picker opens.
        assertNotNull(MediaConfig.INSTANCE.sortOrder);
        assertNotNull(MediaConfig.INSTANCE.filter);
        open(splash, MediaScanActivity.class);

        splash.findViewById(R.id.btn_works).performClick();
        UserWorkActivity works = open(splash, UserWorkActivity.class);
        // With AdMob off, opening the works screen asks for no ad units at all.
        assertTrue(MobileAds.requestedUnits.isEmpty());
        works.findViewById(R.id.llgame).performClick();
        GameZopActivity games = open(works, GameZopActivity.class);
        assertEquals("file:///android_asset/games.html", shadowOf(games.webView).getLastLoadedUrl());

        splash.findViewById(R.id.btn_privacy).performClick();
        PolicyActivity policy = open(splash, PolicyActivity.class);
        assertEquals("file:///android_asset/privacy.html", shadowOf(policy.webView).getLastLoadedUrl());
        // A mail link goes to another app; the back arrow closes the page.
        shadowOf(policy.webView).getWebViewClient().shouldOverrideUrlLoading(policy.webView, "mailto:a@b.c");
        assertEquals("mailto:a@b.c", shadowOf(policy).getNextStartedActivity().getDataString());
        // With no app for the link, the page stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(policy.webView).getWebViewClient().shouldOverrideUrlLoading(policy.webView, "tel:123"));
        policy.backBtn.performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backAsksOnExitScreenAndYesClosesTheApp() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        splash.onBackPressed();
        // The exit screen is started for a result; the splash decides whether to close from the
        // result code alone.
        ShadowActivity.IntentForResult ask = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Exit_Activity.class.getName(), ask.intent.getComponent().getClassName());

        Exit_Activity no = Robolectric.buildActivity(Exit_Activity.class, ask.intent).setup().get();
        // Back on the exit screen is ignored; only the two buttons close it.
        no.onBackPressed();
        assertFalse(no.isFinishing());
        no.noBtn.performClick();
        assertTrue(no.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
        // receiveResult feeds the result into the splash's onActivityResult as if the exit screen
        // had returned it. Canceled must keep the splash open.
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertFalse(splash.isFinishing());

        // A second exit screen is built from the same intent to try the yes path.
        Exit_Activity yes = Robolectric.buildActivity(Exit_Activity.class, ask.intent).setup().get();
        yes.yesBtn.performClick();
        assertTrue(yes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rateOpensStoreOrSaysGooglePlayIsMissing() {
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // With no store app registered and activity checking on, the rate button has nothing to
        // start and must fall back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        exit.rateBtn.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        // This intent must equal the one the rate button builds, same action and Play Store URL
        // with this package's id. Otherwise the registered ResolveInfo would not match.
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + exit.getPackageName()));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store.app";
        storeApp.activityInfo.name = "store.app.Details";
        shadowOf(exit.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        exit.rateBtn.performClick();
        assertEquals(store.getData(), shadowOf(exit).getNextStartedActivity().getData());
    }

    @Test
    public void adsOnAskForTheConfiguredUnitsAndScreensStillWork() {
        // AdMob on with two named units and the bundled games page.
        AdConfig on = new AdConfig();
        on.isAdmobEnable = 1;
        on.adMobNative = "native-unit";
        on.adMobInter = "inter-unit";
        on.playGames = "file:///android_asset/games.html";
        Splash_Activity.adConfig = on;

        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // The exit screen asks for the native unit exactly once.
        assertEquals(Arrays.asList("native-unit"), MobileAds.requestedUnits);
        exit.yesBtn.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());

        // Cleared so the next assert counts only the works screen's requests.
        MobileAds.requestedUnits.clear();
        UserWorkActivity works = Robolectric.buildActivity(UserWorkActivity.class).setup().get();
        // The works screen asks for the native unit twice and then the interstitial unit, in that
        // order.
        assertEquals(Arrays.asList("native-unit", "native-unit", "inter-unit"), MobileAds.requestedUnits);
        // No ad ever loads: the ad layout stays hidden and the games page opens at once.
        assertEquals(View.GONE, works.findViewById(R.id.adLayout).getVisibility());
        works.findViewById(R.id.llgame).performClick();
        GameZopActivity games = open(works, GameZopActivity.class);
        assertEquals(on.playGames, shadowOf(games.webView).getLastLoadedUrl());
    }
}
