/*
 * Bridges a menu tap from the listener object to its owning MainActivity.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

/**
 * Click handler whose only effect is opening the menu dialog. The view argument is recorded but
 * never read.
 */
public class MainActivity$MenuClickListener$0$debug {
    public static final void onClick(MainActivity.MenuClickListener _this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(73);
            // getOuter returns the MainActivity instance that owns this listener, so the dialog
            // opens in that activity. If showMenuDialog throws, the catch below still reports the
            // exit and then rethrows.
            MainActivity.MenuClickListener.getOuter(_this).showMenuDialog();
            thread.onStatementStart(74);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // The exit is recorded on the throwing path too, so every onMethodEnter is paired
            // before the exception propagates.
            thread.onMethodExit();
            throw e;
        }
    }
}
