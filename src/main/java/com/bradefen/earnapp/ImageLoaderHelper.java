/*
 * Fetches an image on a new background thread for each call and posts the decoded bitmap to the
 * main looper; it is applied there only if the view's tag still holds the same URL.
 */
package com.bradefen.earnapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an offer's image from its URL off the main thread and shows it in the given ImageView.
 * A failed download leaves the view as it is.
 */
public class ImageLoaderHelper {

    public static void loadInto(final String url, final ImageView imageView) {
        // Rows are recycled: the tag tells a late answer which URL the view now wants.
        imageView.setTag(R.id.ivThumb, url);
        new Thread(new Runnable() {
            @Override public void run() {
                final Bitmap bitmap;
                // try-with-resources closes the stream even when decoding fails. Any exception,
                // including a malformed URL, ends the thread with nothing posted.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return;
                }
                // decodeStream returns null for data it cannot decode, and that case is dropped as
                // well.
                if (bitmap == null) return;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        // The tag is read on the main thread, after any later loadInto call has
                        // replaced it, so a stale bitmap is skipped.
                        if (url.equals(imageView.getTag(R.id.ivThumb))) imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }
}
