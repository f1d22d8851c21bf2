/*
 * Binds the activity_main layout: a FrameLayout fragment container and a BottomTabLayout, both
 * required, under a RelativeLayout root. bind checks fragmentContainer first, then tab_bottom_bar,
 * and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;
import com.lorradex.textmagnifier.ui.bottom.BottomTabLayout;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Found by the ID tab_bottom_bar and passed in as the constructor parameter tabBottomBar, but
   * exposed under the field name bottomTab.
   */
  @NonNull
  public final BottomTabLayout bottomTab;

  private MainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull BottomTabLayout tabBottomBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.bottomTab = tabBottomBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here. attachToParent true adds the view to the parent
    // directly, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_bottom_bar;
      BottomTabLayout tabBottomBar = rootView.findViewById(id);
      if (tabBottomBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new MainBinding((RelativeLayout) rootView, fragmentContainer, tabBottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
