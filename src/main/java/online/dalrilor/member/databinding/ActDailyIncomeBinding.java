/*
 * Gives typed access to the ten required children of the act_daily_income layout, among them a
 * RadioGroup, three RadioButtons, a SmartRefreshLayout and a RecyclerView. The inflate overloads
 * pass the inflated root to bind, which checks each id in turn, nests a LayoutTitleBarBinding for
 * the title bar and then calls the private constructor. The first absent child aborts the whole
 * bind with an exception naming it.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import online.dalrilor.member.R;

public final class ActDailyIncomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFilter;

  /**
   * Typed only as View, so any kind of view carrying pop_bg satisfies the lookup.
   */
  @NonNull
  public final View popBg;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each RadioButton is found by id from the root on its own, not through the radio field, so the
   * binding does not tie them to that group.
   */
  @NonNull
  public final RadioButton threeYue;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RadioButton yue;

  @NonNull
  public final RadioButton zhou;

  private ActDailyIncomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFilter,
      @NonNull View popBg, @NonNull RadioGroup radio, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioButton threeYue,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull LinearLayout topLayout,
      @NonNull RadioButton yue, @NonNull RadioButton zhou) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.popBg = popBg;
    this.radio = radio;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.threeYue = threeYue;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.yue = yue;
    this.zhou = zhou;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDailyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDailyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here; when attachToParent is true the addView call below adds the root,
    // so the returned binding always wraps the layout root itself.
    View root = inflater.inflate(R.layout.act_daily_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDailyIncomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so at the break id holds the missing one; checks follow
    // alphabetical id order, so with yue and radio both missing, radio is reported.
    missingId: {
      id = R.id.btn_filter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.pop_bg;
      View popBg = ViewBindings.findChildViewById(rootView, id);
      if (popBg == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.three_yue;
      RadioButton threeYue = ViewBindings.findChildViewById(rootView, id);
      if (threeYue == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind may throw for a missing title bar child before top_layout and the rest are
      // checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.yue;
      RadioButton yue = ViewBindings.findChildViewById(rootView, id);
      if (yue == null) {
        break missingId;
      }

      id = R.id.zhou;
      RadioButton zhou = ViewBindings.findChildViewById(rootView, id);
      if (zhou == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned views; the cast expects the layout's root to be
      // a RelativeLayout.
      return new ActDailyIncomeBinding((RelativeLayout) rootView, btnFilter, popBg, radio,
          recycleView, refreshLayout, threeYue, binding_titleBar, topLayout, yue, zhou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
