/*
 * Gives typed access to iKnow and ivFontSetSuccess in the font_set_succeed_dialog layout, whose
 * root must be a LinearLayout. The inflate overloads delegate to bind, which looks both up and
 * fails fast with a NullPointerException naming the first missing id. Since bind is public, the
 * same checks apply to a tree the caller inflated itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class FontSetSucceedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final ImageView ivFontSetSuccess;

  private FontSetSucceedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView iKnow,
      @NonNull ImageView ivFontSetSuccess) {
    this.rootView = rootView;
    this.iKnow = iKnow;
    this.ivFontSetSuccess = ivFontSetSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSetSucceedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSetSucceedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_set_succeed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSetSucceedDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // Checked first, so when both views are missing the message names iKnow.
      id = R.id.iKnow;
      TextView iKnow = rootView.findViewById(id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.iv_font_set_success;
      ImageView ivFontSetSuccess = rootView.findViewById(id);
      if (ivFontSetSuccess == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after both lookups. A wrong root type therefore surfaces
      // as ClassCastException, not as a missing-view error.
      return new FontSetSucceedDialogBinding((LinearLayout) rootView, iKnow, ivFontSetSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
