/*
 * Binds the text-font screen layout: a RelativeLayout root with a title bar, a scroll view, an
 * add-auto-size icon, a view stub and seven font item views, one TextCurrentFontView and six
 * TextFontItemView. inflate creates the tree from its layout resource. bind then looks up eleven
 * children in field order and passes them with the root to the constructor. The first id not found
 * ends binding with a NullPointerException that names it, so a caller gets either a fully
 * populated holder or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;
import com.lorradex.textmagnifier.ui.view.CustomNestedScrollView;
import com.lorradex.textmagnifier.ui.view.TextCurrentFontView;
import com.lorradex.textmagnifier.ui.view.TextFontItemView;

public final class TextFontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as the root, not a child, because bind casts rootView itself into it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView addAutoSizeIcon;

  /**
   * Kept as a ViewStub reference; bind does not inflate it. Once the stub is inflated it is
   * removed from the hierarchy, and this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub newsViewStub;

  @NonNull
  public final CustomNestedScrollView contentScrollView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextFontItemView autoFontItem;

  @NonNull
  public final TextCurrentFontView currentFontItem;

  @NonNull
  public final TextFontItemView normalFontItem;

  @NonNull
  public final TextFontItemView normalFont12Item;

  @NonNull
  public final TextFontItemView normalFont13Item;

  @NonNull
  public final TextFontItemView normalFont14Item;

  @NonNull
  public final TextFontItemView normalFont16Item;

  private TextFontBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView addAutoSizeIcon, @NonNull ViewStub newsViewStub,
      @NonNull CustomNestedScrollView contentScrollView, @NonNull RelativeLayout titleBar,
      @NonNull TextFontItemView autoFontItem, @NonNull TextCurrentFontView currentFontItem,
      @NonNull TextFontItemView normalFontItem, @NonNull TextFontItemView normalFont12Item,
      @NonNull TextFontItemView normalFont13Item, @NonNull TextFontItemView normalFont14Item,
      @NonNull TextFontItemView normalFont16Item) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.addAutoSizeIcon = addAutoSizeIcon;
    this.newsViewStub = newsViewStub;
    this.contentScrollView = contentScrollView;
    this.titleBar = titleBar;
    this.autoFontItem = autoFontItem;
    this.currentFontItem = currentFontItem;
    this.normalFontItem = normalFontItem;
    this.normalFont12Item = normalFont12Item;
    this.normalFont13Item = normalFont13Item;
    this.normalFont14Item = normalFont14Item;
    this.normalFont16Item = normalFont16Item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the root by hand below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFontBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked. The same cast is repeated for the
      // constructor's root argument.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.iv_add_auto_size;
      ImageView addAutoSizeIcon = rootView.findViewById(id);
      if (addAutoSizeIcon == null) {
        break missingId;
      }

      id = R.id.news_view_stub;
      ViewStub newsViewStub = rootView.findViewById(id);
      if (newsViewStub == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      CustomNestedScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The font items are bound from the auto item, through the current item, to the normal
      // sizes. A missing item leaves id on that item, and no later item is searched. For example,
      // without tf_font_normal_1_3 the message names that id after eight successful lookups.
      id = R.id.tf_font_auto;
      TextFontItemView autoFontItem = rootView.findViewById(id);
      if (autoFontItem == null) {
        break missingId;
      }

      id = R.id.tf_font_current;
      TextCurrentFontView currentFontItem = rootView.findViewById(id);
      if (currentFontItem == null) {
        break missingId;
      }

      id = R.id.tf_font_normal;
      TextFontItemView normalFontItem = rootView.findViewById(id);
      if (normalFontItem == null) {
        break missingId;
      }

      id = R.id.tf_font_normal_1_2;
      TextFontItemView normalFont12Item = rootView.findViewById(id);
      if (normalFont12Item == null) {
        break missingId;
      }

      id = R.id.tf_font_normal_1_3;
      TextFontItemView normalFont13Item = rootView.findViewById(id);
      if (normalFont13Item == null) {
        break missingId;
      }

      id = R.id.tf_font_normal_1_4;
      TextFontItemView normalFont14Item = rootView.findViewById(id);
      if (normalFont14Item == null) {
        break missingId;
      }

      id = R.id.tf_font_normal_1_6;
      TextFontItemView normalFont16Item = rootView.findViewById(id);
      if (normalFont16Item == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with rootView passed both as the root
      // and, through the earlier cast, as contentLayout.
      return new TextFontBinding((RelativeLayout) rootView, contentLayout, addAutoSizeIcon,
          newsViewStub, contentScrollView, titleBar, autoFontItem, currentFontItem, normalFontItem,
          normalFont12Item, normalFont13Item, normalFont14Item, normalFont16Item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
