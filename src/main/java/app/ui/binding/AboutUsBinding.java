/*
 * Holds typed references to the required views of the activity_about_us layout, so callers need no
 * repeated lookups. inflate creates the layout and hands it to bind, which finds each view by ID
 * in a fixed order and throws on the first one missing. The title bar is exposed as a nested
 * TitleBarBinding built from the included layout_title view rather than as a plain view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names differ from the IDs they come from: titleBar is layout_title, contentLayout is ll,
   * privacyText is privacy, serviceText is service and versionText is tv_version.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView versionText;

  private AboutUsBinding(@NonNull ConstraintLayout root, @NonNull TitleBarBinding titleBar,
      @NonNull LinearLayout contentLayout, @NonNull ImageView logo, @NonNull TextView privacyText,
      @NonNull TextView serviceText, @NonNull TextView versionText) {
    this.root = root;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.logo = logo;
    this.privacyText = privacyText;
    this.serviceText = serviceText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by hand
    // below. With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so after any break it names the first
    // missing view, and every check shares the one throw after the block.
    missingId: {
      id = R.id.layout_title;
      View layout_title = rootView.findViewById(id);
      if (layout_title == null) {
        break missingId;
      }
      // Title bar binding happens before the other lookups, so its result is ready before ll is
      // checked.
      TitleBarBinding titleBar = TitleBarBinding.bind(layout_title);

      id = R.id.ll;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.service;
      TextView serviceText = rootView.findViewById(id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AboutUsBinding((ConstraintLayout) rootView, titleBar, contentLayout, logo,
          privacyText, serviceText, versionText);
    }
    // getResourceName turns the numeric ID into its full resource name, for example
    // package:id/logo, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
