package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.calendarview.R;
import com.lorradex.calendarview.wegdit.view.CalendarToolBar;

/**
 * Holds the views of fragment_calendar: the toolbar, the calendar part and the ad slot.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final CalendarToolBar toolBar;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull LinearLayout llCalendar, @NonNull CalendarToolBar toolBar) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.llCalendar = llCalendar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. It is added below, after inflation, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still holding that view's id.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = rootView.findViewById(id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CalendarToolBar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new FragmentCalendarBinding((LinearLayout) rootView, flAd, llCalendar, toolBar);
    }
    // Resource name of the first missing view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
