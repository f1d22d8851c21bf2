/*
 * Binds layout_calendar_toolbar. inflate creates the view tree, and bind resolves six child views
 * in it, returning a binding only when all six exist. The binding is a set of final references
 * into one view tree, with the LinearLayout root available through getRoot.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.calendarview.R;

public final class CalendarToolbarBinding implements ViewBinding {
  /**
   * Whatever was passed to bind, cast to LinearLayout; a view tree whose root is another type
   * fails with ClassCastException at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout calendarActionBar;

  @NonNull
  public final View calendarStatusBar;

  @NonNull
  public final ImageButton flJumpToday;

  @NonNull
  public final ImageView ivToolbarCps;

  @NonNull
  public final TextView tvCalendarTitle;

  private CalendarToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout calendarActionBar, @NonNull View calendarStatusBar,
      @NonNull ImageButton flJumpToday, @NonNull ImageView ivToolbarCps,
      @NonNull TextView tvCalendarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.calendarActionBar = calendarActionBar;
    this.calendarStatusBar = calendarStatusBar;
    this.flJumpToday = flJumpToday;
    this.ivToolbarCps = ivToolbarCps;
    this.tvCalendarTitle = tvCalendarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, which bind
    // needs; passing parent still lets LayoutInflater create matching layout params.
    // attachToParent may be true only with a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_calendar_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in field order: back, action bar, status bar, jump-today button, image, then
    // title. The first absent one stops the rest, so a layout missing two of them reports only the
    // earlier one.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.calendar_action_bar;
      RelativeLayout calendarActionBar = rootView.findViewById(id);
      if (calendarActionBar == null) {
        break missingId;
      }

      id = R.id.calendar_status_bar;
      View calendarStatusBar = rootView.findViewById(id);
      if (calendarStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_jump_today;
      ImageButton flJumpToday = rootView.findViewById(id);
      if (flJumpToday == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_cps;
      ImageView ivToolbarCps = rootView.findViewById(id);
      if (ivToolbarCps == null) {
        break missingId;
      }

      id = R.id.tv_calendar_title;
      TextView tvCalendarTitle = rootView.findViewById(id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      return new CalendarToolbarBinding((LinearLayout) rootView, back, calendarActionBar,
          calendarStatusBar, flJumpToday, ivToolbarCps, tvCalendarTitle);
    }
    // Reached only via break. id then holds the id of the missing view, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
