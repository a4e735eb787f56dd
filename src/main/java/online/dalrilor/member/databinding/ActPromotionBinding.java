/*
 * Builds or wraps the act_promotion layout, whose root is a LinearLayout, and keeps typed
 * references to eighteen child views: text views, three buttons and several linear layouts. Unlike
 * the other screens here, title_bar is bound as a plain LinearLayout, not as a nested binding, so
 * its inner views must be found by the caller. inflate leads to bind, which checks every child in
 * field order and throws at the first one missing, naming its resource. Only bind calls the
 * private constructor, so each instance holds a complete set of non-null views.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bfPrice;

  /**
   * One of three Button fields; each must be a Button in the layout, or the lookup in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final Button bfWithDraw;

  @NonNull
  public final Button fxWithDraw;

  @NonNull
  public final Button goWithDraw;

  @NonNull
  public final TextView lingshouPerson;

  @NonNull
  public final LinearLayout lsLayout;

  @NonNull
  public final LinearLayout pfLayout;

  @NonNull
  public final TextView pifaPerson;

  @NonNull
  public final LinearLayout tgLayout;

  @NonNull
  public final TextView tgPrice;

  @NonNull
  public final TextView title;

  /**
   * A plain LinearLayout here, not a title-bar binding, so no child of it is checked or exposed by
   * this class.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tixianPrice;

  @NonNull
  public final TextView tvYqm;

  @NonNull
  public final TextView unTxBf;

  @NonNull
  public final TextView unTxFx;

  @NonNull
  public final TextView unTxYj;

  @NonNull
  public final TextView unit1;

  private ActPromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView bfPrice,
      @NonNull Button bfWithDraw, @NonNull Button fxWithDraw, @NonNull Button goWithDraw,
      @NonNull TextView lingshouPerson, @NonNull LinearLayout lsLayout,
      @NonNull LinearLayout pfLayout, @NonNull TextView pifaPerson,
      @NonNull LinearLayout tgLayout, @NonNull TextView tgPrice, @NonNull TextView title,
      @NonNull LinearLayout titleBar, @NonNull TextView tixianPrice, @NonNull TextView tvYqm,
      @NonNull TextView unTxBf, @NonNull TextView unTxFx, @NonNull TextView unTxYj,
      @NonNull TextView unit1) {
    this.rootView = rootView;
    this.bfPrice = bfPrice;
    this.bfWithDraw = bfWithDraw;
    this.fxWithDraw = fxWithDraw;
    this.goWithDraw = goWithDraw;
    this.lingshouPerson = lingshouPerson;
    this.lsLayout = lsLayout;
    this.pfLayout = pfLayout;
    this.pifaPerson = pifaPerson;
    this.tgLayout = tgLayout;
    this.tgPrice = tgPrice;
    this.title = title;
    this.titleBar = titleBar;
    this.tixianPrice = tixianPrice;
    this.tvYqm = tvYqm;
    this.unTxBf = unTxBf;
    this.unTxFx = unTxFx;
    this.unTxYj = unTxYj;
    this.unit1 = unit1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the root's layout_* attributes are dropped
    // and the view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; false keeps the
    // return value the inflated root and not the parent.
    View root = inflater.inflate(R.layout.act_promotion, parent, false);
    // Precondition: a true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPromotionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    // The order below is the order of reporting: with bf_price present and bf_with_draw absent,
    // the break leaves id as R.id.bf_with_draw and the seventeen later lookups never run.
    missingId: {
      id = R.id.bf_price;
      // findChildViewById searches beneath rootView; a null result means no child carries this id.
      TextView bfPrice = ViewBindings.findChildViewById(rootView, id);
      if (bfPrice == null) {
        break missingId;
      }

      id = R.id.bf_with_draw;
      Button bfWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (bfWithDraw == null) {
        break missingId;
      }

      id = R.id.fx_with_draw;
      Button fxWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (fxWithDraw == null) {
        break missingId;
      }

      id = R.id.go_with_draw;
      Button goWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (goWithDraw == null) {
        break missingId;
      }

      id = R.id.lingshou_person;
      TextView lingshouPerson = ViewBindings.findChildViewById(rootView, id);
      if (lingshouPerson == null) {
        break missingId;
      }

      id = R.id.ls_layout;
      LinearLayout lsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lsLayout == null) {
        break missingId;
      }

      id = R.id.pf_layout;
      LinearLayout pfLayout = ViewBindings.findChildViewById(rootView, id);
      if (pfLayout == null) {
        break missingId;
      }

      id = R.id.pifa_person;
      TextView pifaPerson = ViewBindings.findChildViewById(rootView, id);
      if (pifaPerson == null) {
        break missingId;
      }

      id = R.id.tg_layout;
      LinearLayout tgLayout = ViewBindings.findChildViewById(rootView, id);
      if (tgLayout == null) {
        break missingId;
      }

      id = R.id.tg_price;
      TextView tgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tgPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up with its concrete type directly, since no nested binding wraps it.
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tixian_price;
      TextView tixianPrice = ViewBindings.findChildViewById(rootView, id);
      if (tixianPrice == null) {
        break missingId;
      }

      id = R.id.tv_yqm;
      TextView tvYqm = ViewBindings.findChildViewById(rootView, id);
      if (tvYqm == null) {
        break missingId;
      }

      id = R.id.un_tx_bf;
      TextView unTxBf = ViewBindings.findChildViewById(rootView, id);
      if (unTxBf == null) {
        break missingId;
      }

      id = R.id.un_tx_fx;
      TextView unTxFx = ViewBindings.findChildViewById(rootView, id);
      if (unTxFx == null) {
        break missingId;
      }

      id = R.id.un_tx_yj;
      TextView unTxYj = ViewBindings.findChildViewById(rootView, id);
      if (unTxYj == null) {
        break missingId;
      }

      id = R.id.unit1;
      // Last check; reaching the return below means all eighteen children were found.
      TextView unit1 = ViewBindings.findChildViewById(rootView, id);
      if (unit1 == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException even after every lookup succeeded.
      return new ActPromotionBinding((LinearLayout) rootView, bfPrice, bfWithDraw, fxWithDraw,
          goWithDraw, lingshouPerson, lsLayout, pfLayout, pifaPerson, tgLayout, tgPrice, title,
          titleBar, tixianPrice, tvYqm, unTxBf, unTxFx, unTxYj, unit1);
    }
    // Only reached through a break, so id names the first missing child, such as
    // online.dalrilor.member:id/tv_yqm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
