/*
 * Tests the hidden way into SecretVideoActivity and the screen itself. tap() clicks the home gift
 * icon with 1.9 s gaps and returns the PIN dialog if it is up; enter() types into that dialog and
 * confirms. The first test shows that a 2.1 s pause restarts the tap count, that seven counted
 * taps bring up the PIN dialog and that only the right PIN starts the screen. The second test
 * checks that each video button loads and starts its own video.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

/** Job 6's gift icon (seven quick taps, then the PIN) and job 13, the secret video screen. */
public class SecretVideoTest extends AppTestBase {

    /** Taps the gift icon the given number of times, 1.9 s apart, and returns the PIN dialog if one is showing. */
    private static AlertDialog tap(View gift, int times) {
        for (int i = 0; i < times; i++) {
            if (i > 0) advance(1900);
            gift.performClick();
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog from an earlier round may still be the latest one, so it counts only while it
        // is showing and titled Enter PIN.
        boolean pin = latest != null && latest.isShowing() && "Enter PIN".equals(shadowOf(latest).getTitle().toString());
        return pin ? latest : null;
    }

    /**
     * The PIN dialog's custom view must be the EditText. settle() lets the click's work finish
     * before the caller looks for a started activity.
     */
    private static void enter(AlertDialog pin, String text) {
        ((EditText) shadowOf(pin).getView()).setText(text);
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void sevenQuickGiftTapsAndTheRightPinOpenTheSecretScreen() {
        // Marks the referral prompt as already shown, so the launch opens no dialog besides the
        // ones these taps cause.
        context.getSharedPreferences("earnapp_prefs", 0).edit().putBoolean("referral_prompt_shown", true).commit();
        MainActivity main = launchMain();
        shadowOf(main).clearNextStartedActivities(); // the notification permission request
        View gift = main.findViewById(R.id.giftIconHome);

        // Six taps are one short of the seven needed.
        assertNull(tap(gift, 6));
        advance(2100);
        // After a 2.1 s pause these three taps start a new count instead of making nine.
        assertNull(tap(gift, 3));
        advance(2100); // the count starts again
        assertNull(tap(gift, 4));
        // No time passes between the fourth and fifth tap, so this call completes seven quick
        // taps.
        AlertDialog pin = tap(gift, 3);
        assertTrue(pin != null);
        // A wrong PIN starts no activity.
        enter(pin, "1234");
        assertNull(shadowOf(main).getNextStartedActivity());

        pin = tap(gift, 7);
        assertTrue(pin != null);
        enter(pin, "YOUR_SECRET_PIN");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SecretVideoActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachVideoButtonPlaysItsOwnVideo() {
        SecretVideoActivity screen = Robolectric.buildActivity(SecretVideoActivity.class,
                new Intent(context, SecretVideoActivity.class)).setup().get();
        VideoView player = screen.findViewById(R.id.videoPlayer);
        assertSame(player, screen.videoPlayer);
        int[] buttons = {R.id.btnVideo1, R.id.btnVideo2, R.id.btnVideo3};
        // Going from the third button down to the first means each click replaces a video already
        // set, so a button that kept the old URI would fail.
        for (int n = 3; n >= 1; n--) {
            screen.findViewById(buttons[n - 1]).performClick();
            // The expected URI is the configured Supabase URL plus the public storage path of
            // video1.mp4 to video3.mp4.
            assertEquals(context.getString(R.string.supabase_url) + "/storage/v1/object/public/videos/video" + n + ".mp4",
                    shadowOf(player).getVideoURIString());
            assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
            assertTrue(player.isPlaying());
        }
    }
}
