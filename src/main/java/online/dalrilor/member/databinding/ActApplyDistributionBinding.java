/*
 * Wraps the views of the act_apply_distribution layout in one object with a typed, non-null field
 * per id, so callers need no lookups of their own. Both inflate methods build the view tree and
 * pass it to bind, and callers can also call bind on a view they already hold. bind resolves each
 * id in turn. It then either builds the object through the private constructor or throws an
 * exception naming the first id it could not find. The title_bar entry is held as a nested
 * LayoutTitleBarBinding rather than as a raw view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

/**
 * Instances never change: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class ActApplyDistributionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView cardImg1;

  @NonNull
  public final RoundedImageView cardImg2;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText frEmail;

  @NonNull
  public final TextView frIdNum;

  @NonNull
  public final TextView frName;

  @NonNull
  public final EditText frPhone;

  @NonNull
  public final EditText frYzm;

  @NonNull
  public final TextView fuhua;

  @NonNull
  public final TextView getFrYzm;

  @NonNull
  public final TextView getLianluoPhoneYzm;

  @NonNull
  public final EditText gsName;

  @NonNull
  public final EditText gsPhone;

  @NonNull
  public final RelativeLayout hintBg;

  @NonNull
  public final EditText lianluoEmail;

  @NonNull
  public final EditText lianluoName;

  @NonNull
  public final EditText lianluoPhone;

  @NonNull
  public final EditText lianluoPhoneYzm;

  @NonNull
  public final TextView lianxing;

  @NonNull
  public final TextView selectAddress;

  @NonNull
  public final TextView shuomingImg;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tiyan;

  @NonNull
  public final TextView tvShuoMimg;

  @NonNull
  public final EditText yhName;

  @NonNull
  public final EditText yhZhName;

  @NonNull
  public final EditText yhZhNum;

  @NonNull
  public final EditText yyNum;

  @NonNull
  public final TextView yyPhoto;

  /**
   * Parameters follow the argument list in bind. Two same-typed views swapped here, such as two
   * EditTexts, would still compile but would put the wrong widget in each field.
   */
  private ActApplyDistributionBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView cardImg1, @NonNull RoundedImageView cardImg2,
      @NonNull TextView commit, @NonNull EditText etAddress, @NonNull EditText etRemark,
      @NonNull EditText frEmail, @NonNull TextView frIdNum, @NonNull TextView frName,
      @NonNull EditText frPhone, @NonNull EditText frYzm, @NonNull TextView fuhua,
      @NonNull TextView getFrYzm, @NonNull TextView getLianluoPhoneYzm, @NonNull EditText gsName,
      @NonNull EditText gsPhone, @NonNull RelativeLayout hintBg, @NonNull EditText lianluoEmail,
      @NonNull EditText lianluoName, @NonNull EditText lianluoPhone,
      @NonNull EditText lianluoPhoneYzm, @NonNull TextView lianxing,
      @NonNull TextView selectAddress, @NonNull TextView shuomingImg,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tiyan,
      @NonNull TextView tvShuoMimg, @NonNull EditText yhName, @NonNull EditText yhZhName,
      @NonNull EditText yhZhNum, @NonNull EditText yyNum, @NonNull TextView yyPhoto) {
    this.rootView = rootView;
    this.cardImg1 = cardImg1;
    this.cardImg2 = cardImg2;
    this.commit = commit;
    this.etAddress = etAddress;
    this.etRemark = etRemark;
    this.frEmail = frEmail;
    this.frIdNum = frIdNum;
    this.frName = frName;
    this.frPhone = frPhone;
    this.frYzm = frYzm;
    this.fuhua = fuhua;
    this.getFrYzm = getFrYzm;
    this.getLianluoPhoneYzm = getLianluoPhoneYzm;
    this.gsName = gsName;
    this.gsPhone = gsPhone;
    this.hintBg = hintBg;
    this.lianluoEmail = lianluoEmail;
    this.lianluoName = lianluoName;
    this.lianluoPhone = lianluoPhone;
    this.lianluoPhoneYzm = lianluoPhoneYzm;
    this.lianxing = lianxing;
    this.selectAddress = selectAddress;
    this.shuomingImg = shuomingImg;
    this.titleBar = titleBar;
    this.tiyan = tiyan;
    this.tvShuoMimg = tvShuoMimg;
    this.yhName = yhName;
    this.yhZhName = yhZhName;
    this.yhZhNum = yhZhNum;
    this.yyNum = yyNum;
    this.yyPhoto = yyPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActApplyDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActApplyDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params built for that container. Attaching
    // here is always false, so inflate returns the new root and not the parent.
    View root = inflater.inflate(R.layout.act_apply_distribution, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent needs a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActApplyDistributionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets every failed check jump to the shared throw after it. Reaching the
    // return means all 31 lookups found a view.
    missingId: {
      // Ids are checked in alphabetical order of their resource names, so when several are missing
      // the earliest is reported. For example, with et_remark and yy_photo both absent, the
      // message names et_remark.
      id = R.id.card_img1;
      // The generic lookup takes its type from the variable. A view under this id of another class
      // throws ClassCastException here instead of breaking out.
      RoundedImageView cardImg1 = ViewBindings.findChildViewById(rootView, id);
      if (cardImg1 == null) {
        break missingId;
      }

      id = R.id.card_img2;
      RoundedImageView cardImg2 = ViewBindings.findChildViewById(rootView, id);
      if (cardImg2 == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.fr_email;
      EditText frEmail = ViewBindings.findChildViewById(rootView, id);
      if (frEmail == null) {
        break missingId;
      }

      id = R.id.fr_id_num;
      TextView frIdNum = ViewBindings.findChildViewById(rootView, id);
      if (frIdNum == null) {
        break missingId;
      }

      id = R.id.fr_name;
      TextView frName = ViewBindings.findChildViewById(rootView, id);
      if (frName == null) {
        break missingId;
      }

      id = R.id.fr_phone;
      EditText frPhone = ViewBindings.findChildViewById(rootView, id);
      if (frPhone == null) {
        break missingId;
      }

      id = R.id.fr_yzm;
      EditText frYzm = ViewBindings.findChildViewById(rootView, id);
      if (frYzm == null) {
        break missingId;
      }

      id = R.id.fuhua;
      TextView fuhua = ViewBindings.findChildViewById(rootView, id);
      if (fuhua == null) {
        break missingId;
      }

      id = R.id.get_fr_yzm;
      TextView getFrYzm = ViewBindings.findChildViewById(rootView, id);
      if (getFrYzm == null) {
        break missingId;
      }

      id = R.id.get_lianluo_phone_yzm;
      TextView getLianluoPhoneYzm = ViewBindings.findChildViewById(rootView, id);
      if (getLianluoPhoneYzm == null) {
        break missingId;
      }

      id = R.id.gs_name;
      EditText gsName = ViewBindings.findChildViewById(rootView, id);
      if (gsName == null) {
        break missingId;
      }

      id = R.id.gs_phone;
      EditText gsPhone = ViewBindings.findChildViewById(rootView, id);
      if (gsPhone == null) {
        break missingId;
      }

      id = R.id.hint_bg;
      RelativeLayout hintBg = ViewBindings.findChildViewById(rootView, id);
      if (hintBg == null) {
        break missingId;
      }

      id = R.id.lianluo_email;
      EditText lianluoEmail = ViewBindings.findChildViewById(rootView, id);
      if (lianluoEmail == null) {
        break missingId;
      }

      id = R.id.lianluo_name;
      EditText lianluoName = ViewBindings.findChildViewById(rootView, id);
      if (lianluoName == null) {
        break missingId;
      }

      id = R.id.lianluo_phone;
      EditText lianluoPhone = ViewBindings.findChildViewById(rootView, id);
      if (lianluoPhone == null) {
        break missingId;
      }

      id = R.id.lianluo_phone_yzm;
      EditText lianluoPhoneYzm = ViewBindings.findChildViewById(rootView, id);
      if (lianluoPhoneYzm == null) {
        break missingId;
      }

      id = R.id.lianxing;
      TextView lianxing = ViewBindings.findChildViewById(rootView, id);
      if (lianxing == null) {
        break missingId;
      }

      id = R.id.select_address;
      TextView selectAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAddress == null) {
        break missingId;
      }

      id = R.id.shuoming_img;
      TextView shuomingImg = ViewBindings.findChildViewById(rootView, id);
      if (shuomingImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because the id marks an included layout.
      // LayoutTitleBarBinding.bind then runs before tiyan and the later ids are checked.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tiyan;
      TextView tiyan = ViewBindings.findChildViewById(rootView, id);
      if (tiyan == null) {
        break missingId;
      }

      id = R.id.tv_shuo_mimg;
      TextView tvShuoMimg = ViewBindings.findChildViewById(rootView, id);
      if (tvShuoMimg == null) {
        break missingId;
      }

      id = R.id.yh_name;
      EditText yhName = ViewBindings.findChildViewById(rootView, id);
      if (yhName == null) {
        break missingId;
      }

      id = R.id.yh_zh_name;
      EditText yhZhName = ViewBindings.findChildViewById(rootView, id);
      if (yhZhName == null) {
        break missingId;
      }

      id = R.id.yh_zh_num;
      EditText yhZhNum = ViewBindings.findChildViewById(rootView, id);
      if (yhZhNum == null) {
        break missingId;
      }

      id = R.id.yy_num;
      EditText yyNum = ViewBindings.findChildViewById(rootView, id);
      if (yyNum == null) {
        break missingId;
      }

      id = R.id.yy_photo;
      TextView yyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (yyPhoto == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all 31 lookups have passed, so a wrong root
      // type surfaces here and not through the missing-id path.
      return new ActApplyDistributionBinding((RelativeLayout) rootView, cardImg1, cardImg2, commit,
          etAddress, etRemark, frEmail, frIdNum, frName, frPhone, frYzm, fuhua, getFrYzm,
          getLianluoPhoneYzm, gsName, gsPhone, hintBg, lianluoEmail, lianluoName, lianluoPhone,
          lianluoPhoneYzm, lianxing, selectAddress, shuomingImg, binding_titleBar, tiyan,
          tvShuoMimg, yhName, yhZhName, yhZhNum, yyNum, yyPhoto);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // renders it as package:type/entry, so a missing commit gives a message ending in :id/commit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every binding that bind returns has all fields set,
    // as their @NonNull marks promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
