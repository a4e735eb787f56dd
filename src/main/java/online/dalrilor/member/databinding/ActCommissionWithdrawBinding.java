/*
 * Gives typed access to the views of the act_commission_withdraw layout. An inflate overload
 * creates the tree from the layout resource, and bind collects seven required children plus the
 * root, nesting a LayoutTitleBarBinding for the title bar. bind fails fast with a
 * NullPointerException naming the first child it cannot find. Callers reach the views through the
 * public final fields and the top RelativeLayout through getRoot.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActCommissionWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBarundCard;

  @NonNull
  public final TextView allPrice;

  @NonNull
  public final TextView commit;

  /**
   * Declared as EditText, so the et_price id must belong to an EditText or a subclass; a different
   * view type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActCommissionWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBarundCard, @NonNull TextView allPrice, @NonNull TextView commit,
      @NonNull EditText etPrice, @NonNull TextView price, @NonNull RecyclerView recycleView,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.addBarundCard = addBarundCard;
    this.allPrice = allPrice;
    this.commit = commit;
    this.etPrice = etPrice;
    this.price = price;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommissionWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommissionWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_commission_withdraw, parent, false);
    // Attaching after inflating, not inside inflate, lets the return value stay the layout root;
    // when attachToParent is true parent is dereferenced, so it has to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommissionWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for all lookups: any missing view jumps past the return to
    // the error path.
    missingId: {
      id = R.id.add_barund_card;
      TextView addBarundCard = ViewBindings.findChildViewById(rootView, id);
      if (addBarundCard == null) {
        break missingId;
      }

      id = R.id.all_price;
      TextView allPrice = ViewBindings.findChildViewById(rootView, id);
      if (allPrice == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      // The ids are checked in alphabetical order, so if both price and commit were absent the
      // message would name commit.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActCommissionWithdrawBinding((RelativeLayout) rootView, addBarundCard, allPrice,
          commit, etPrice, price, recycleView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
