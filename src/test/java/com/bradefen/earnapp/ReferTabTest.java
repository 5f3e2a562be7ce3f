/*
 * Drives the Refer tab of MainActivity. It checks the code shown, copying it with its toast, both
 * share buttons and the friends-joined count. Each share must start a chooser around a plain-text
 * send, which sharedText unwraps. The count is fetched again when the tab is shown, not while it
 * stays hidden.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the Refer tab's code, copying, sharing and the count of friends who joined with the code. */
public class ReferTabTest extends AppTestBase {
    static final String CODE = "A1B2C3D"; // the first seven characters of DEVICE_ID, upper case

    /**
     * Consumes the next started activity, so it must be called once per share click, in click
     * order.
     */
    private static String sharedText(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void referTabShowsCopiesAndSharesTheCodeAndCountsFriends() {
        // The only user row was referred by a different code, so the count starts at 0.
        server.load("{\"users\":[{\"device_id\":\"other\",\"referral_code\":\"OTHER00\",\"referred_by\":\"ZZZZZZZ\"}]}");
        MainActivity main = launchMain();
        main.findViewById(R.id.navRefer).performClick();
        settle();
        ReferFragment refer = (ReferFragment) main.referFragment;
        TextView count = main.findViewById(R.id.tvReferralCount);
        assertEquals(CODE, ((TextView) main.findViewById(R.id.tvReferralCode)).getText().toString());
        waitUntil(() -> "Friends joined: 0".equals(count.getText().toString()));

        main.findViewById(R.id.btnCopyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.btnShareLink).performClick();
        String link = sharedText(main);
        // The share-link text names the app package and the code, and the tab shows that same
        // link.
        assertTrue(link, link.contains("com.bradefen.earnapp") && link.contains(CODE));
        assertEquals(link, refer.tvReferralLink.getText().toString());
        main.findViewById(R.id.btnShare).performClick();
        String invite = sharedText(main);
        // The invite wraps the link: it names the code and ends with the exact link, so it must
        // differ from the link alone.
        assertTrue(invite, invite.contains("code " + CODE) && invite.endsWith(link) && !invite.equals(link));

        server.load("{\"users\":[{\"device_id\":\"f1\",\"referred_by\":\"" + CODE + "\"},"
                + "{\"device_id\":\"f2\",\"referred_by\":\"" + CODE + "\"}]}");
        main.findViewById(R.id.navHome).performClick();
        settle();
        // Leaving the tab does not refresh the count, so it still reads 0 after the two friend
        // rows are added; going back to Refer brings it to 2.
        assertEquals("Friends joined: 0", count.getText().toString());
        main.findViewById(R.id.navRefer).performClick();
        waitUntil(() -> "Friends joined: 2".equals(count.getText().toString()));
    }
}
