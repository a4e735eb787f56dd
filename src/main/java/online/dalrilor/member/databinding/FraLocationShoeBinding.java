/*
 * Holds the views of the fra_location_shoe layout under a RelativeLayout root: a MapView, address
 * and time text, two CardViews, a LinearLayout and a RecyclerView. Callers get an instance from an
 * inflate overload or from bind on an existing root. bind checks seven IDs in field order and
 * builds the binding only when every one resolves.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;

import online.dalrilor.member.R;

public final class FraLocationShoeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final CardView locationMsg;

  @NonNull
  public final LinearLayout locationNavigate;

  @NonNull
  public final TextView locationTime;

  /**
   * This binding only locates the MapView and calls none of its methods.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final CardView refresh;

  @NonNull
  public final RecyclerView userImgRecycle;

  private FraLocationShoeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView locationAddress, @NonNull CardView locationMsg,
      @NonNull LinearLayout locationNavigate, @NonNull TextView locationTime, @NonNull MapView map,
      @NonNull CardView refresh, @NonNull RecyclerView userImgRecycle) {
    this.rootView = rootView;
    this.locationAddress = locationAddress;
    this.locationMsg = locationMsg;
    this.locationNavigate = locationNavigate;
    this.locationTime = locationTime;
    this.map = map;
    this.refresh = refresh;
    this.userImgRecycle = userImgRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraLocationShoeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters only. When attachment is requested, addView performs it,
   * so the method still returns this layout's binding, and parent must then be non-null.
   */
  @NonNull
  public static FraLocationShoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_location_shoe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * After a break, id names the first missing view. For example, with location_address and
   * location_msg present but location_navigate absent, the exception reports location_navigate.
   */
  @NonNull
  public static FraLocationShoeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_msg;
      CardView locationMsg = ViewBindings.findChildViewById(rootView, id);
      if (locationMsg == null) {
        break missingId;
      }

      id = R.id.location_navigate;
      LinearLayout locationNavigate = ViewBindings.findChildViewById(rootView, id);
      if (locationNavigate == null) {
        break missingId;
      }

      id = R.id.location_time;
      TextView locationTime = ViewBindings.findChildViewById(rootView, id);
      if (locationTime == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.refresh;
      CardView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.user_img_recycle;
      RecyclerView userImgRecycle = ViewBindings.findChildViewById(rootView, id);
      if (userImgRecycle == null) {
        break missingId;
      }

      // All seven children were confirmed non-null above; the root must be a RelativeLayout for
      // this cast.
      return new FraLocationShoeBinding((RelativeLayout) rootView, locationAddress, locationMsg,
          locationNavigate, locationTime, map, refresh, userImgRecycle);
    }
    // The message text is fixed apart from the resource name that concat appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
