/*
 * Binds a panel with a LinearLayout root holding four ControllerView instances and one ImageView,
 * switchKg. inflate builds the tree, and bind resolves the five children in declaration order,
 * throwing on the first that is missing. Keeping the references in final fields lets callers reach
 * each ControllerView directly after one lookup pass.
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

public final class LayoutControllerMajorBinding  implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ControllerView fields share one type, so to callers they differ only in the id each
   * was found under.
   */
  @NonNull
  public final ControllerView dySeekBar;

  @NonNull
  public final ControllerView mbSeekBar;

  @NonNull
  public final ControllerView plSeekBar;

  @NonNull
  public final ImageView switchKg;

  @NonNull
  public final ControllerView timeSeekBar;

  private LayoutControllerMajorBinding(@NonNull LinearLayout rootView,
      @NonNull ControllerView dySeekBar, @NonNull ControllerView mbSeekBar,
      @NonNull ControllerView plSeekBar, @NonNull ImageView switchKg,
      @NonNull ControllerView timeSeekBar) {
    this.rootView = rootView;
    this.dySeekBar = dySeekBar;
    this.mbSeekBar = mbSeekBar;
    this.plSeekBar = plSeekBar;
    this.switchKg = switchKg;
    this.timeSeekBar = timeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerMajorBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when the flag is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.layout_controller_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerMajorBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error. If mb_seek_bar and time_seek_bar are both missing, dy_seek_bar
    // resolves, then the mb_seek_bar lookup breaks, so the message names mb_seek_bar and
    // time_seek_bar is never checked.
    missingId: {
      id = R.id.dy_seek_bar;
      ControllerView dySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dySeekBar == null) {
        break missingId;
      }

      id = R.id.mb_seek_bar;
      ControllerView mbSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mbSeekBar == null) {
        break missingId;
      }

      id = R.id.pl_seek_bar;
      ControllerView plSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (plSeekBar == null) {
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

      // The cast requires a LinearLayout root and throws ClassCastException for other types.
      return new LayoutControllerMajorBinding((LinearLayout) rootView, dySeekBar, mbSeekBar,
          plSeekBar, switchKg, timeSeekBar);
    }
    // id still holds the failing lookup, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
