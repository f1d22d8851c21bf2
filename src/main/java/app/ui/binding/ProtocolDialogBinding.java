/*
 * Binds the dialog_protocol layout: a LinearLayout root with two TextViews and two views of the
 * app's ShapeView class. The inflate overloads create the tree and defer to bind. bind resolves
 * each id in turn and either builds the object or throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;
import com.lorradex.textmagnifier.ui.view.ShapeView;

public final class ProtocolDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  /**
   * The view under tv_description must be a ShapeView, or its assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeView tvDescription;

  @NonNull
  public final ShapeView tvEnd;

  @NonNull
  public final TextView tvUnAgree;

  private ProtocolDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull ShapeView tvDescription, @NonNull ShapeView tvEnd, @NonNull TextView tvUnAgree) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDescription = tvDescription;
    this.tvEnd = tvEnd;
    this.tvUnAgree = tvUnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself, and attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // Same lookup order as the constructor parameters. The first null ends the block with id
      // still set to that view's id.
      id = R.id.tv_Agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_description;
      ShapeView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_end;
      ShapeView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_unAgree;
      TextView tvUnAgree = rootView.findViewById(id);
      if (tvUnAgree == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ProtocolDialogBinding((LinearLayout) rootView, tvAgree, tvDescription, tvEnd,
          tvUnAgree);
    }
    // The full resource name of the missing id becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
