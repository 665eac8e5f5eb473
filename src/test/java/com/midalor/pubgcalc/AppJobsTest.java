/*
 * Drives the app's activities under Robolectric and checks what a user sees: which activity the
 * splash opens, the calculator's dialogs and toasts, and the main screen's status, saved values,
 * dialogs and banner. Main screen state lives in the "romconfig" shared preferences, which tests
 * write through submit or submitAgo and then read back through a freshly built activity. Click
 * handlers may post work, so click idles the main looper before reading the newest dialog. The
 * calculator's conversions are also run directly through its static fields.
 */
package com.midalor.pubgcalc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-9: the app as Android starts it, from SplashActivity on. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * 115,200,000 ms; the reopen tests sit one minute either side of it.
     */
    private static final long HOURS_32 = Duration.ofHours(32).toMillis();

    private String splashOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SeekBar bar = splash.findViewById(R.id.sb_check);
        // Half a second in, the countdown bar must already have moved.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bar.getProgress() > 0);
        // After 3.5 s in all the splash must have finished; if it started nothing,
        // getNextStartedActivity returns null and the next call throws.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheCalculatorWithoutTheGame() {
        assertEquals(CalCulatorActivity.class.getName(), splashOpens());
    }

    @Test
    public void splashOpensMainWithTheGameInstalled() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.tencent.ig";
        // Registering a package under that name with the shadow package manager changes the
        // splash's choice of next activity.
        shadowOf(context.getPackageManager()).installPackage(game);
        assertEquals(MainActivity.class.getName(), splashOpens());
    }

    @Test
    public void splashLeftBeforeTheCountdownOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroying the splash before its countdown ends, then idling past it, must leave no
        // activity started.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static Dialog click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Idling runs what the click posted; the result is the newest dialog, which may be an
        // older one or null.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ucToUsdShowsThePriceAndCloses() {
        CalCulatorActivity calculator = Robolectric.buildActivity(CalCulatorActivity.class).setup().get();
        ((EditText) calculator.findViewById(R.id.edt_diamond)).setText("6061");
        Dialog dialog = click(calculator, R.id.btn1);
        // 6061 UC is one 6000 pack at 99.99, one 60 pack at 0.99, and 1 left over that also costs
        // 0.99; the float sum in that order makes the text match exactly.
        assertEquals("USD need to buy 6061UC :" + (99.99f + 0.99f + 0.99f), text(dialog, R.id.txtMessage));
        assertEquals(View.GONE, dialog.findViewById(R.id.btnRate).getVisibility());
        dialog.findViewById(R.id.btnrateCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void usdToUcShowsTheUc() {
        CalCulatorActivity calculator = Robolectric.buildActivity(CalCulatorActivity.class).setup().get();
        ((EditText) calculator.findViewById(R.id.edt_usd)).setText("13");
        // 13 USD at 60 UC each gives 780.0.
        assertEquals("UC get to buy 13 USD :780.0", text(click(calculator, R.id.btn2), R.id.txtMessage));
    }

    @Test
    public void calculatorRejectsEmptyOrDecimalInput() {
        CalCulatorActivity calculator = Robolectric.buildActivity(CalCulatorActivity.class).setup().get();
        click(calculator, R.id.btn1);
        assertEquals("wrong", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check cannot pass on the earlier toast.
        ShadowToast.reset();
        ((EditText) calculator.findViewById(R.id.edt_usd)).setText("1.5");
        click(calculator, R.id.btn2);
        assertEquals("wrong", ShadowToast.getTextOfLatestToast());
        // Neither rejected input opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainWithoutNetworkAsksForIt() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is built.
        shadowOf(manager).setActiveNetworkInfo(null);
        TextView status = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tv_status);
        assertEquals("Please turn on the network connection", status.getText().toString());
        assertEquals(context.getColor(R.color.red), status.getCurrentTextColor());
    }

    private MainActivity submit(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.edt_name)).setText(name);
        ((EditText) main.findViewById(R.id.kc)).setText("10");
        ((EditText) main.findViewById(R.id.vang)).setText("20");
        ((EditText) main.findViewById(R.id.theluc)).setText("30");
        click(main, R.id.hack);
        return main;
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("romconfig", 0);
    }

    @Test
    public void submitSavesTheValuesAndOpensTheRateDialog() {
        long before = System.currentTimeMillis();
        submit("player");
        assertTrue(prefs().getBoolean("ok", false));
        assertEquals("player", prefs().getString("hack", null));
        assertEquals("10", prefs().getString("kc", null));
        assertEquals("20", prefs().getString("vang", null));
        assertEquals("30", prefs().getString("theluc", null));
        // The time is stored during the submit, so it is no earlier than the moment read before
        // it.
        assertTrue(prefs().getLong("time", 0) >= before);
        assertEquals("Please wait for results after 24 hours", text(ShadowDialog.getLatestDialog(), R.id.txtMessage));
    }

    @Test
    public void submitWithoutNameAsksForIt() {
        submit("");
        assertEquals("Enter Username", ShadowToast.getTextOfLatestToast());
        // An empty name stops the submit before anything is saved.
        assertFalse(prefs().contains("ok"));
    }

    @Test
    public void rateDialogOpensTheStoreOrCloses() {
        MainActivity main = submit("player");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnrateCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second submit opens a new rate dialog; its rate button must start a view intent for
        // the app's store page and close that dialog.
        click(main, R.id.hack).findViewById(R.id.btnRate).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.midalor.pubgcalc", store.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Submits, then moves the saved time back as if millisAgo had passed since. */
    private void submitAgo(long millisAgo) {
        submit("player");
        // commit writes synchronously, so an activity built next reads the shifted time.
        prefs().edit().putLong("time", prefs().getLong("time", 0) - millisAgo).commit();
    }

    @Test
    public void reopenWithin32HoursShowsTheSavedValues() {
        // One minute short of 32 hours still restores the saved name and numbers and shows
        // "Hacking".
        submitAgo(HOURS_32 - 60_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Hacking", text(main, R.id.tv_status));
        assertEquals("player", text(main, R.id.edt_name));
        assertEquals("10", text(main, R.id.kc));
        assertEquals("20", text(main, R.id.vang));
        assertEquals("30", text(main, R.id.theluc));
    }

    @Test
    public void reopenAfter32HoursWarnsAndEitherButtonClears() {
        // Each pass submits again because the previous pass's button cleared the saved state.
        for (int button : new int[] {R.id.btnOk, R.id.btnhuy}) {
            // One minute past 32 hours the main screen opens a dialog with text in hacktv instead
            // of restoring values.
            submitAgo(HOURS_32 + 60_000);
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(text(dialog, R.id.hacktv).isEmpty());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(prefs().getBoolean("ok", true));
            assertEquals("", prefs().getString("hack", null));
        }
    }

    @Test
    public void mainShowsTheBannerUntilDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup container = controller.get().findViewById(R.id.adContainer);
        // Setup loads one banner view; pause and resume leave it, and destroy removes it.
        assertEquals(1, container.getChildCount());
        controller.pause().resume().pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    private static float usdFor(int uc) {
        // The conversions work on static fields; zeroing the result first keeps a value from an
        // earlier call out of this one.
        CalCulatorActivity.usdCost = 0;
        CalCulatorActivity.pendingDiamonds = uc;
        CalCulatorActivity.convertDiamonds6000();
        return CalCulatorActivity.usdCost;
    }

    private static float ucFor(int usd) {
        CalCulatorActivity.diamondTotal = 0;
        CalCulatorActivity.pendingUsd = usd;
        CalCulatorActivity.convertUsd99_99();
        return CalCulatorActivity.diamondTotal;
    }

    @Test
    public void packArithmeticCountsEachPackAndTheRest() {
        // 11341 UC is one each of the 6000, 3000, 1500, 600, 180 and 60 packs plus 1 left over
        // priced at 0.99; 59 UC is all remainder, so 0.99, and 0 UC costs nothing.
        assertEquals(99.99 + 49.99 + 24.99 + 9.99 + 2.99 + 0.99 + 0.99, usdFor(11341), 0.001);
        assertEquals(0.99, usdFor(59), 0.001);
        assertEquals(0, usdFor(0), 0);
        // Each expected total is 60 UC per USD: 189 × 60 = 11340, and 0 USD gives 0.
        assertEquals(6000 + 3000 + 1500 + 600 + 180 + 60, ucFor(189), 0);
        assertEquals(0, ucFor(0), 0);
    }
}
