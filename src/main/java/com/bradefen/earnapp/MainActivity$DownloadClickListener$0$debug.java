/*
 * Opens the update download link when the update dialog's button is pressed, and closes the
 * activity afterward when the update is mandatory.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MainActivity$DownloadClickListener$0$debug {
    public static final void onClick(MainActivity.DownloadClickListener listener, DialogInterface dialog, int which) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(listener);
            thread.onObjectVariableDeclare("dialog", 1);
            thread.onVariableWrite(1, dialog);
            thread.onIntVariableDeclare("which", 2);
            thread.onVariableWrite(2, which);
            thread.onStatementStart(506);
            thread.onObjectVariableDeclare("intent", 4);
            // An ACTION_VIEW intent carrying the parsed downloadUrl lets the system pick the
            // installed app that handles the link, such as a browser for an http address.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(listener.downloadUrl));
            thread.onVariableWrite(4, intent);
            thread.onStatementStart(507);
            MainActivity.DownloadClickListener.getOuter(listener).startActivity(intent);
            thread.onStatementStart(508);
            // finish() comes after startActivity, so the viewer is launched first. With
            // forceUpdate false, the activity stays open and the user can keep using it.
            if (listener.forceUpdate) {
                thread.onStatementStart(509);
                MainActivity.DownloadClickListener.getOuter(listener).finish();
            }
            thread.onStatementStart(511);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
