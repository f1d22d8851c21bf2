/*
 * Binds the fragment_setting layout, a LinearLayout root with eight required children: three
 * RelativeLayout rows, three TextViews, an ImageView and a FrameLayout. inflate builds the tree
 * without attaching it, adds it to parent only on request, and always passes it to bind. bind
 * checks the eight ids in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with its resource name; otherwise it returns an object whose fields are all
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class SettingFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayout, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainerAd;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAppUpgrade;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final TextView tvFlashlight;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvZoom;

  private SettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerAd, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlAppUpgrade,
      @NonNull RelativeLayout rlPrivacy, @NonNull TextView tvFlashlight,
      @NonNull TextView tvVersion, @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.flContainerAd = flContainerAd;
    this.ivArrow = ivArrow;
    this.rlAbout = rlAbout;
    this.rlAppUpgrade = rlAppUpgrade;
    this.rlPrivacy = rlPrivacy;
    this.tvFlashlight = tvFlashlight;
    this.tvVersion = tvVersion;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. It is then used neither for layout params nor for attaching, so
    // attachToParent must be false.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // findViewById searches the whole subtree below rootView, including the root itself. If an id
    // occurs twice, the first match found is bound.
    missingId: {
      id = R.id.fl_container_ad;
      FrameLayout flContainerAd = rootView.findViewById(id);
      if (flContainerAd == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_app_upgrade;
      RelativeLayout rlAppUpgrade = rootView.findViewById(id);
      if (rlAppUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = rootView.findViewById(id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_flashlight;
      TextView tvFlashlight = rootView.findViewById(id);
      if (tvFlashlight == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_zoom;
      TextView tvZoom = rootView.findViewById(id);
      if (tvZoom == null) {
        break missingId;
      }

      // All eight views are non-null at this point, and the LinearLayout cast is the last check
      // that can still fail.
      return new SettingFragmentBinding((LinearLayout) rootView, flContainerAd, ivArrow, rlAbout,
          rlAppUpgrade, rlPrivacy, tvFlashlight, tvVersion, tvZoom);
    }
    // For example, a tree lacking tv_zoom, with all earlier ids present, is reported under
    // tv_zoom's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
