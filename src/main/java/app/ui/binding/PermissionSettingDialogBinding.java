/*
 * Holds typed references to the five required children of the dialog_permission_setting_layout
 * layout, which has a ConstraintLayout root. inflate creates the tree detached, optionally adds it
 * to parent, then passes it to bind. bind walks the ids in a fixed order and either returns a
 * fully filled object or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class PermissionSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBtnAllow;

  @NonNull
  public final TextView tvBtnRefuse;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTip;

  /**
   * Declared as a plain View, so any view class under v_line binds without a cast failure.
   */
  @NonNull
  public final View vLine;

  private PermissionSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBtnAllow, @NonNull TextView tvBtnRefuse,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTip, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvBtnAllow = tvBtnAllow;
    this.tvBtnRefuse = tvBtnRefuse;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTip = tvDialogTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root is inflated with no container to derive its layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSettingDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // The order of these checks decides which id is reported when more than one is absent, and
    // tv_btn_allow is tested first.
    missingId: {
      id = R.id.tv_btn_allow;
      TextView tvBtnAllow = rootView.findViewById(id);
      if (tvBtnAllow == null) {
        break missingId;
      }

      id = R.id.tv_btn_refuse;
      TextView tvBtnRefuse = rootView.findViewById(id);
      if (tvBtnRefuse == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip;
      TextView tvDialogTip = rootView.findViewById(id);
      if (tvDialogTip == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a ConstraintLayout is only detected after
      // all five children were found.
      return new PermissionSettingDialogBinding((ConstraintLayout) rootView, tvBtnAllow, tvBtnRefuse,
          tvDialogContent, tvDialogTip, vLine);
    }
    // getResourceName turns the stored int back into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
