/*
 * Binds the `layout_srl_calendar` layout to typed fields: two `LinearLayout`s, several `TextView`s
 * including a `LunarTextView` and a `SolarTermsTextView`, and the root. The root must be a
 * `RelativeLayout`. It is cast directly rather than looked up, and it fills both the root and
 * `containerLayout`. `inflate` creates the view tree without attaching it, optionally adds it to
 * the parent, then hands it to `bind`. `bind` checks each required child by id in a fixed order
 * and reports the first missing one by resource name.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.calendarview.R;
import com.lorradex.calendarview.wegdit.LunarTextView;
import com.lorradex.calendarview.wegdit.SolarTermsTextView;

public final class SrlCalendarBinding implements ViewBinding {
  /**
   * Same object as containerLayout; both come from casting the bound root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout calendarOneLayout;

  @NonNull
  public final LinearLayout layoutYiji;

  /**
   * Not found by id; bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView tvCalendarDate;

  @NonNull
  public final TextView tvCalendarGz;

  @NonNull
  public final LunarTextView tvCalendarLunar;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final SolarTermsTextView tvSolarTerm;

  @NonNull
  public final TextView tvYi;

  private SrlCalendarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout calendarOne,
      @NonNull LinearLayout llYiji, @NonNull RelativeLayout containerLayout,
      @NonNull TextView tvCalendarDate, @NonNull TextView tvCalendarGz,
      @NonNull LunarTextView tvCalendarLunar, @NonNull TextView tvJi,
      @NonNull SolarTermsTextView tvSolarTerm, @NonNull TextView tvYi) {
    this.rootView = rootView;
    this.calendarOneLayout = calendarOne;
    this.layoutYiji = llYiji;
    this.containerLayout = containerLayout;
    this.tvCalendarDate = tvCalendarDate;
    this.tvCalendarGz = tvCalendarGz;
    this.tvCalendarLunar = tvCalendarLunar;
    this.tvJi = tvJi;
    this.tvSolarTerm = tvSolarTerm;
    this.tvYi = tvYi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_*
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, is still used to
    // create the root's layout params.
    View root = inflater.inflate(R.layout.layout_srl_calendar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlCalendarBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id set to the view that was missing, and only
    // a complete set of views reaches the return inside.
    missingId: {
      id = R.id.ll_calendar_one;
      LinearLayout calendarOne = rootView.findViewById(id);
      if (calendarOne == null) {
        break missingId;
      }

      id = R.id.ll_yiji;
      LinearLayout llYiji = rootView.findViewById(id);
      if (llYiji == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // lookups, and that error carries no resource name.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.tv_calendar_date;
      TextView tvCalendarDate = rootView.findViewById(id);
      if (tvCalendarDate == null) {
        break missingId;
      }

      id = R.id.tv_calendar_gz;
      TextView tvCalendarGz = rootView.findViewById(id);
      if (tvCalendarGz == null) {
        break missingId;
      }

      id = R.id.tv_calendar_lunar;
      LunarTextView tvCalendarLunar = rootView.findViewById(id);
      if (tvCalendarLunar == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = rootView.findViewById(id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_solar_term;
      SolarTermsTextView tvSolarTerm = rootView.findViewById(id);
      if (tvSolarTerm == null) {
        break missingId;
      }

      id = R.id.tv_yi;
      TextView tvYi = rootView.findViewById(id);
      if (tvYi == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as containerLayout.
      return new SrlCalendarBinding((RelativeLayout) rootView, calendarOne, llYiji, containerLayout,
          tvCalendarDate, tvCalendarGz, tvCalendarLunar, tvJi, tvSolarTerm, tvYi);
    }
    // id is the last lookup attempted; for example, if every view up to tv_calendar_lunar is found
    // but tv_ji is not, the message names tv_ji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
