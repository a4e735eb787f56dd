package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActAfterSalesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText editDanhao;

  @NonNull
  public final EditText editShuoming;

  @NonNull
  public final RecyclerView goodRecycle;

  @NonNull
  public final LinearLayout liyouLayout;

  @NonNull
  public final LinearLayout orderKuaidiLayout;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final LinearLayout orderStatusLayout;

  @NonNull
  public final TextView orderStatusTitle;

  @NonNull
  public final TextView returnAllLiyou;

  @NonNull
  public final TextView returnAllPrice;

  @NonNull
  public final TextView status1;

  @NonNull
  public final ImageView status1Img;

  @NonNull
  public final TextView status2;

  @NonNull
  public final ImageView status2Img;

  @NonNull
  public final TextView status3;

  @NonNull
  public final ImageView status3Img;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActAfterSalesBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
      @NonNull EditText editDanhao, @NonNull EditText editShuoming,
      @NonNull RecyclerView goodRecycle, @NonNull LinearLayout liyouLayout,
      @NonNull LinearLayout orderKuaidiLayout, @NonNull TextView orderStatus,
      @NonNull LinearLayout orderStatusLayout, @NonNull TextView orderStatusTitle,
      @NonNull TextView returnAllLiyou, @NonNull TextView returnAllPrice, @NonNull TextView status1,
      @NonNull ImageView status1Img, @NonNull TextView status2, @NonNull ImageView status2Img,
      @NonNull TextView status3, @NonNull ImageView status3Img,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.commit = commit;
    this.editDanhao = editDanhao;
    this.editShuoming = editShuoming;
    this.goodRecycle = goodRecycle;
    this.liyouLayout = liyouLayout;
    this.orderKuaidiLayout = orderKuaidiLayout;
    this.orderStatus = orderStatus;
    this.orderStatusLayout = orderStatusLayout;
    this.orderStatusTitle = orderStatusTitle;
    this.returnAllLiyou = returnAllLiyou;
    this.returnAllPrice = returnAllPrice;
    this.status1 = status1;
    this.status1Img = status1Img;
    this.status2 = status2;
    this.status2Img = status2Img;
    this.status3 = status3;
    this.status3Img = status3Img;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_after_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAfterSalesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edit_danhao;
      EditText editDanhao = ViewBindings.findChildViewById(rootView, id);
      if (editDanhao == null) {
        break missingId;
      }

      id = R.id.edit_shuoming;
      EditText editShuoming = ViewBindings.findChildViewById(rootView, id);
      if (editShuoming == null) {
        break missingId;
      }

      id = R.id.good_recycle;
      RecyclerView goodRecycle = ViewBindings.findChildViewById(rootView, id);
      if (goodRecycle == null) {
        break missingId;
      }

      id = R.id.liyou_layout;
      LinearLayout liyouLayout = ViewBindings.findChildViewById(rootView, id);
      if (liyouLayout == null) {
        break missingId;
      }

      id = R.id.order_kuaidi_layout;
      LinearLayout orderKuaidiLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderKuaidiLayout == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_status_layout;
      LinearLayout orderStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLayout == null) {
        break missingId;
      }

      id = R.id.order_status_title;
      TextView orderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTitle == null) {
        break missingId;
      }

      id = R.id.return_all_liyou;
      TextView returnAllLiyou = ViewBindings.findChildViewById(rootView, id);
      if (returnAllLiyou == null) {
        break missingId;
      }

      id = R.id.return_all_price;
      TextView returnAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (returnAllPrice == null) {
        break missingId;
      }

      id = R.id.status1;
      TextView status1 = ViewBindings.findChildViewById(rootView, id);
      if (status1 == null) {
        break missingId;
      }

      id = R.id.status1_img;
      ImageView status1Img = ViewBindings.findChildViewById(rootView, id);
      if (status1Img == null) {
        break missingId;
      }

      id = R.id.status2;
      TextView status2 = ViewBindings.findChildViewById(rootView, id);
      if (status2 == null) {
        break missingId;
      }

      id = R.id.status2_img;
      ImageView status2Img = ViewBindings.findChildViewById(rootView, id);
      if (status2Img == null) {
        break missingId;
      }

      id = R.id.status3;
      TextView status3 = ViewBindings.findChildViewById(rootView, id);
      if (status3 == null) {
        break missingId;
      }

      id = R.id.status3_img;
      ImageView status3Img = ViewBindings.findChildViewById(rootView, id);
      if (status3Img == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActAfterSalesBinding((RelativeLayout) rootView, commit, editDanhao, editShuoming,
          goodRecycle, liyouLayout, orderKuaidiLayout, orderStatus, orderStatusLayout,
          orderStatusTitle, returnAllLiyou, returnAllPrice, status1, status1Img, status2,
          status2Img, status3, status3Img, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
