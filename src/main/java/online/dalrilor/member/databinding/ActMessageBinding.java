/*
 * Binds act_message to a MySlidingTabLayout, a ViewPager and an included title bar wrapped as a
 * LayoutTitleSearchBar2Binding, all under a RelativeLayout root. inflate builds the view tree and
 * passes it to bind. bind checks tab_layout, title_bar and view_pager in that order and creates
 * the binding only when all three exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.MySlidingTabLayout;

public final class ActMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MySlidingTabLayout tabLayout;

  /**
   * Nested binding for the included search title bar; its child views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final LayoutTitleSearchBar2Binding titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull MySlidingTabLayout tabLayout, @NonNull LayoutTitleSearchBar2Binding titleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.act_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      MySlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before view_pager is checked, so this nested bind runs even when view_pager is
      // missing.
      LayoutTitleSearchBar2Binding binding_titleBar = LayoutTitleSearchBar2Binding.bind(titleBar);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActMessageBinding((RelativeLayout) rootView, tabLayout, binding_titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
