/*
 * Stand-in for the content SDK's widget (see DPSdk): one placeholder fragment naming its feed. A tap
 * on a news feed's placeholder opens its item in the feed's place and tells the news listener.
 */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class IDPWidget {
    private final String feedName;
    private final String channel;
    private final IDPNewsListener listener;
    private WidgetFragment fragment;

    IDPWidget(String feedName, String channel, IDPNewsListener listener) {
        this.feedName = feedName;
        this.channel = channel;
        this.listener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new WidgetFragment();
            fragment.listener = listener;
            Bundle args = new Bundle();
            args.putString("feed", feedName);
            args.putString("channel", channel);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public void destroy() {
        fragment = null;
    }

    public static class WidgetFragment extends Fragment {
        IDPNewsListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView label = new TextView(inflater.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF333333);
            label.setBackgroundColor(0xFFF2F2F2);
            label.setText(requireArguments().getString("feed"));
            label.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                label.setOnClickListener(v -> openItem());
            }
            return label;
        }

        /** Opens the feed's item over the feed (back returns to it), then tells the listener. */
        private void openItem() {
            String channel = requireArguments().getString("channel");
            WidgetFragment detail = new WidgetFragment();
            Bundle args = new Bundle();
            args.putString("feed", requireArguments().getString("feed") + " · 详情");
            detail.setArguments(args);
            getParentFragmentManager().beginTransaction().replace(getId(), detail).addToBackStack(null).commit();
            Map<String, Object> item = new HashMap<>();
            item.put("category", channel);
            listener.onDPNewsDetailEnter(item);
        }
    }
}
