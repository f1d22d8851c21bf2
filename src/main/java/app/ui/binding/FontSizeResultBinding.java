/*
 * Binds the three required views of activity_font_size_result_layout, a back icon, a success icon
 * and the title bar container, under the layout's ConstraintLayout root. Unlike AboutUsBinding and
 * FlashlightBinding, the title bar is a plain RelativeLayout found by rl_title_bar, not a nested
 * TitleBarBinding. bind checks iv_back, then iv_font_set_success, then rl_title_bar, and throws on
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class FontSizeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final RelativeLayout titleBar;

  private FontSizeResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView successIcon, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.successIcon = successIcon;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSizeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent may be null and only shapes layout params. With true,
    // it must be non-null.
    View root = inflater.inflate(R.layout.activity_font_size_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSizeResultBinding bind(@NonNull View rootView) {
    // For example, if iv_back exists but iv_font_set_success does not, id is left at
    // iv_font_set_success and the exception names that view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_font_set_success;
      ImageView successIcon = rootView.findViewById(id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FontSizeResultBinding((ConstraintLayout) rootView, backIcon, successIcon,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
