package com.jalvario.sdk.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import e.c.a.b;
import e.c.a.c;
import e.c.a.d_2;

/**
 * Shows the ad view that d_2.ʻ holds under the "map_key" extra. ArApiProcesser calls b on instances
 * it makes by reflection, so finishRewoard and showDialog act on the reward activity on screen.
 */
public class ArRewardPortraitADActivity extends Activity implements b {
    private static Activity showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = this;
        Object view = d_2.ʻ == null ? null : d_2.ʻ.get(getIntent().getStringExtra("map_key"));
        if (view instanceof View) {
            setContentView((View) view);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (showing == this) {
            showing = null;
        }
        super.onDestroy();
    }

    @Override
    public void finishRewoard() {
        if (showing != null) {
            showing.finish();
        }
    }

    @Override
    public void showDialog(final c callback) {
        final Activity activity = showing;
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("现在关闭将无法获得奖励，确定关闭吗？")
                .setNegativeButton("取消", (dialog, which) -> callback.cancel())
                .setPositiveButton("确定", (dialog, which) -> {
                    callback.sure();
                    activity.finish();
                })
                .show();
    }

    @Override
    public Activity getRewardContex() {
        return this;
    }
}
