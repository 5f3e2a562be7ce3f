/*
 * Shared setup for the Robolectric tests. Before each test it starts one SupabaseStandIn server on
 * the port parsed from the supabase_url resource; because the field is static, this happens only
 * once per JVM. It then empties the server, sets the device's ANDROID_ID to DEVICE_ID and points
 * SupabaseClient at the same URL. Tests drive the main looper through waitUntil, settle and
 * advance: the first polls a condition, the second waits a fixed real time, and the third moves
 * the paused clock. launchMain combines advance and settle to bring MainActivity past its startup
 * work.
 */
package com.bradefen.earnapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import supabase.SupabaseStandIn;

/** Runs the app against the Supabase stand-in on the port that the app's supabase_url names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Written as ANDROID_ID before every test, so tests can match the device_id of rows the app
     * sends against this value.
     */
    static final String DEVICE_ID = "a1b2c3d4e5f60718";
    static SupabaseStandIn server;
    Context context;
    TimeZone savedZone;

    @Before
    public void startServer() {
        savedZone = TimeZone.getDefault();
        context = RuntimeEnvironment.getApplication();
        // The server is kept across tests and emptied by clear below rather than restarted. Tests
        // that stop it start it again in their finally blocks.
        if (server == null) {
            server = new SupabaseStandIn(Uri.parse(context.getString(R.string.supabase_url)).getPort());
            server.start();
        }
        server.clear();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Re-initialised each test with the same URL the port came from, so the app's requests
        // reach the server opened above.
        SupabaseClient.init(context.getString(R.string.supabase_url), context.getString(R.string.supabase_anon_key));
    }

    /** Tests may set their own time zone; each gets the machine's back. */
    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(savedZone);
    }

    /** Runs the main looper until the condition holds, letting server answers arrive meanwhile. */
    static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10 s of real time. The looper is idled on every round so callbacks
        // posted by network threads run before the condition is checked. The 20 ms sleep gives
        // those threads time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets the server answer whatever is in flight: runs the main looper for a short while. */
    static void settle() {
        // Waits a fixed 400 ms of real time with no condition. The final idle runs anything posted
        // during the last sleep.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused main looper's clock forward and runs the delayed messages that fall due
     * within millis. Unlike the other two helpers it waits no real time.
     */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts MainActivity as the launcher does and runs its 400 ms startup checks. */
    static MainActivity launchMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // advance fires the delayed startup work first, then settle lets the requests that work
        // sent be answered.
        advance(400);
        settle();
        return controller.get();
    }
}
