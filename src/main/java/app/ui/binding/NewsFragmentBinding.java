/*
 * Binds the fragment_news layout (a ConstraintLayout root with one required FrameLayout child,
 * flContainerNews), inflating it when asked and throwing a NullPointerException with the id's
 * resource name if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class NewsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainerNews;

  private NewsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerNews) {
    this.rootView = rootView;
    this.flContainerNews = flContainerNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.fl_container_news;
      FrameLayout flContainerNews = rootView.findViewById(id);
      if (flContainerNews == null) {
        break missingId;
      }

      // The root is cast, not looked up, so passing a view that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NewsFragmentBinding((ConstraintLayout) rootView, flContainerNews);
    }
    // Only reached through the break, so id is always fl_container_news here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
