/*
 * Holds typed references to five child views of the dialog_check_protocol layout, rooted at a
 * ConstraintLayout. Inflating and binding are split: the inflate overloads only create the tree
 * and hand it to bind, which can also be called on a tree inflated elsewhere. bind either returns
 * a complete object or throws, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class CheckProtocolDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocationTopBg;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvLocationTips;

  @NonNull
  public final TextView tvUnAgree;

  private CheckProtocolDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocationTopBg, @NonNull TextView tvAgree, @NonNull TextView tvCustom,
      @NonNull TextView tvLocationTips, @NonNull TextView tvUnAgree) {
    this.rootView = rootView;
    this.ivLocationTopBg = ivLocationTopBg;
    this.tvAgree = tvAgree;
    this.tvCustom = tvCustom;
    this.tvLocationTips = tvLocationTips;
    this.tvUnAgree = tvUnAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching happens in
    // the next step and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_check_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckProtocolDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Lookups run in declaration order, so if several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.iv_location_top_bg;
      ImageView ivLocationTopBg = rootView.findViewById(id);
      if (ivLocationTopBg == null) {
        break missingId;
      }

      id = R.id.tv_Agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_location_tips;
      TextView tvLocationTips = rootView.findViewById(id);
      if (tvLocationTips == null) {
        break missingId;
      }

      id = R.id.tv_unAgree;
      TextView tvUnAgree = rootView.findViewById(id);
      if (tvUnAgree == null) {
        break missingId;
      }

      // All five views were found at this point. The root is cast to ConstraintLayout, so a tree
      // with another root type throws ClassCastException here rather than NullPointerException.
      return new CheckProtocolDialogBinding((ConstraintLayout) rootView, ivLocationTopBg, tvAgree,
          tvCustom, tvLocationTips, tvUnAgree);
    }
    // getResourceName gives the full name of the first missing id (package, type and entry) for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
