/*
 * Binds the item_home_banner_root layout, whose root view is itself the Banner, so no child
 * lookups happen. bind just checks for null and casts, and both rootView and banner refer to the
 * same object.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import online.dalrilor.member.R;

public final class ItemHomeBannerRootBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private ItemHomeBannerRootBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_banner_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerRootBinding bind(@NonNull View rootView) {
    // With no ids to search, a null root is the only failure reported by message; a non-Banner
    // root throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Banner banner = (Banner) rootView;

    return new ItemHomeBannerRootBinding((Banner) rootView, banner);
  }
}
