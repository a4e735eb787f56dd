/*
 * Binds a layout holding two RoundedImageViews, a Spinner, three TextViews and a nested title bar,
 * checking each of the seven ids in turn. Instances come only from bind, so each one has every
 * view present. The first absent id ends binding with a NullPointerException naming it.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

/**
 * Instances hold references only; state such as the spinner selection lives in the views
 * themselves.
 */
public final class ActVerifiedUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView cardImg1;

  @NonNull
  public final RoundedImageView cardImg2;

  @NonNull
  public final Spinner cardSpinner;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView idCardNum;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView userName;

  private ActVerifiedUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView cardImg1, @NonNull RoundedImageView cardImg2,
      @NonNull Spinner cardSpinner, @NonNull TextView commit, @NonNull TextView idCardNum,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.cardImg1 = cardImg1;
    this.cardImg2 = cardImg2;
    this.cardSpinner = cardSpinner;
    this.commit = commit;
    this.idCardNum = idCardNum;
    this.titleBar = titleBar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVerifiedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVerifiedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root keeps a single bind path for both the
    // attached and the detached case.
    View root = inflater.inflate(R.layout.act_verified_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVerifiedUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in field order, card_img1 first and user_name last.
    missingId: {
      id = R.id.card_img1;
      RoundedImageView cardImg1 = ViewBindings.findChildViewById(rootView, id);
      if (cardImg1 == null) {
        break missingId;
      }

      id = R.id.card_img2;
      RoundedImageView cardImg2 = ViewBindings.findChildViewById(rootView, id);
      if (cardImg2 == null) {
        break missingId;
      }

      // bind only finds the Spinner; its adapter and selection are not touched here.
      id = R.id.card_spinner;
      Spinner cardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardSpinner == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.id_card_num;
      TextView idCardNum = ViewBindings.findChildViewById(rootView, id);
      if (idCardNum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar container is found at R.id.title_bar and wrapped at once, before the
      // user_name lookup.
      LayoutTitleBarBinding bindingTitleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass.
      return new ActVerifiedUserBinding((RelativeLayout) rootView, cardImg1, cardImg2, cardSpinner,
          commit, idCardNum, bindingTitleBar, userName);
    }
    // Example: if only id_card_num is absent, the first four lookups succeed and id holds
    // R.id.id_card_num. That resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
