/*
 * Tests the first launch. launch resolves and starts the launcher activity, consent waits for the
 * agreement popup, and firstRun chains the two with an accept to reach MainActivity. The tests
 * answer the splash's permission request by calling onRequestPermissionsResult directly. They
 * check which popup appears, that accepting registers and stores a customKey before home opens,
 * that a failed registration brings the consent back, that declining twice closes the splash, and
 * how the location popup behaves after a refusal. Values stored through SPUtils stay for the rest
 * of a test, so a second launch sees what the first one stored.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.valtalia.sky.dialog.AgreementPop2;
import com.valtalia.sky.dialog.LocationPop;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.ui.activity.WelcomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** The splash, its permission request, the two-step consent and registration. */
public class FirstRunTest extends AppTestBase {
    /**
     * The action carried by the intent that requestPermissions starts for the system permission
     * dialog.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Launches the app as the launcher does: the MAIN/LAUNCHER activity the package manager resolves. */
    static WelcomeActivity launch() {
        // Limiting the query to this app's package makes resolveActivity return its own launcher
        // entry. The assert below checks that this entry is WelcomeActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        assertEquals(WelcomeActivity.class.getName(), info.activityInfo.name);
        WelcomeActivity splash = start(WelcomeActivity.class, launch);
        // The permission dialog, when asked for, is the first screen the splash starts: take it off the list.
        Intent first = shadowOf(splash).peekNextStartedActivity();
        if (first != null && REQUEST_PERMISSIONS.equals(first.getAction())) {
            shadowOf(splash).getNextStartedActivity();
        }
        return splash;
    }

    /** Waits for the consent popup, shown once the splash has faded in. */
    static View consent() {
        // Polls until a popup exists and is showing, then returns its content view so buttons can
        // be clicked in it.
        idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    /** A first run accepted at once: returns the home screen it opens. */
    static MainActivity firstRun() {
        WelcomeActivity splash = launch();
        consent().findViewById(R.id.tv_pop_agreement_1_confirm).performClick();
        // Registration replies on an io thread, so the test waits until the splash has started
        // something before following it to MainActivity.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash, MainActivity.class);
    }

    private static void answer(Activity activity, PermissionsRequest request, int result) {
        // Gives the same result to every requested permission. It then advances the main looper
        // 100 ms so the splash can react to the answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idleFor(100);
    }

    @Test
    public void firstRunConsentsRegistersAndOpensHome_laterLaunchGoesStraightOn() {
        WelcomeActivity splash = launch();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        // Granting in the shadow application too means later permission checks by the app see the
        // grant, not only this callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        answer(splash, request, PackageManager.PERMISSION_GRANTED);
        // The grant is remembered under isPermitted.
        assertTrue(SPUtils.getBoolean("isPermitted", false));
        View consent = consent();
        PopupWindow pop = latestPopup();
        assertTrue("no location popup when granted", pop instanceof AgreementPop2);
        assertEquals(View.VISIBLE, consent.findViewById(R.id.ll_pop_agreement_1).getVisibility());
        // Nothing has started yet, because the home screen waits for the consent.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        consent.findViewById(R.id.tv_pop_agreement_1_confirm).performClick();
        assertFalse(pop.isShowing());
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The customKey is stored by the time the home screen starts, and it is not empty.
        String key = SPUtils.getString("customKey", "");
        assertNotEquals("", key);
        MainActivity main = follow(splash, MainActivity.class);
        idleUntil(() -> text(main, R.id.main_tv_city).length() > 0);
        assertNotEquals("", text(main, R.id.main_tv_temperature));

        // Next launch: the stored user goes straight to the home screen, with no consent again.
        WelcomeActivity again = launch();
        // Advances the main looper 5.1 s and then settles, before checking what the second splash
        // started.
        idleFor(5_100);
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The latest popup is still the first launch's, so this launch showed no consent popup.
        assertSame(pop, latestPopup());
        // On this launch the splash starts home without finishing itself.
        assertFalse(again.isFinishing());
        assertEquals(key, SPUtils.getString("customKey", ""));
    }

    /** A consent whose registration fails is asked for again on the next launch (a fixed fault). */
    @Test
    public void failedRegistrationAsksForConsentAgain() {
        WelcomeActivity splash = launch();
        View consent = consent();
        PopupWindow first = latestPopup();
        // Stopping the server makes the registration request fail, so nothing starts and no
        // customKey is kept.
        server.stop();
        consent.findViewById(R.id.tv_pop_agreement_1_confirm).performClick();
        settle();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // startServer creates a new server with empty state and points the app at its URL again.
        startServer();
        WelcomeActivity again = launch();
        consent = consent();
        // A different popup object shows that consent was offered again on the new launch.
        assertNotSame(first, latestPopup());
        consent.findViewById(R.id.tv_pop_agreement_1_confirm).performClick();
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        follow(again, MainActivity.class);
        assertNotEquals("", SPUtils.getString("customKey", ""));
    }

    @Test
    public void decliningTwiceClosesTheSplash() {
        WelcomeActivity splash = launch();
        View consent = consent();
        View first = consent.findViewById(R.id.ll_pop_agreement_1), second = consent.findViewById(R.id.ll_pop_agreement_2);
        // Cancelling the first step shows the second prompt. The first becomes INVISIBLE, not
        // GONE, and the popup stays up.
        consent.findViewById(R.id.tv_pop_agreement_1_cancel).performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertTrue(latestPopup().isShowing());
        // "Agree" on the second step goes back to the first prompt.
        consent.findViewById(R.id.tv_pop_agreement_2_confirm).performClick();
        // The first prompt is visible again after agreeing on the second step.
        assertEquals(View.VISIBLE, first.getVisibility());
        consent.findViewById(R.id.tv_pop_agreement_1_cancel).performClick();
        consent.findViewById(R.id.tv_pop_agreement_2_cancel).performClick();
        settle();
        // Cancelling both steps finishes the splash and closes the popup. It starts no screen and
        // stores no customKey.
        assertTrue(splash.isFinishing());
        assertFalse(latestPopup().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", SPUtils.getString("customKey", ""));
    }

    @Test
    public void refusedPermissionShowsLocationPop_whoseButtonAsksAgain_laterAndCloseDismiss() {
        WelcomeActivity splash = launch();
        PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // A denial opens LocationPop and shows its failure text.
        answer(splash, first, PackageManager.PERMISSION_DENIED);
        PopupWindow pop = latestPopup();
        assertTrue(pop instanceof LocationPop);
        assertTrue(pop.isShowing());
        View view = pop.getContentView();
        assertEquals("开启定位失败", text(view, R.id.tv_location_value));

        // Its button asks again: a new request object is recorded with the same request code, and
        // the popup stays up.
        view.findViewById(R.id.tv_location).performClick();
        PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(first.requestCode, again.requestCode);
        assertTrue(pop.isShowing());
        // Refused again: the popup stays, and no second one opens.
        answer(splash, again, PackageManager.PERMISSION_DENIED);
        // The latest popup is still the same LocationPop, and tv_later then dismisses it.
        assertSame(pop, latestPopup());
        view.findViewById(R.id.tv_later).performClick();
        assertFalse(pop.isShowing());

        // A new launch denied again opens a new LocationPop.
        WelcomeActivity next = launch();
        answer(next, shadowOf(next).getLastRequestedPermission(), PackageManager.PERMISSION_DENIED);
        PopupWindow second = latestPopup();
        assertTrue(second instanceof LocationPop);
        assertNotSame(pop, second);
        // Its close icon dismisses it, as tv_later did before.
        second.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(second.isShowing());
    }
}
