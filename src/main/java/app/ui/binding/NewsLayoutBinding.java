/*
 * Binds the fragment_news_layout layout, whose root is the app's NewsView, and exposes three
 * required children plus the root under a second field. Ids come from two resource classes:
 * container from the imported library R, and the other two ids and the layout itself from the
 * fully qualified app R. bind casts the root before any lookup, then checks each child in order
 * and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.libcore.R;
import com.lorradex.textmagnifier.ui.view.NewsView;

public final class NewsLayoutBinding implements ViewBinding {
  @NonNull
  private final NewsView rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final NewsView ll;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView fontSetBtn;

  @NonNull
  public final RelativeLayout rlTitleBar;

  private NewsLayoutBinding(@NonNull NewsView rootView, @NonNull NewsView ll,
      @NonNull FrameLayout container, @NonNull ImageView fontSetBtn,
      @NonNull RelativeLayout rlTitleBar) {
    this.rootView = rootView;
    this.ll = ll;
    this.container = container;
    this.fontSetBtn = fontSetBtn;
    this.rlTitleBar = rlTitleBar;
  }

  @Override
  @NonNull
  public NewsView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lorradex.magnifier.R.layout.fragment_news_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a NewsView throws ClassCastException even if
      // every child is present.
      NewsView ll = (NewsView) rootView;

      // Resolved through the imported library R, unlike the app R used for the next two lookups.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.lorradex.magnifier.R.id.font_set_btn;
      ImageView fontSetBtn = rootView.findViewById(id);
      if (fontSetBtn == null) {
        break missingId;
      }

      id = com.lorradex.magnifier.R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      return new NewsLayoutBinding(ll, ll, container, fontSetBtn, rlTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
