/*
 * Binds the act_logistics_detail layout to eleven typed view references. One of them, titleBar, is
 * itself a nested LayoutTitleBarBinding built from the included title bar view. inflate creates
 * the view tree and delegates to bind, which resolves each id in turn and wraps title_bar in its
 * own binding. Only when every lookup succeeds does bind pass all references to the private
 * constructor. The fields are final, so an instance keeps the same views for its whole lifetime.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ActLogisticsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callKuaidi;

  @NonNull
  public final TextView copy;

  @NonNull
  public final RelativeLayout diLayout;

  @NonNull
  public final View line;

  @NonNull
  public final WebView map;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView shouDetails;

  @NonNull
  public final TextView shouXing;

  /**
   * Holds a binding rather than a raw view, so callers reach the title bar's children through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RoundedImageView wuliuImg;

  @NonNull
  public final TextView wuliuName;

  private ActLogisticsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callKuaidi, @NonNull TextView copy, @NonNull RelativeLayout diLayout,
      @NonNull View line, @NonNull WebView map, @NonNull RecyclerView recycleView,
      @NonNull TextView shouDetails, @NonNull TextView shouXing,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RoundedImageView wuliuImg,
      @NonNull TextView wuliuName) {
    this.rootView = rootView;
    this.callKuaidi = callKuaidi;
    this.copy = copy;
    this.diLayout = diLayout;
    this.line = line;
    this.map = map;
    this.recycleView = recycleView;
    this.shouDetails = shouDetails;
    this.shouXing = shouXing;
    this.titleBar = titleBar;
    this.wuliuImg = wuliuImg;
    this.wuliuName = wuliuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLogisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLogisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching happens separately, so bind always
    // receives the layout's own root view.
    View root = inflater.inflate(R.layout.act_logistics_detail, parent, false);
    // If the flag is true and parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLogisticsDetailBinding bind(@NonNull View rootView) {
    // id outlives the labeled block so the failure path below can report which lookup broke out.
    int id;
    missingId: {
      id = R.id.call_kuaidi;
      // Each lookup is assigned to a specific view class; a view of a different class under the
      // same id fails that assignment with ClassCastException.
      TextView callKuaidi = ViewBindings.findChildViewById(rootView, id);
      if (callKuaidi == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.di_layout;
      RelativeLayout diLayout = ViewBindings.findChildViewById(rootView, id);
      if (diLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.map;
      WebView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.shou_details;
      TextView shouDetails = ViewBindings.findChildViewById(rootView, id);
      if (shouDetails == null) {
        break missingId;
      }

      id = R.id.shou_xing;
      TextView shouXing = ViewBindings.findChildViewById(rootView, id);
      if (shouXing == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The included title bar is fetched as a plain View because it is the root of another layout
      // and is handed to LayoutTitleBarBinding.bind below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This nested bind runs before wuliu_img and wuliu_name are checked, so it happens even if
      // one of those later turns out to be missing.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.wuliu_img;
      RoundedImageView wuliuImg = ViewBindings.findChildViewById(rootView, id);
      if (wuliuImg == null) {
        break missingId;
      }

      id = R.id.wuliu_name;
      TextView wuliuName = ViewBindings.findChildViewById(rootView, id);
      if (wuliuName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActLogisticsDetailBinding((RelativeLayout) rootView, callKuaidi, copy, diLayout,
          line, map, recycleView, shouDetails, shouXing, binding_titleBar, wuliuImg, wuliuName);
    }
    // Reached only through a break, with id naming the first view that was not found. For example,
    // it is R.id.copy when call_kuaidi exists but copy does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
