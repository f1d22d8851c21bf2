/*
 * Exposes the current-font item layout as a ConstraintLayout root plus three TextViews:
 * description, sample and sample tip. inflate creates the tree from its layout resource, and bind
 * fetches each child by id in a fixed order before building the holder.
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

public final class TextCurrentFontItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView fontDesc;

  @NonNull
  public final TextView fontSample;

  @NonNull
  public final TextView fontSampleTip;

  private TextCurrentFontItemBinding(@NonNull ConstraintLayout root, @NonNull TextView fontDesc,
      @NonNull TextView fontSample, @NonNull TextView fontSampleTip) {
    this.root = root;
    this.fontDesc = fontDesc;
    this.fontSample = fontSample;
    this.fontSampleTip = fontSampleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextCurrentFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextCurrentFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout parameters from it. Adding to parent
    // is done by hand below, and a null parent with attachToParent true would fail on addView.
    View root = inflater.inflate(R.layout.item_text_current_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextCurrentFontItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup writes its id before searching, so a break leaves id at the first missing view.
    // For example, if tv_font_sample is absent, id holds R.id.tv_font_sample and the message ends
    // with id/tv_font_sample, while tv_font_sample_tip is never searched.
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

      return new TextCurrentFontItemBinding((ConstraintLayout) rootView, fontDesc, fontSample,
          fontSampleTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
