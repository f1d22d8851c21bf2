package app.calendar.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.calendarview.R;
import com.lorradex.calendarview.wegdit.view.AlmanacTitleView;
import com.lorradex.calendarview.wegdit.view.AlmanacYiJiView;
import com.lorradex.calendarview.wegdit.view.CalendarToolBar;
import com.lorradex.calendarview.wegdit.view.WuXingItemView;

/**
 * Holds the views of activity_almanac: the toolbar, the lunar title, the 宜/忌 panel and the detail
 * grid.
 */
public final class ActivityAlmanacBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlmanacTitleView almanacTitle;

  @NonNull
  public final CalendarToolBar toolbar;

  @NonNull
  public final WuXingItemView wuXingView;

  @NonNull
  public final AlmanacYiJiView yiJiView;

  private ActivityAlmanacBinding(@NonNull LinearLayout rootView,
      @NonNull AlmanacTitleView almanacTitle, @NonNull CalendarToolBar toolbar,
      @NonNull WuXingItemView wuXingView, @NonNull AlmanacYiJiView yiJiView) {
    this.rootView = rootView;
    this.almanacTitle = almanacTitle;
    this.toolbar = toolbar;
    this.wuXingView = wuXingView;
    this.yiJiView = yiJiView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmanacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to the parent below, after inflation, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_almanac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmanacBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.almanac_title;
      AlmanacTitleView almanacTitle = rootView.findViewById(id);
      if (almanacTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CalendarToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wu_xing_view;
      WuXingItemView wuXingView = rootView.findViewById(id);
      if (wuXingView == null) {
        break missingId;
      }

      id = R.id.yi_ji_view;
      AlmanacYiJiView yiJiView = rootView.findViewById(id);
      if (yiJiView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityAlmanacBinding((LinearLayout) rootView, almanacTitle, toolbar, wuXingView,
          yiJiView);
    }
    // Resource name of the first missing view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
