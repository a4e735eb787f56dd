/*
 * Holds typed references to the views of the fra_device_controller layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up twelve child views by ID in a fixed order and constructs the binding only when all of
 * them are found. The instance holds nothing beyond final fields set once in the private
 * constructor.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.device_controller.ControllerMajorView;
import online.dalrilor.member.weight.device_controller.ControllerNomalView;

public final class FraDeviceControllerBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private and is exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControllerMajorView controllerMojar;

  @NonNull
  public final ControllerNomalView controllerNomal;

  @NonNull
  public final TextView maibo;

  @NonNull
  public final TextView model1;

  @NonNull
  public final TextView pinlv;

  @NonNull
  public final TextView qiangdu;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  /**
   * This is a ConstraintLayout found among rootView's descendants, so it is a separate view from
   * the root even though both share a type.
   */
  @NonNull
  public final ConstraintLayout zhuanyeLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FraDeviceControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControllerMajorView controllerMojar, @NonNull ControllerNomalView controllerNomal,
      @NonNull TextView maibo, @NonNull TextView model1, @NonNull TextView pinlv,
      @NonNull TextView qiangdu, @NonNull RecyclerView recycleView, @NonNull TextView time,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView title4,
      @NonNull ConstraintLayout zhuanyeLayout) {
    this.rootView = rootView;
    this.controllerMojar = controllerMojar;
    this.controllerNomal = controllerNomal;
    this.maibo = maibo;
    this.model1 = model1;
    this.pinlv = pinlv;
    this.qiangdu = qiangdu;
    this.recycleView = recycleView;
    this.time = time;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.zhuanyeLayout = zhuanyeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and the
   * caller must add getRoot() to a view itself.
   */
  @NonNull
  public static FraDeviceControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's layout parameters, and the inflater is always told not
   * to attach; when attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FraDeviceControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_device_controller, parent, false);
    // Attaching here rather than through the inflater keeps `root` as the inflated view, because
    // an inflate call with attach true returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the child IDs in field order and stops at the first one not found. For example, if
   * maibo is absent, id still holds R.id.maibo when the block is left, and the exception names
   * that resource.
   */
  @NonNull
  public static FraDeviceControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.controller_mojar;
      ControllerMajorView controllerMojar = ViewBindings.findChildViewById(rootView, id);
      if (controllerMojar == null) {
        break missingId;
      }

      id = R.id.controller_nomal;
      ControllerNomalView controllerNomal = ViewBindings.findChildViewById(rootView, id);
      if (controllerNomal == null) {
        break missingId;
      }

      id = R.id.maibo;
      TextView maibo = ViewBindings.findChildViewById(rootView, id);
      if (maibo == null) {
        break missingId;
      }

      id = R.id.model1;
      TextView model1 = ViewBindings.findChildViewById(rootView, id);
      if (model1 == null) {
        break missingId;
      }

      id = R.id.pinlv;
      TextView pinlv = ViewBindings.findChildViewById(rootView, id);
      if (pinlv == null) {
        break missingId;
      }

      id = R.id.qiangdu;
      TextView qiangdu = ViewBindings.findChildViewById(rootView, id);
      if (qiangdu == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.zhuanye_layout;
      ConstraintLayout zhuanyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhuanyeLayout == null) {
        break missingId;
      }

      // The cast needs the tree's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here even when all children were found.
      return new FraDeviceControllerBinding((ConstraintLayout) rootView, controllerMojar,
          controllerNomal, maibo, model1, pinlv, qiangdu, recycleView, time, title2, title3, title4,
          zhuanyeLayout);
    }
    // This line is reached only through a break, and it resolves the numeric ID to its resource
    // name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
