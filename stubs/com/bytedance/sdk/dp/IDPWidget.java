/* Stand-in for the content SDK's widget (see DPSdk): one placeholder fragment naming its feed. */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class IDPWidget {
    private final String feedName;
    private WidgetFragment fragment;

    IDPWidget(String feedName) {
        this.feedName = feedName;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new WidgetFragment();
            Bundle args = new Bundle();
            args.putString("feed", feedName);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public void destroy() {
        fragment = null;
    }

    public static class WidgetFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView label = new TextView(inflater.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF333333);
            label.setBackgroundColor(0xFFF2F2F2);
            label.setText(requireArguments().getString("feed"));
            label.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return label;
        }
    }
}
