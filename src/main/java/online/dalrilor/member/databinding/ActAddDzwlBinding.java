package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActAddDzwlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText etWlName;

  @NonNull
  public final TextView setWlRange;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActAddDzwlBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
      @NonNull EditText etWlName, @NonNull TextView setWlRange,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.commit = commit;
    this.etWlName = etWlName;
    this.setWlRange = setWlRange;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddDzwlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddDzwlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_add_dzwl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddDzwlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_wl_name;
      EditText etWlName = ViewBindings.findChildViewById(rootView, id);
      if (etWlName == null) {
        break missingId;
      }

      id = R.id.set_wl_range;
      TextView setWlRange = ViewBindings.findChildViewById(rootView, id);
      if (setWlRange == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActAddDzwlBinding((RelativeLayout) rootView, commit, etWlName, setWlRange,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
