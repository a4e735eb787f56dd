/*
 * Binds a panel with a LinearLayout root holding two ControllerView instances and an ImageView.
 * The inflate overloads and direct calls all go through bind, which requires all three children
 * and builds the binding only when every lookup succeeds. The switch_kg and time_seek_bar ids are
 * the same R.id constants used in the major controller binding. Each binding searches only its own
 * root, so the two do not interfere.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.device_controller.ControllerView;

/**
 * Control
 */
public final class LayoutControllerNomalBinding  implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ControllerView qdSeekBar;

  @NonNull
  public final ImageView switchKg;

  @NonNull
  public final ControllerView timeSeekBar;

  private LayoutControllerNomalBinding(@NonNull LinearLayout rootView,
      @NonNull ControllerView qdSeekBar, @NonNull ImageView switchKg,
      @NonNull ControllerView timeSeekBar) {
    this.rootView = rootView;
    this.qdSeekBar = qdSeekBar;
    this.switchKg = switchKg;
    this.timeSeekBar = timeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerNomalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.layout_controller_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerNomalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. If qd_seek_bar resolves but switch_kg does not, the break leaves
    // id as R.id.switch_kg, and the throw below reports it.
    missingId: {
      id = R.id.qd_seek_bar;
      ControllerView qdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (qdSeekBar == null) {
        break missingId;
      }

      id = R.id.switch_kg;
      ImageView switchKg = ViewBindings.findChildViewById(rootView, id);
      if (switchKg == null) {
        break missingId;
      }

      id = R.id.time_seek_bar;
      ControllerView timeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (timeSeekBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutControllerNomalBinding((LinearLayout) rootView, qdSeekBar, switchKg,
          timeSeekBar);
    }
    // getResourceName converts the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
