/*
 * Binds item_almanac, a LinearLayout root with thirty-three required child views: eleven
 * LinearLayouts and twenty-two TextViews, twelve of whose ids end in _hour. inflate creates the
 * tree and hands it to bind, which callers can also use directly on an existing tree. bind looks
 * every id up in the order the fields are declared and builds the binding only when all are found.
 * The binding keeps no state besides these final references, so each binding points into exactly
 * one view tree.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.calendarview.R;

public final class ItemAlmanacBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first ten fields are LinearLayout containers. Holding the container itself lets callers
   * change it as a whole, such as its visibility, separately from the text inside it.
   */
  @NonNull
  public final LinearLayout chongshaLayout;

  /**
   * Its id is R.id.layout_jangchu, spelled differently from this field, so search the layout XML
   * by that id rather than by the field name.
   */
  @NonNull
  public final LinearLayout jiangchuLayout;

  @NonNull
  public final LinearLayout jcLayout;

  @NonNull
  public final LinearLayout jieshenLayout;

  @NonNull
  public final LinearLayout pengzhuLayout;

  @NonNull
  public final LinearLayout taishenLayout;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final LinearLayout xinxiuLayout;

  @NonNull
  public final LinearLayout xiongshenLayout;

  @NonNull
  public final LinearLayout zhishenLayout;

  /**
   * An eleventh LinearLayout, bound by id ll_hour_jx_cn; its lookup comes after the ten containers
   * above and before timeYiji.
   */
  @NonNull
  public final LinearLayout llHourJxCn;

  @NonNull
  public final TextView timeYiji;

  @NonNull
  public final TextView tvAlmanac12shen;

  @NonNull
  public final TextView tvAlmanac28star;

  /**
   * The twelve fields named for _hour ids are spread among the other TextViews in alphabetical
   * order rather than grouped. Adding or removing one means editing its field, the constructor
   * parameter and assignment, the lookup, and the constructor call at the end of bind, all in
   * matching positions.
   */
  @NonNull
  public final TextView tvAlmanacChenHour;

  @NonNull
  public final TextView tvAlmanacChouHour;

  @NonNull
  public final TextView tvAlmanacCs;

  @NonNull
  public final TextView tvAlmanacHaiHour;

  @NonNull
  public final TextView tvAlmanacJrts;

  @NonNull
  public final TextView tvAlmanacJsyq;

  @NonNull
  public final TextView tvAlmanacMouHour;

  @NonNull
  public final TextView tvAlmanacPzbj;

  @NonNull
  public final TextView tvAlmanacShenHour;

  @NonNull
  public final TextView tvAlmanacSiHour;

  @NonNull
  public final TextView tvAlmanacWeiHour;

  @NonNull
  public final TextView tvAlmanacWuHour;

  @NonNull
  public final TextView tvAlmanacWx;

  @NonNull
  public final TextView tvAlmanacXsyj;

  @NonNull
  public final TextView tvAlmanacXuHour;

  @NonNull
  public final TextView tvAlmanacYinHour;

  @NonNull
  public final TextView tvAlmanacYouHour;

  @NonNull
  public final TextView tvAlmanacZiHour;

  @NonNull
  public final TextView tvAlmanacZs;

  /**
   * Takes the root and thirty-three children by position. Many parameters share a type, so
   * swapping two of the same type in the call in bind would still compile and bind the wrong view.
   */
  private ItemAlmanacBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chongshaLayout, @NonNull LinearLayout jiangchuLayout,
      @NonNull LinearLayout jcLayout, @NonNull LinearLayout jieshenLayout,
      @NonNull LinearLayout pengzhuLayout, @NonNull LinearLayout taishenLayout,
      @NonNull LinearLayout wxLayout, @NonNull LinearLayout xinxiuLayout,
      @NonNull LinearLayout xiongshenLayout, @NonNull LinearLayout zhishenLayout,
      @NonNull LinearLayout llHourJxCn, @NonNull TextView timeYiji, @NonNull TextView tvAlmanac12shen,
      @NonNull TextView tvAlmanac28star, @NonNull TextView tvAlmanacChenHour,
      @NonNull TextView tvAlmanacChouHour, @NonNull TextView tvAlmanacCs,
      @NonNull TextView tvAlmanacHaiHour, @NonNull TextView tvAlmanacJrts,
      @NonNull TextView tvAlmanacJsyq, @NonNull TextView tvAlmanacMouHour,
      @NonNull TextView tvAlmanacPzbj, @NonNull TextView tvAlmanacShenHour,
      @NonNull TextView tvAlmanacSiHour, @NonNull TextView tvAlmanacWeiHour,
      @NonNull TextView tvAlmanacWuHour, @NonNull TextView tvAlmanacWx,
      @NonNull TextView tvAlmanacXsyj, @NonNull TextView tvAlmanacXuHour,
      @NonNull TextView tvAlmanacYinHour, @NonNull TextView tvAlmanacYouHour,
      @NonNull TextView tvAlmanacZiHour, @NonNull TextView tvAlmanacZs) {
    this.rootView = rootView;
    this.chongshaLayout = chongshaLayout;
    this.jiangchuLayout = jiangchuLayout;
    this.jcLayout = jcLayout;
    this.jieshenLayout = jieshenLayout;
    this.pengzhuLayout = pengzhuLayout;
    this.taishenLayout = taishenLayout;
    this.wxLayout = wxLayout;
    this.xinxiuLayout = xinxiuLayout;
    this.xiongshenLayout = xiongshenLayout;
    this.zhishenLayout = zhishenLayout;
    this.llHourJxCn = llHourJxCn;
    this.timeYiji = timeYiji;
    this.tvAlmanac12shen = tvAlmanac12shen;
    this.tvAlmanac28star = tvAlmanac28star;
    this.tvAlmanacChenHour = tvAlmanacChenHour;
    this.tvAlmanacChouHour = tvAlmanacChouHour;
    this.tvAlmanacCs = tvAlmanacCs;
    this.tvAlmanacHaiHour = tvAlmanacHaiHour;
    this.tvAlmanacJrts = tvAlmanacJrts;
    this.tvAlmanacJsyq = tvAlmanacJsyq;
    this.tvAlmanacMouHour = tvAlmanacMouHour;
    this.tvAlmanacPzbj = tvAlmanacPzbj;
    this.tvAlmanacShenHour = tvAlmanacShenHour;
    this.tvAlmanacSiHour = tvAlmanacSiHour;
    this.tvAlmanacWeiHour = tvAlmanacWeiHour;
    this.tvAlmanacWuHour = tvAlmanacWuHour;
    this.tvAlmanacWx = tvAlmanacWx;
    this.tvAlmanacXsyj = tvAlmanacXsyj;
    this.tvAlmanacXuHour = tvAlmanacXuHour;
    this.tvAlmanacYinHour = tvAlmanacYinHour;
    this.tvAlmanacYouHour = tvAlmanacYouHour;
    this.tvAlmanacZiHour = tvAlmanacZiHour;
    this.tvAlmanacZs = tvAlmanacZs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlmanacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false regardless of attachToParent, so inflate returns the item root,
    // not parent; when a parent is given, the root still receives layout params built from it.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_almanac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlmanacBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // All thirty-three lookups must succeed before the constructor runs. The first null ends the
    // block and the remaining ids are not checked, so one failure hides any others.
    missingId: {
      // Each lookup searches from rootView down. This happens once in bind; after that, the fields
      // are read without searching.
      id = R.id.layout_chongsha;
      LinearLayout chongshaLayout = rootView.findViewById(id);
      if (chongshaLayout == null) {
        break missingId;
      }

      id = R.id.layout_jangchu;
      LinearLayout jiangchuLayout = rootView.findViewById(id);
      if (jiangchuLayout == null) {
        break missingId;
      }

      id = R.id.layout_jc;
      LinearLayout jcLayout = rootView.findViewById(id);
      if (jcLayout == null) {
        break missingId;
      }

      id = R.id.layout_jieshen;
      LinearLayout jieshenLayout = rootView.findViewById(id);
      if (jieshenLayout == null) {
        break missingId;
      }

      id = R.id.layout_pengzhu;
      LinearLayout pengzhuLayout = rootView.findViewById(id);
      if (pengzhuLayout == null) {
        break missingId;
      }

      id = R.id.layout_taishen;
      LinearLayout taishenLayout = rootView.findViewById(id);
      if (taishenLayout == null) {
        break missingId;
      }

      id = R.id.layout_wx;
      LinearLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.layout_xinxiu;
      LinearLayout xinxiuLayout = rootView.findViewById(id);
      if (xinxiuLayout == null) {
        break missingId;
      }

      id = R.id.layout_xiongshen;
      LinearLayout xiongshenLayout = rootView.findViewById(id);
      if (xiongshenLayout == null) {
        break missingId;
      }

      id = R.id.layout_zhishen;
      LinearLayout zhishenLayout = rootView.findViewById(id);
      if (zhishenLayout == null) {
        break missingId;
      }

      id = R.id.ll_hour_jx_cn;
      LinearLayout llHourJxCn = rootView.findViewById(id);
      if (llHourJxCn == null) {
        break missingId;
      }

      // timeYiji is typed TextView; if the layout puts a view of an unrelated class at this id,
      // the assignment throws ClassCastException instead of reaching the missing-view message.
      id = R.id.time_yiji;
      TextView timeYiji = rootView.findViewById(id);
      if (timeYiji == null) {
        break missingId;
      }

      id = R.id.tv_almanac_12shen;
      TextView tvAlmanac12shen = rootView.findViewById(id);
      if (tvAlmanac12shen == null) {
        break missingId;
      }

      id = R.id.tv_almanac_28star;
      TextView tvAlmanac28star = rootView.findViewById(id);
      if (tvAlmanac28star == null) {
        break missingId;
      }

      // tv_almanac_chen_hour is the first of the twelve _hour lookups; tv_almanac_zi_hour is the
      // last of them and comes just before tv_almanac_zs.
      id = R.id.tv_almanac_chen_hour;
      TextView tvAlmanacChenHour = rootView.findViewById(id);
      if (tvAlmanacChenHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_chou_hour;
      TextView tvAlmanacChouHour = rootView.findViewById(id);
      if (tvAlmanacChouHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_cs;
      TextView tvAlmanacCs = rootView.findViewById(id);
      if (tvAlmanacCs == null) {
        break missingId;
      }

      id = R.id.tv_almanac_hai_hour;
      TextView tvAlmanacHaiHour = rootView.findViewById(id);
      if (tvAlmanacHaiHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_jrts;
      TextView tvAlmanacJrts = rootView.findViewById(id);
      if (tvAlmanacJrts == null) {
        break missingId;
      }

      id = R.id.tv_almanac_jsyq;
      TextView tvAlmanacJsyq = rootView.findViewById(id);
      if (tvAlmanacJsyq == null) {
        break missingId;
      }

      id = R.id.tv_almanac_mou_hour;
      TextView tvAlmanacMouHour = rootView.findViewById(id);
      if (tvAlmanacMouHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_pzbj;
      TextView tvAlmanacPzbj = rootView.findViewById(id);
      if (tvAlmanacPzbj == null) {
        break missingId;
      }

      id = R.id.tv_almanac_shen_hour;
      TextView tvAlmanacShenHour = rootView.findViewById(id);
      if (tvAlmanacShenHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_si_hour;
      TextView tvAlmanacSiHour = rootView.findViewById(id);
      if (tvAlmanacSiHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_wei_hour;
      TextView tvAlmanacWeiHour = rootView.findViewById(id);
      if (tvAlmanacWeiHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_wu_hour;
      TextView tvAlmanacWuHour = rootView.findViewById(id);
      if (tvAlmanacWuHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_wx;
      TextView tvAlmanacWx = rootView.findViewById(id);
      if (tvAlmanacWx == null) {
        break missingId;
      }

      id = R.id.tv_almanac_xsyj;
      TextView tvAlmanacXsyj = rootView.findViewById(id);
      if (tvAlmanacXsyj == null) {
        break missingId;
      }

      id = R.id.tv_almanac_xu_hour;
      TextView tvAlmanacXuHour = rootView.findViewById(id);
      if (tvAlmanacXuHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_yin_hour;
      TextView tvAlmanacYinHour = rootView.findViewById(id);
      if (tvAlmanacYinHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_you_hour;
      TextView tvAlmanacYouHour = rootView.findViewById(id);
      if (tvAlmanacYouHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_zi_hour;
      TextView tvAlmanacZiHour = rootView.findViewById(id);
      if (tvAlmanacZiHour == null) {
        break missingId;
      }

      id = R.id.tv_almanac_zs;
      TextView tvAlmanacZs = rootView.findViewById(id);
      if (tvAlmanacZs == null) {
        break missingId;
      }

      // The argument order matches the constructor parameters and field declarations one to one.
      // The cast to LinearLayout throws ClassCastException if rootView is another kind of view.
      return new ItemAlmanacBinding((LinearLayout) rootView, chongshaLayout, jiangchuLayout,
          jcLayout, jieshenLayout, pengzhuLayout, taishenLayout, wxLayout, xinxiuLayout,
          xiongshenLayout, zhishenLayout, llHourJxCn, timeYiji, tvAlmanac12shen, tvAlmanac28star,
          tvAlmanacChenHour, tvAlmanacChouHour, tvAlmanacCs, tvAlmanacHaiHour, tvAlmanacJrts,
          tvAlmanacJsyq, tvAlmanacMouHour, tvAlmanacPzbj, tvAlmanacShenHour, tvAlmanacSiHour,
          tvAlmanacWeiHour, tvAlmanacWuHour, tvAlmanacWx, tvAlmanacXsyj, tvAlmanacXuHour,
          tvAlmanacYinHour, tvAlmanacYouHour, tvAlmanacZiHour, tvAlmanacZs);
    }
    // id still holds the failing lookup, for example R.id.tv_almanac_cs when every view up to
    // tv_almanac_chou_hour was found, and getResourceName expands it to package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract on bind; the message is the
    // only indication of which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
