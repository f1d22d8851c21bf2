/*
 * Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
 * Only the members the app calls; its ads are local placeholder views marked 广告, no network.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in only: the view an ad shows, a grey box with the word 广告. */
public class AdPlaceholder extends FrameLayout {
    public AdPlaceholder(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xCC, 0xCC, 0xCC));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        label.setTextSize(16);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Adds a small labelled button in the top-right corner. */
    public TextView addCornerButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(0x66, 0x66, 0x66));
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return button;
    }
}
