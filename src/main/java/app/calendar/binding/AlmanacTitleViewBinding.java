/*
 * Holds direct references to the eight child views of layout_almanac_title_view so callers avoid
 * repeated lookups. Both inflate methods end in bind, and bind may also be called on a tree
 * inflated elsewhere. It resolves each id in a fixed order and builds the object only when all
 * eight are found, so a returned binding never carries a null view. Instances hold no state beyond
 * these final references.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorradex.calendarview.R;
import com.lorradex.calendarview.wegdit.LunarTextView;
import com.lorradex.calendarview.wegdit.SolarTermsTextView;

public final class AlmanacTitleViewBinding implements ViewBinding {
  /**
   * The view handed to bind, stored as the ConstraintLayout it was cast to; getRoot returns it so
   * callers can add it to a parent or use it as their content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton dateDownButton;

  @NonNull
  public final ImageButton dateUpButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView tvAlmanacHs;

  @NonNull
  public final LunarTextView tvAlmanacLunar;

  @NonNull
  public final TextView tvAlmanacLunarCn;

  @NonNull
  public final SolarTermsTextView tvAlmanacSolarTerm;

  @NonNull
  public final View vAlmanacHs;

  /**
   * Private, so bind is the single place instances are made and its null checks cannot be skipped.
   */
  private AlmanacTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton dateDownButton, @NonNull ImageButton dateUpButton,
      @NonNull ImageView imageView2, @NonNull TextView tvAlmanacHs,
      @NonNull LunarTextView tvAlmanacLunar, @NonNull TextView tvAlmanacLunarCn,
      @NonNull SolarTermsTextView tvAlmanacSolarTerm, @NonNull View vAlmanacHs) {
    this.rootView = rootView;
    this.dateDownButton = dateDownButton;
    this.dateUpButton = dateUpButton;
    this.imageView2 = imageView2;
    this.tvAlmanacHs = tvAlmanacHs;
    this.tvAlmanacLunar = tvAlmanacLunar;
    this.tvAlmanacLunarCn = tvAlmanacLunarCn;
    this.tvAlmanacSolarTerm = tvAlmanacSolarTerm;
    this.vAlmanacHs = vAlmanacHs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmanacTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmanacTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent still
    // supplies layout params, and addView below does the attaching, so bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_almanac_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmanacTitleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so a child's depth in the layout
      // does not matter.
      id = R.id.button_date_down;
      ImageButton dateDownButton = rootView.findViewById(id);
      if (dateDownButton == null) {
        break missingId;
      }

      id = R.id.button_date_up;
      ImageButton dateUpButton = rootView.findViewById(id);
      if (dateUpButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.tv_almanac_hs;
      TextView tvAlmanacHs = rootView.findViewById(id);
      if (tvAlmanacHs == null) {
        break missingId;
      }

      id = R.id.tv_almanac_lunar;
      LunarTextView tvAlmanacLunar = rootView.findViewById(id);
      if (tvAlmanacLunar == null) {
        break missingId;
      }

      id = R.id.tv_almanac_lunar_cn;
      TextView tvAlmanacLunarCn = rootView.findViewById(id);
      if (tvAlmanacLunarCn == null) {
        break missingId;
      }

      id = R.id.tv_almanac_solar_term;
      SolarTermsTextView tvAlmanacSolarTerm = rootView.findViewById(id);
      if (tvAlmanacSolarTerm == null) {
        break missingId;
      }

      id = R.id.v_almanac_hs;
      View vAlmanacHs = rootView.findViewById(id);
      if (vAlmanacHs == null) {
        break missingId;
      }

      return new AlmanacTitleViewBinding((ConstraintLayout) rootView, dateDownButton, dateUpButton,
          imageView2, tvAlmanacHs, tvAlmanacLunar, tvAlmanacLunarCn, tvAlmanacSolarTerm,
          vAlmanacHs);
    }
    // getResourceName gives the id's package:type/entry form. If the down button is found but the
    // up button is not, id is still R.id.button_date_up here and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
