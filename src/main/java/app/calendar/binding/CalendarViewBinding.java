/*
 * Binds layout_calendar_view, looking up its month calendar, a RelativeLayout and an SrlCalendar
 * by id and keeping them as final fields next to the LinearLayout root. CalendarViewScdBinding
 * resolves the same three ids with the same types from a different layout resource.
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

public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthCalendar mcCalendar;

  @NonNull
  public final RelativeLayout rlMonthCalendar;

  @NonNull
  public final SrlCalendar srlCalendar;

  private CalendarViewBinding(@NonNull LinearLayout rootView, @NonNull MonthCalendar mcCalendar,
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
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, so bind always
    // receives the inflated layout's root.
    View root = inflater.inflate(R.layout.layout_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any one of the three ids being absent ends the block early and skips the constructor.
    missingId: {
      id = R.id.mc_calendar;
      // The assignment casts the result of findViewById. A view with this id but of another type
      // throws ClassCastException rather than taking the missing-view path.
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

      return new CalendarViewBinding((LinearLayout) rootView, mcCalendar, rlMonthCalendar,
          srlCalendar);
    }
    // Converts the numeric id to a readable resource name, so the thrown exception identifies
    // which of the three views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
