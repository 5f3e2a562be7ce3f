/*
 * Gives each button a click listener that holds its own video number. A tap streams that number's
 * file from the backend's public storage into the single VideoView.
 */
package com.bradefen.earnapp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

/**
 * Opened from Home with the secret PIN: a video player and three buttons, each playing its own
 * video from the backend's public storage (bucket "videos").
 */
public class SecretVideoActivity extends Activity {
    VideoView videoPlayer;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_secret_video);
        videoPlayer = findViewById(R.id.videoPlayer);

        findViewById(R.id.btnVideo1).setOnClickListener(new PlayClickListener(1));
        findViewById(R.id.btnVideo2).setOnClickListener(new PlayClickListener(2));
        findViewById(R.id.btnVideo3).setOnClickListener(new PlayClickListener(3));
    }

    class PlayClickListener implements View.OnClickListener {
        /**
         * Holds the value 1, 2 or 3 from onCreate, and this value alone selects the file name.
         */
        final int number;
        PlayClickListener(int number) { this.number = number; }

        @Override public void onClick(View v) {
            // Button 2, for example, loads video2.mp4 from the videos bucket under the configured
            // supabase_url. Each tap replaces what the player was showing and starts it.
            String url = getString(R.string.supabase_url) + "/storage/v1/object/public/videos/video" + number + ".mp4";
            videoPlayer.setVideoURI(Uri.parse(url));
            videoPlayer.start();
        }
    }
}
