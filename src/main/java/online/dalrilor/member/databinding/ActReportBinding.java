/*
 * Builds or wraps the act_report layout and keeps typed references to its commit text, an
 * EditText, the liyou text, a CardView, a RecyclerView and a nested title-bar binding under a
 * RelativeLayout root. inflate leads to bind, the only caller of the private constructor. bind
 * checks each child in field order and throws at the first missing one, naming its resource.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText etShuoming;

  @NonNull
  public final TextView liyou;

  /**
   * Must be a CardView in the layout; a view of another type with this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CardView liyouLayout;

  @NonNull
  public final RecyclerView photoRecycle;

  /**
   * A nested binding wrapping the title_bar child, so that its inner views are reached through
   * this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActReportBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
      @NonNull EditText etShuoming, @NonNull TextView liyou, @NonNull CardView liyouLayout,
      @NonNull RecyclerView photoRecycle, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.commit = commit;
    this.etShuoming = etShuoming;
    this.liyou = liyou;
    this.liyouLayout = liyouLayout;
    this.photoRecycle = photoRecycle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not applied and the caller attaches
    // getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root; attaching, when asked for, follows
    // below.
    View root = inflater.inflate(R.layout.act_report, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReportBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    missingId: {
      // The first check: if commit is missing, id is already R.id.commit when the block breaks.
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_shuoming;
      EditText etShuoming = ViewBindings.findChildViewById(rootView, id);
      if (etShuoming == null) {
        break missingId;
      }

      id = R.id.liyou;
      TextView liyou = ViewBindings.findChildViewById(rootView, id);
      if (liyou == null) {
        break missingId;
      }

      id = R.id.liyou_layout;
      CardView liyouLayout = ViewBindings.findChildViewById(rootView, id);
      if (liyouLayout == null) {
        break missingId;
      }

      id = R.id.photo_recycle;
      RecyclerView photoRecycle = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only reached after the null check, so bind receives a real view.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // Needs rootView to be a RelativeLayout, or a ClassCastException is thrown.
      return new ActReportBinding((RelativeLayout) rootView, commit, etShuoming, liyou, liyouLayout,
          photoRecycle, binding_titleBar);
    }
    // The name comes from the id left by the last assignment before the break, such as
    // online.dalrilor.member:id/liyou_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
