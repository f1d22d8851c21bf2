/*
 * Exposes the font item layout as a ConstraintLayout root and four TextViews: description, sample,
 * sample tip and fontUse. inflate builds the tree from its layout resource, and bind resolves the
 * four ids in order, failing on the first absent one with a NullPointerException that names it. It
 * uses the same desc, sample and tip ids as TextCurrentFontItemBinding and adds tv_font_use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class TextFontItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView fontDesc;

  @NonNull
  public final TextView fontSample;

  @NonNull
  public final TextView fontSampleTip;

  @NonNull
  public final TextView fontUse;

  private TextFontItemBinding(@NonNull ConstraintLayout root, @NonNull TextView fontDesc,
      @NonNull TextView fontSample, @NonNull TextView fontSampleTip, @NonNull TextView fontUse) {
    this.root = root;
    this.fontDesc = fontDesc;
    this.fontSample = fontSample;
    this.fontSampleTip = fontSampleTip;
    this.fontUse = fontUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching is done by hand
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFontItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_font_desc;
      TextView fontDesc = rootView.findViewById(id);
      if (fontDesc == null) {
        break missingId;
      }

      id = R.id.tv_font_sample;
      TextView fontSample = rootView.findViewById(id);
      if (fontSample == null) {
        break missingId;
      }

      id = R.id.tv_font_sample_tip;
      TextView fontSampleTip = rootView.findViewById(id);
      if (fontSampleTip == null) {
        break missingId;
      }

      // tv_font_use is the last lookup, so a layout that lacks only this view fails after the
      // other three children are found. In that case id is left at R.id.tv_font_use for the
      // message.
      id = R.id.tv_font_use;
      TextView fontUse = rootView.findViewById(id);
      if (fontUse == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found, so a wrong root
      // type shows up as ClassCastException rather than the missing-view error.
      return new TextFontItemBinding((ConstraintLayout) rootView, fontDesc, fontSample,
          fontSampleTip, fontUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
