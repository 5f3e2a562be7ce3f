/*
 * Only the port of the app's own Supabase URL is used, so the app's requests reach the local
 * server unchanged. The ANDROID_ID is a name-based UUID of the host name with hyphens removed, cut
 * to 16 hex characters, so a given host gets the same device each run. After the main looper has
 * been idled, the decor view is drawn into a bitmap, which needs native graphics mode.
 */
package com.bradefen.earnapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import supabase.SupabaseStandIn;

/**
 * The start (mvn test -Pstart): brings up the Supabase stand-in with its sample rows, launches
 * MainActivity as Android launches its launcher activity, lets the startup requests be answered
 * and saves a picture of the window as target/start.png. An example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The server listens on the port taken from supabase_url, so the app's requests reach it
        // as they are.
        SupabaseStandIn server = new SupabaseStandIn(Uri.parse(context.getString(R.string.supabase_url)).getPort());
        server.loadFile("stubs/supabase/sample-data.json");
        server.start();
        // The device's ANDROID_ID is the host's to give.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.nameUUIDFromBytes(InetAddress.getLocalHost().getHostName().getBytes()).toString()
                        .replace("-", "").substring(0, 16));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Lets startup work posted with a delay of up to 400 ms run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // Requests are answered on other threads. 100 rounds of a 20 ms sleep followed by
            // idle() give them about two seconds and run each callback they post to the main
            // looper.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = main.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; native graphics mode makes draw()
            // render real pixels.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality argument 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("EarnApp started against the stand-in; users rows: " + server.rows("users")
                    + "; picture: target/start.png");
        } finally {
            // Stopping in finally frees the port even if the launch or the drawing throws.
            server.stop();
        }
    }
}
