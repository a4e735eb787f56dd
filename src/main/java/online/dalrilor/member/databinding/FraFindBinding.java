/*
 * Binds the fra_find layout: a RelativeLayout root containing an included search bar, a
 * LinearLayout named tab, a MySlidingTabLayout and a ViewPager. Callers inflate through an
 * overload or pass an existing root to bind. bind resolves search_bar first and converts it into a
 * LayoutTitleSearchBarBinding before it checks tab, tab_layout and view_pager.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.MySlidingTabLayout;

public final class FraFindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the nested binding of the included search bar; its views are reached through its own
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutTitleSearchBarBinding searchBar;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final MySlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FraFindBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleSearchBarBinding searchBar, @NonNull LinearLayout tab,
      @NonNull MySlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.tab = tab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs are checked, so it happens even when a later
      // view turns out to be missing and this method throws.
      LayoutTitleSearchBarBinding binding_searchBar = LayoutTitleSearchBarBinding.bind(searchBar);

      id = R.id.tab;
      LinearLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MySlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a RelativeLayout for the cast
      // to pass.
      return new FraFindBinding((RelativeLayout) rootView, binding_searchBar, tab, tabLayout,
          viewPager);
    }
    // id is the last ID assigned, which is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
