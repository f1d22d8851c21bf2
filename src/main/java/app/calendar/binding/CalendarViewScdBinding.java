/*
 * Mirrors CalendarViewBinding, resolving mc_calendar, rl_month_calendar and srl_calendar with the
 * same types, but inflates layout_calendar_view_scd. Each inflate picks its own layout, while bind
 * works on any tree that holds the three ids under a LinearLayout root.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.necer.calendar.MonthCalendar;
import com.lorradex.calendarview.R;
import com.lorradex.calendarview.wegdit.SrlCalendar;

public final class CalendarViewScdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthCalendar mcCalendar;

  @NonNull
  public final RelativeLayout rlMonthCalendar;

  @NonNull
  public final SrlCalendar srlCalendar;

  private CalendarViewScdBinding(@NonNull LinearLayout rootView, @NonNull MonthCalendar mcCalendar,
      @NonNull RelativeLayout rlMonthCalendar, @NonNull SrlCalendar srlCalendar) {
    this.rootView = rootView;
    this.mcCalendar = mcCalendar;
    this.rlMonthCalendar = rlMonthCalendar;
    this.srlCalendar = srlCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewScdBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewScdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from that parent while
    // keeping the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.layout_calendar_view_scd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewScdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups go in declared order. If both rl_month_calendar and srl_calendar are missing, the
    // message names only rl_month_calendar.
    missingId: {
      id = R.id.mc_calendar;
      MonthCalendar mcCalendar = rootView.findViewById(id);
      if (mcCalendar == null) {
        break missingId;
      }

      id = R.id.rl_month_calendar;
      RelativeLayout rlMonthCalendar = rootView.findViewById(id);
      if (rlMonthCalendar == null) {
        break missingId;
      }

      id = R.id.srl_calendar;
      SrlCalendar srlCalendar = rootView.findViewById(id);
      if (srlCalendar == null) {
        break missingId;
      }

      return new CalendarViewScdBinding((LinearLayout) rootView, mcCalendar, rlMonthCalendar,
          srlCalendar);
    }
    // Reached only through break, with id left at the failing lookup; the NullPointerException
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
