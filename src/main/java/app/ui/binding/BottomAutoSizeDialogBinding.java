/*
 * Holds typed references to seven child views of the dialog_bottom_auto_size_layout layout, so
 * callers need no lookups of their own. Both inflate overloads end in bind, which looks each child
 * up by id in a fixed order and builds the object only when all seven are found. Every reference
 * is final and set once in the private constructor, so an instance always describes one complete
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;
import com.lorradex.textmagnifier.ui.view.AppCompatSeekBarCompat;

public final class BottomAutoSizeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFontSample;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatSeekBarCompat seekFontSize;

  @NonNull
  public final TextView tvBottomSubTip;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvFontSample;

  @NonNull
  public final TextView tvFontUse;

  private BottomAutoSizeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFontSample, @NonNull ImageView ivClose,
      @NonNull AppCompatSeekBarCompat seekFontSize, @NonNull TextView tvBottomSubTip,
      @NonNull TextView tvBottomTip, @NonNull TextView tvFontSample, @NonNull TextView tvFontUse) {
    this.rootView = rootView;
    this.flFontSample = flFontSample;
    this.ivClose = ivClose;
    this.seekFontSize = seekFontSize;
    this.tvBottomSubTip = tvBottomSubTip;
    this.tvBottomTip = tvBottomTip;
    this.tvFontSample = tvFontSample;
    this.tvFontUse = tvFontUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAutoSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAutoSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the new root rather than the
    // parent. Here parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_bottom_auto_size_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAutoSizeDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each lookup sets id first and breaks out on null. After the block, id names the first view
    // in this order that was absent, and later views are never checked.
    missingId: {
      id = R.id.fl_font_sample;
      FrameLayout flFontSample = rootView.findViewById(id);
      if (flFontSample == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.seek_font_size;
      AppCompatSeekBarCompat seekFontSize = rootView.findViewById(id);
      if (seekFontSize == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sub_tip;
      TextView tvBottomSubTip = rootView.findViewById(id);
      if (tvBottomSubTip == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_font_sample;
      TextView tvFontSample = rootView.findViewById(id);
      if (tvFontSample == null) {
        break missingId;
      }

      id = R.id.tv_font_use;
      TextView tvFontUse = rootView.findViewById(id);
      if (tvFontUse == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, and a seek_font_size view of another class has already
      // failed its assignment above.
      return new BottomAutoSizeDialogBinding((ConstraintLayout) rootView, flFontSample, ivClose,
          seekFontSize, tvBottomSubTip, tvBottomTip, tvFontSample, tvFontUse);
    }
    // Turns the int id into its package:type/entry resource name for the message, so a missing
    // tv_font_use is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
