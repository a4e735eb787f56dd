/*
 * Holds typed references to the four TextViews of information_dialog_layout, under a LinearLayout
 * root. inflate builds the layout and passes its root to bind, which looks up cancle, sure, txt
 * and txt2 in that order and returns an instance only when all four exist.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class InformationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txt2;

  private InformationDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView sure, @NonNull TextView txt, @NonNull TextView txt2) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.sure = sure;
    this.txt = txt;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from the XML's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below attaches the root, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.information_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationDialogLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // If both txt and txt2 are absent, the break happens at txt, so only txt is named in the
    // message.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException instead of
      // the missing-view message.
      return new InformationDialogLayoutBinding((LinearLayout) rootView, cancle, sure, txt, txt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
