/*
 * Gives typed access to the required views of the activity_flashlight layout: the flashlight_bg
 * container, the flashlight_btn and light images, and the title bar wrapped in a nested
 * TitleBarBinding. inflate builds the layout and delegates to bind, which looks up each ID in turn
 * and throws with the name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class FlashlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flashlightBg;

  @NonNull
  public final ImageView flashlightBtn;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ImageView light;

  private FlashlightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flashlightBg,
      @NonNull ImageView flashlightBtn, @NonNull TitleBarBinding titleBar,
      @NonNull ImageView light) {
    this.rootView = rootView;
    this.flashlightBg = flashlightBg;
    this.flashlightBtn = flashlightBtn;
    this.titleBar = titleBar;
    this.light = light;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_flashlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashlightBinding bind(@NonNull View rootView) {
    // The last ID tried stays in id, so the code after the labeled block reports exactly which
    // view was missing.
    int id;
    missingId: {
      id = R.id.flashlight_bg;
      LinearLayout flashlightBg = rootView.findViewById(id);
      if (flashlightBg == null) {
        break missingId;
      }

      id = R.id.flashlight_btn;
      ImageView flashlightBtn = rootView.findViewById(id);
      if (flashlightBtn == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layout_title = rootView.findViewById(id);
      if (layout_title == null) {
        break missingId;
      }
      // The title bar is checked third, so a layout lacking both layout_title and light reports
      // layout_title.
      TitleBarBinding titleBar = TitleBarBinding.bind(layout_title);

      id = R.id.light;
      ImageView light = rootView.findViewById(id);
      if (light == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw.
      return new FlashlightBinding((LinearLayout) rootView, flashlightBg, flashlightBtn, titleBar,
          light);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
