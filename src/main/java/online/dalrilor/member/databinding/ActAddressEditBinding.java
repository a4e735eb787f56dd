package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActAddressEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressSelect;

  @NonNull
  public final EditText detailAddress;

  @NonNull
  public final EditText nikeName;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView saveAddress;

  @NonNull
  public final CheckBox setDefault;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActAddressEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout addressSelect, @NonNull EditText detailAddress,
      @NonNull EditText nikeName, @NonNull EditText phone, @NonNull TextView saveAddress,
      @NonNull CheckBox setDefault, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.address = address;
    this.addressSelect = addressSelect;
    this.detailAddress = detailAddress;
    this.nikeName = nikeName;
    this.phone = phone;
    this.saveAddress = saveAddress;
    this.setDefault = setDefault;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddressEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_select;
      LinearLayout addressSelect = ViewBindings.findChildViewById(rootView, id);
      if (addressSelect == null) {
        break missingId;
      }

      id = R.id.detail_address;
      EditText detailAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.nike_name;
      EditText nikeName = ViewBindings.findChildViewById(rootView, id);
      if (nikeName == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.save_address;
      TextView saveAddress = ViewBindings.findChildViewById(rootView, id);
      if (saveAddress == null) {
        break missingId;
      }

      id = R.id.set_default;
      CheckBox setDefault = ViewBindings.findChildViewById(rootView, id);
      if (setDefault == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActAddressEditBinding((RelativeLayout) rootView, address, addressSelect,
          detailAddress, nikeName, phone, saveAddress, setDefault, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
