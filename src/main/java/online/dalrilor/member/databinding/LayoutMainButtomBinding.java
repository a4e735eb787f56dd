/*
 * Gives typed access to the bottom bar of layout_main_buttom: a LinearLayout container, a plain
 * line view, and five numbered pairs of a FrameLayout select view and an ImageView unselect view.
 * Its inflate adds the layout's children straight into the caller's parent, and bind then searches
 * that parent, so the binding's root is the parent itself. bind resolves all twelve children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find; it never
 * returns a partial binding.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class LayoutMainButtomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed only as View, so any widget carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Fields come in numbered pairs, mainNSelect and mainNUnselect for N from 1 to 5, with no
   * collection grouping them; adding a sixth slot means a new pair of fields, constructor
   * parameters and lookups in bind.
   */
  @NonNull
  public final FrameLayout main1Select;

  @NonNull
  public final ImageView main1Unselect;

  @NonNull
  public final FrameLayout main2Select;

  @NonNull
  public final ImageView main2Unselect;

  @NonNull
  public final FrameLayout main3Select;

  @NonNull
  public final ImageView main3Unselect;

  @NonNull
  public final FrameLayout main4Select;

  @NonNull
  public final ImageView main4Unselect;

  @NonNull
  public final FrameLayout main5Select;

  @NonNull
  public final ImageView main5Unselect;

  private LayoutMainButtomBinding(@NonNull View rootView, @NonNull LinearLayout bottomLayout,
      @NonNull View line, @NonNull FrameLayout main1Select, @NonNull ImageView main1Unselect,
      @NonNull FrameLayout main2Select, @NonNull ImageView main2Unselect,
      @NonNull FrameLayout main3Select, @NonNull ImageView main3Unselect,
      @NonNull FrameLayout main4Select, @NonNull ImageView main4Unselect,
      @NonNull FrameLayout main5Select, @NonNull ImageView main5Unselect) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.line = line;
    this.main1Select = main1Select;
    this.main1Unselect = main1Unselect;
    this.main2Select = main2Select;
    this.main2Unselect = main2Unselect;
    this.main3Select = main3Select;
    this.main3Unselect = main3Unselect;
    this.main4Select = main4Select;
    this.main4Unselect = main4Unselect;
    this.main5Select = main5Select;
    this.main5Unselect = main5Unselect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainButtomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating because the views are attached directly to it and
    // it is then passed to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, this two-argument inflate attaches the children to it; the return value
    // is ignored because bind finds the children through parent.
    inflater.inflate(R.layout.layout_main_buttom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMainButtomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main1_select;
      FrameLayout main1Select = ViewBindings.findChildViewById(rootView, id);
      if (main1Select == null) {
        break missingId;
      }

      id = R.id.main1_unselect;
      ImageView main1Unselect = ViewBindings.findChildViewById(rootView, id);
      if (main1Unselect == null) {
        break missingId;
      }

      id = R.id.main2_select;
      FrameLayout main2Select = ViewBindings.findChildViewById(rootView, id);
      if (main2Select == null) {
        break missingId;
      }

      id = R.id.main2_unselect;
      ImageView main2Unselect = ViewBindings.findChildViewById(rootView, id);
      if (main2Unselect == null) {
        break missingId;
      }

      id = R.id.main3_select;
      FrameLayout main3Select = ViewBindings.findChildViewById(rootView, id);
      if (main3Select == null) {
        break missingId;
      }

      id = R.id.main3_unselect;
      ImageView main3Unselect = ViewBindings.findChildViewById(rootView, id);
      if (main3Unselect == null) {
        break missingId;
      }

      id = R.id.main4_select;
      FrameLayout main4Select = ViewBindings.findChildViewById(rootView, id);
      if (main4Select == null) {
        break missingId;
      }

      id = R.id.main4_unselect;
      ImageView main4Unselect = ViewBindings.findChildViewById(rootView, id);
      if (main4Unselect == null) {
        break missingId;
      }

      id = R.id.main5_select;
      FrameLayout main5Select = ViewBindings.findChildViewById(rootView, id);
      if (main5Select == null) {
        break missingId;
      }

      id = R.id.main5_unselect;
      ImageView main5Unselect = ViewBindings.findChildViewById(rootView, id);
      if (main5Unselect == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; several share a type, such as the five
      // FrameLayouts, so swapping two would still compile yet bind the wrong view to a field.
      return new LayoutMainButtomBinding(rootView, bottomLayout, line, main1Select, main1Unselect,
          main2Select, main2Unselect, main3Select, main3Unselect, main4Select, main4Unselect,
          main5Select, main5Unselect);
    }
    // id still holds the child that was not found; for example, if the first six lookups succeed
    // and main3_select is absent, the message names main3_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
