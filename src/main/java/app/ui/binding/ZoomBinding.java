/*
 * Binds the activity_zoom layout, a LinearLayout root holding a CameraX PreviewView, two
 * TextViews, a plain View and a nested title layout. The nested part is stored not as a view but
 * as the result of TitleBarBinding.bind applied to the view found under layout_title. Lookups run
 * in a fixed order, and the first absent id ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class ZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final View line;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView zoomIn;

  @NonNull
  public final TextView zoomOut;

  private ZoomBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleLayout,
      @NonNull View line, @NonNull PreviewView previewView, @NonNull TextView zoomIn,
      @NonNull TextView zoomOut) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.line = line;
    this.previewView = previewView;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside TitleBarBinding.bind comes ahead
      // of the checks for line, previewView and the two zoom TextViews.
      TitleBarBinding titleLayout = TitleBarBinding.bind(layoutTitle);

      id = R.id.line;
      // Typed as a plain View, so any view class under line is accepted.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.previewView;
      // Must be a CameraX PreviewView, since another class under previewView throws
      // ClassCastException on this assignment.
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      TextView zoomIn = rootView.findViewById(id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      TextView zoomOut = rootView.findViewById(id);
      if (zoomOut == null) {
        break missingId;
      }

      // All checks have passed, and the root is cast to LinearLayout to match the type getRoot
      // returns.
      return new ZoomBinding((LinearLayout) rootView, titleLayout, line, previewView, zoomIn,
          zoomOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
