package com.jalvario.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import e.c.a.e_2;

/**
 * Shows an ad view in a dialog when its activity can't start; cancelling it closes the ad.
 */
public class RewardDialog extends Dialog {

    public RewardDialog(Context context, int theme, View view, boolean cancelable, final e_2 listener) {
        super(context, theme);
        setContentView(view);
        setCancelable(cancelable);
        setOnCancelListener(dialog -> listener.onAdClose());
    }
}
