/*
 * Gives typed references to the views of an order details layout, so callers need no id lookups of
 * their own. Either inflate overload builds the view tree and hands it to bind. bind finds each
 * required child by id, wraps the two included sub-layouts in their own binding objects, and
 * passes everything to the private constructor. If a view is missing, binding stops at the first
 * absent id in lookup order and throws a NullPointerException naming that id's resource.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ActUnReceiptOrderDetailsBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callKuaidi;

  @NonNull
  public final TextView copy;

  /**
   * Nested binding built in bind from the view found at R.id.details.
   */
  @NonNull
  public final LayoutOrderDetailsBinding details;

  @NonNull
  public final View dottedView;

  @NonNull
  public final View line;

  @NonNull
  public final WebView map;

  @NonNull
  public final TextView personMsg;

  @NonNull
  public final TextView seeDetails;

  @NonNull
  public final TextView statusDesc;

  @NonNull
  public final ImageView statusImg1;

  @NonNull
  public final ImageView statusImg2;

  @NonNull
  public final TextView statusTitle1;

  @NonNull
  public final TextView statusTitle2;

  @NonNull
  public final TextView time;

  /**
   * Nested binding for the title bar sub-layout; the other screen bindings here wrap
   * R.id.title_bar the same way.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RoundedImageView wuliuImg;

  @NonNull
  public final TextView wuliuName;

  /**
   * Private, so every instance comes from bind, which has already found each argument.
   */
  private ActUnReceiptOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callKuaidi, @NonNull TextView copy,
      @NonNull LayoutOrderDetailsBinding details, @NonNull View dottedView, @NonNull View line,
      @NonNull WebView map, @NonNull TextView personMsg, @NonNull TextView seeDetails,
      @NonNull TextView statusDesc, @NonNull ImageView statusImg1, @NonNull ImageView statusImg2,
      @NonNull TextView statusTitle1, @NonNull TextView statusTitle2, @NonNull TextView time,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RoundedImageView wuliuImg,
      @NonNull TextView wuliuName) {
    this.rootView = rootView;
    this.callKuaidi = callKuaidi;
    this.copy = copy;
    this.details = details;
    this.dottedView = dottedView;
    this.line = line;
    this.map = map;
    this.personMsg = personMsg;
    this.seeDetails = seeDetails;
    this.statusDesc = statusDesc;
    this.statusImg1 = statusImg1;
    this.statusImg2 = statusImg2;
    this.statusTitle1 = statusTitle1;
    this.statusTitle2 = statusTitle2;
    this.time = time;
    this.titleBar = titleBar;
    this.wuliuImg = wuliuImg;
    this.wuliuName = wuliuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout params for any
   * container.
   */
  @NonNull
  public static ActUnReceiptOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUnReceiptOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but false keeps inflation from
    // attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.act_un_receipt_order_details, parent, false);
    // If the flag is true the parent is dereferenced here, so callers must supply a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated whose descendants carry the listed ids; it does not inflate
   * anything itself.
   */
  @NonNull
  public static ActUnReceiptOrderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so a failed lookup jumps out of the labelled block
    // with id still holding the id that failed. Reaching the return means all seventeen views were
    // found.
    missingId: {
      id = R.id.call_kuaidi;
      TextView callKuaidi = ViewBindings.findChildViewById(rootView, id);
      if (callKuaidi == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Built as soon as its container is found, before the later lookups run, so this nested
      // binding is made even if a later view turns out to be missing.
      LayoutOrderDetailsBinding bindingDetails = LayoutOrderDetailsBinding.bind(details);

      id = R.id.dotted_view;
      View dottedView = ViewBindings.findChildViewById(rootView, id);
      if (dottedView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.map;
      WebView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.person_msg;
      TextView personMsg = ViewBindings.findChildViewById(rootView, id);
      if (personMsg == null) {
        break missingId;
      }

      id = R.id.see_details;
      TextView seeDetails = ViewBindings.findChildViewById(rootView, id);
      if (seeDetails == null) {
        break missingId;
      }

      id = R.id.status_desc;
      TextView statusDesc = ViewBindings.findChildViewById(rootView, id);
      if (statusDesc == null) {
        break missingId;
      }

      id = R.id.status_img1;
      ImageView statusImg1 = ViewBindings.findChildViewById(rootView, id);
      if (statusImg1 == null) {
        break missingId;
      }

      id = R.id.status_img2;
      ImageView statusImg2 = ViewBindings.findChildViewById(rootView, id);
      if (statusImg2 == null) {
        break missingId;
      }

      id = R.id.status_title1;
      TextView statusTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle1 == null) {
        break missingId;
      }

      id = R.id.status_title2;
      TextView statusTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle2 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding bindingTitleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.wuliu_img;
      RoundedImageView wuliuImg = ViewBindings.findChildViewById(rootView, id);
      if (wuliuImg == null) {
        break missingId;
      }

      id = R.id.wuliu_name;
      TextView wuliuName = ViewBindings.findChildViewById(rootView, id);
      if (wuliuName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a RelativeLayout,
      // even when every child was found.
      return new ActUnReceiptOrderDetailsBinding((RelativeLayout) rootView, callKuaidi, copy,
          bindingDetails, dottedView, line, map, personMsg, seeDetails, statusDesc, statusImg1,
          statusImg2, statusTitle1, statusTitle2, time, bindingTitleBar, wuliuImg, wuliuName);
    }
    // Example: if call_kuaidi and copy exist but details does not, id still equals R.id.details
    // here. getResourceName then gives a package:id/details style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
