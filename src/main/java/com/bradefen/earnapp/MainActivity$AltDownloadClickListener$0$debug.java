/*
 * Handles the alternate download button of a dialog by opening downloadUrl with a VIEW intent.
 * When forceUpdate is set, it also finishes the main activity.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MainActivity$AltDownloadClickListener$0$debug {
    public static final void onClick(MainActivity.AltDownloadClickListener listener, DialogInterface dialog, int which) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(listener);
            thread.onObjectVariableDeclare("dialog", 1);
            thread.onVariableWrite(1, dialog);
            thread.onIntVariableDeclare("which", 2);
            thread.onVariableWrite(2, which);
            thread.onStatementStart(563);
            thread.onObjectVariableDeclare("intent", 4);
            // Uri.parse does not validate its input. A malformed downloadUrl only fails at
            // startActivity, which throws ActivityNotFoundException when no app handles the
            // intent; the catch below rethrows it.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(listener.downloadUrl));
            thread.onVariableWrite(4, intent);
            thread.onStatementStart(564);
            MainActivity.AltDownloadClickListener.getOuter(listener).startActivity(intent);
            thread.onStatementStart(565);
            // finish runs after startActivity, so a forced update closes this activity only when
            // launching the viewer did not throw.
            if (listener.forceUpdate) {
                thread.onStatementStart(566);
                MainActivity.AltDownloadClickListener.getOuter(listener).finish();
            }
            thread.onStatementStart(568);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
