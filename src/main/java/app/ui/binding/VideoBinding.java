/*
 * Binds the video layout, exposing its ConstraintLayout root and one FrameLayout found under the
 * draw_style1_frame id. inflate builds the tree from the layout resource, then bind makes that
 * single lookup and builds the holder.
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

public final class VideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout drawStyleFrame;

  private VideoBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout drawStyleFrame) {
    this.root = root;
    this.drawStyleFrame = drawStyleFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. Attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // With a single lookup, a break can leave id only at R.id.draw_style1_frame, so the error
      // message always names that id.
      id = R.id.draw_style1_frame;
      FrameLayout drawStyleFrame = rootView.findViewById(id);
      if (drawStyleFrame == null) {
        break missingId;
      }

      return new VideoBinding((ConstraintLayout) rootView, drawStyleFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
