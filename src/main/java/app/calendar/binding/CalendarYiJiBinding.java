/*
 * Gives typed access to the two text views of layout_calendar_yi_ji. It looks up tv_almanac_ji
 * first and tv_almanac_yi second, and builds a binding only when both are present under a
 * LinearLayout root.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.calendarview.R;

public final class CalendarYiJiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlmanacJi;

  @NonNull
  public final TextView tvAlmanacYi;

  private CalendarYiJiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlmanacJi,
      @NonNull TextView tvAlmanacYi) {
    this.rootView = rootView;
    this.tvAlmanacJi = tvAlmanacJi;
    this.tvAlmanacYi = tvAlmanacYi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarYiJiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params for the root are left unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarYiJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked, so the view passed to bind is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.layout_calendar_yi_ji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarYiJiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With only two lookups, a failure names tv_almanac_ji if it is absent, otherwise
    // tv_almanac_yi.
    missingId: {
      id = R.id.tv_almanac_ji;
      TextView tvAlmanacJi = rootView.findViewById(id);
      if (tvAlmanacJi == null) {
        break missingId;
      }

      id = R.id.tv_almanac_yi;
      TextView tvAlmanacYi = rootView.findViewById(id);
      if (tvAlmanacYi == null) {
        break missingId;
      }

      // Both references are non-null here; the cast to LinearLayout is the last check that can
      // fail.
      return new CalendarYiJiBinding((LinearLayout) rootView, tvAlmanacJi, tvAlmanacYi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
