package com.jalvario.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvario.sdk.helper.LogTag;

/**
 * Views and actions that the reward, landing and splash screens share.
 */
public class ViewUtil {

    /** A control with a word on it: white on a dark plate, readable over any ad. */
    public static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    /** The ad's icon beside its title and description. */
    public static LinearLayout infoBar(Context context, String icon, String title, String desc) {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xCC222222);
        bar.setPadding(16, 16, 16, 16);
        ImageView iconView = new ImageView(context);
        HttpUtil.loadImage(iconView, icon);
        bar.addView(iconView, 120, 120);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(16, 0, 0, 0);
        TextView titleView = label(context, title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(titleView);
        texts.addView(label(context, desc));
        bar.addView(texts);
        return bar;
    }

    public static void openLink(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Throwable e) {
            LogTag.d("ViewUtil", "no app opens " + url);
        }
    }
}
