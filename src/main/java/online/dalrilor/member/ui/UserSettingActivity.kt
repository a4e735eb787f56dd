/*
 * Settings screen for the signed-in user: each resume fetches the user's details, stores them in
 * MyApplication.userBean and fills the avatar, nickname, verification label, gender and age views.
 * Edits to nickname, gender and age go through updateUser, while a new avatar comes back from
 * CaremaActivity and is compressed and uploaded by updateImg. Both update paths show the progress
 * indicator before their request. Logout and account cancellation share one local sequence: clear
 * the user bean and login cache, finish all activities, then open the login screen.
 */
package online.dalrilor.member.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.bumptech.glide.Glide
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.mylhyl.circledialog.CircleDialog
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.base.MyApplication
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.databinding.ActUserSettingBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.ui.address.AddressListActivity
import online.dalrilor.member.utils.AppManager
import online.dalrilor.member.utils.CacheUtil
import java.io.File

class UserSettingActivity :
    BaseBindingActivity<ActUserSettingBinding>(ActUserSettingBinding::inflate) {

    /**
     * Only sets the title and wires the listeners; user data is loaded in onResume so that it is
     * refreshed each time the screen returns to the front.
     */
    override fun initData() {
        setTitleBar("设置")
        initListener()
    }

    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    private fun initListener() {
        // Assigning rather than OR-ing leaves the underline flag as the paint's only flag.
        binding.zhuxiaoUser.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.userImg.setOnClickListener {
            //更换头像
            startActivityForResult(Intent(this, CaremaActivity::class.java), 34)
        }
        binding.addressLayout.setOnClickListener {
            gotoActivity(AddressListActivity::class.java)
        }
        binding.switchUser.setOnClickListener {
            gotoActivity(SwitchUserActivity::class.java)
        }
        binding.verifiedUser.setOnClickListener {
            gotoActivity(VerifiedUserActivity::class.java)
        }
        // Only the send IME action triggers an update and consumes the event; any other action
        // returns false so the default handling continues.
        binding.userName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                updateUser(
                    mutableMapOf<String, Any>(
                        "nickName" to
                                binding.userName.text.toString()
                    )
                )
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // The nan button maps to gender 0 and any other checked id to 1. The programmatic checks
        // in getUserInfo also reach this listener when they change the selection.
        binding.sexGroup.setOnCheckedChangeListener { _, checkedId ->

            updateUser(
                mutableMapOf<String, Any>(
                    "gender" to if (checkedId ==
                        R.id.nan
                    ) 0 else 1
                )
            )
        }
        binding.ageLayout.setOnClickListener {
            showAgeSelect()
        }
        binding.logoutUser.setOnClickListener {
            CircleDialog.Builder()
                .setTitle("提示")
                .setText("是否确认退出登录？")
                .setPositive("取消", null)
                .setNegative("确定") {
                    // The order matters: the cached user is cleared before the activity stack is
                    // finished and the login screen is opened.
                    MyApplication.userBean = null
                    CacheUtil.deleteLoginCache()
                    AppManager.getAppManager().finishAllActivity()
                    gotoActivity(LoginActivity::class.java)
                    true
                }
                .show(supportFragmentManager)
        }
        binding.zhuxiaoUser.setOnClickListener {
            // Runs exactly the same local steps as logout.
            CircleDialog.Builder()
                .setTitle("提示")
                .setText("是否确认注销账户？\n注销账户后将清楚用户数据")
                .setPositive("取消", null)
                .setNegative("确定") {
                    MyApplication.userBean = null
                    CacheUtil.deleteLoginCache()
                    AppManager.getAppManager().finishAllActivity()
                    gotoActivity(LoginActivity::class.java)
                    true
                }
                .show(supportFragmentManager)
        }
        binding.privacy.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", ConfigMsg.PRIVACY)
            bundle.putString("title", "隐私协议")
            gotoActivity(WebActivity::class.java, bundle)
        }
    }

    /**
     * Null-safe reads decide the fallbacks. A null isAuth is not 0, so it shows "已认证" in #222222.
     * Gender is compared as the string "0", so null or any other value checks nv.
     */
    private fun getUserInfo() {
        FunctionUtils.request(this) {
            setResponse(HttpService.getService().getUserDetails())
            onSuccess {
                MyApplication.userBean = it
                FunctionUtils.loadImageUrl(binding.userImg, it?.avatar)
                binding.userName.setText(it?.nickName)
                binding.isShiming.text = if (it?.isAuth == 0) "去认证" else "已认证"
                FunctionUtils.textColor(binding.isShiming, if (it?.isAuth == 0) "#F51424" else "#222222")
                if (it?.gender == "0") {
                    binding.nan.isChecked = true
                } else {
                    binding.nv.isChecked = true
                }
                binding.tvAge.text = it?.age
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; a missing data intent or a null filePath extra skips the
        // upload.
        if (data != null && requestCode == 34) {
            data.getStringExtra("filePath")?.let {
                updateImg(File(it))
            }
        }
    }


    //显示年龄范围
    private fun showAgeSelect() {
        // The five labels are both what is shown and the exact age strings sent to the server.
        val select = mutableListOf<String>("18岁以下", "19-25岁", "26-35岁", "36-45岁", "45岁以上")
        val picker = OptionPicker(this)
        picker.setTitle("选择年龄")
        picker.setData(select)
        // If the current age text matches none of the labels, the picker keeps its own default.
        picker.setDefaultValue(binding.tvAge.text.toString())
        // The position indexes the same list passed to setData, and the label is written to the
        // view before the update is sent.
        picker.setOnOptionPickedListener { position: Int, item: Any ->
            binding.tvAge.text = select[position]
            updateUser(mutableMapOf<String, Any>("age" to select[position]))
        }
        picker.show()
    }

    private fun updateImg(file: File) {
        showProgress()
        FunctionUtils.request(this) {
            // The compressed copy at quality 50 is uploaded, but the form part keeps the original
            // file's name under the field "avatarFile".
            val compressedImageFile = Compressor.compress(this@UserSettingActivity, file) {
                quality(50)
            }

            val requestFile = compressedImageFile.asRequestBody("image/jpg".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("avatarFile", file.name, requestFile)
            setResponse(HttpService.getService().updateAvatar(body))
            onSuccess {
                stopProgress()
                // The success value is passed straight to Glide as the image source for the avatar
                // view.
                Glide.with(this@UserSettingActivity).load(it).into(binding.userImg)
            }
            onError {
                showToast(it.message)
                stopProgress()
            }
        }
    }

    private fun updateUser(map: Map<String, Any>) {
        // The progress indicator is shown before the request, and nothing in this method hides it
        // again.
        showProgress()
        FunctionUtils.request(this, UpdateUserRequest(map, this))
    }
}
