/*
 * Binds the title bar layout: a LinearLayout root with a back button, a right text button, a title
 * layout, a share button, a status-bar view, a title icon and a title text. inflate builds the
 * tree from the app's layout resource, and bind resolves seven child ids in order, then passes
 * them with the root to the constructor. The root is exposed twice, through getRoot and as
 * headerLayout. A missing child ends binding with a NullPointerException that names the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView rightButton;

  /**
   * The same object as the root; bind casts rootView into it rather than looking up a child.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView shareButton;

  /**
   * Typed as a plain View, so a view of any type under the status_bar id binds here.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleText;

  private TitleBarBinding(@NonNull LinearLayout root, @NonNull ImageView backButton,
      @NonNull TextView rightButton, @NonNull LinearLayout headerLayout,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView shareButton,
      @NonNull View statusBar, @NonNull ImageView titleIcon, @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.rightButton = rightButton;
    this.headerLayout = headerLayout;
    this.titleLayout = titleLayout;
    this.shareButton = shareButton;
    this.statusBar = statusBar;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is qualified with the app's R class because the unqualified R in this file refers
    // to the imported androidx.camera.view.R. Attaching to parent happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(com.lorradex.magnifier.R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Only this id is read through the imported R class; every id after it is qualified with the
      // app's R.
      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = com.lorradex.magnifier.R.id.btn_right;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // The cast runs after the back and right buttons are found, so a non-LinearLayout root that
      // passes those lookups throws ClassCastException here, before the remaining ids are checked.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = com.lorradex.magnifier.R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.lorradex.magnifier.R.id.share;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = com.lorradex.magnifier.R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.lorradex.magnifier.R.id.title_icon;
      ImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      id = com.lorradex.magnifier.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleBarBinding((LinearLayout) rootView, backButton, rightButton, headerLayout,
          titleLayout, shareButton, statusBar, titleIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
