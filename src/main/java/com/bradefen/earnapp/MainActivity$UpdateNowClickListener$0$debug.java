/*
 * Runs when the update dialog's button is pressed: it opens the listener's downloadUrl in an app
 * that can view it and, for a forced update, closes the activity afterwards. Entry, both
 * arguments, the intent and each statement are reported to the ADRTThread returned by
 * onMethodEnter.
 */
package com.bradefen.earnapp;

/**
 * Traced copy of the dialog click handler of MainActivity.UpdateNowClickListener. Each statement is reported
 * to the ADRT thread before it runs.
 */
public class MainActivity$UpdateNowClickListener$0$debug {
    public static final void onClick(MainActivity.UpdateNowClickListener _this, android.content.DialogInterface dialog, int which) {
        adrt.ADRTThread _adrtThread = adrt.ADRT.onMethodEnter(66);
        try {
            _adrtThread.onThisAvailable(_this);
            // dialog and which are only recorded; the action is the same whichever button fired
            // the click.
            _adrtThread.onObjectVariableDeclare("dialog", 1);
            _adrtThread.onVariableWrite(1, dialog);
            _adrtThread.onIntVariableDeclare("which", 2);
            _adrtThread.onVariableWrite(2, which);
                    _adrtThread.onStatementStart(609);
                    // Open download URL
                    _adrtThread.onObjectVariableDeclare("intent", 4);
                    // Uri.parse does not check downloadUrl. A bad value only fails in
                    // startActivity, which throws if no app can handle the view request.
                    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(_this.downloadUrl));
                    _adrtThread.onVariableWrite(4, intent);
                    _adrtThread.onStatementStart(610);
                    // The intent names no target class, so the system picks an app that handles
                    // the URL.
                    MainActivity.UpdateNowClickListener.getOuter(_this).startActivity(intent);
                    _adrtThread.onStatementStart(611);
                    // Close the activity if force update is required
                    if (_this.forceUpdate) {
                        _adrtThread.onStatementStart(612);
                        // This runs only after startActivity has returned. If the launch throws,
                        // the activity stays open.
                        MainActivity.UpdateNowClickListener.getOuter(_this).finish();
                    }
                    _adrtThread.onStatementStart(614);
        } finally {
            // The finally block balances onMethodEnter even when startActivity throws.
            _adrtThread.onMethodExit();
        }
    }
}
