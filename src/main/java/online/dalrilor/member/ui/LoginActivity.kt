/*
 * Runs a login screen with two modes chosen by tab: position 0 logs in with the phone and an MD5
 * hash of the password, and any other position logs in with the phone and a numeric code.
 * selectTab holds the selected position, and it decides both how the input field behaves and which
 * request the login button sends. Both login requests store the success value with
 * CacheUtil.setAccessToken before opening MainActivity. Code requests pass their results to
 * LoginSendCodeSuccess and LoginSendCodeFailure, which reach back into binding and timer.
 * onDestroy cancels the timer.
 */
package online.dalrilor.member.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View

import com.google.android.material.tabs.TabLayout

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.databinding.ActLoginBinding
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.hideSoftKeyboard
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.ui.main.MainActivity
import online.dalrilor.member.utils.AppManager
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.utils.FastClickUtils
import online.dalrilor.member.utils.MD5Utils

class LoginActivity : BaseBindingActivity<ActLoginBinding>(ActLoginBinding::inflate) {

    /**
     * Starts at 0 with no selection event, so until a tab is selected the login click treats the
     * field as a password.
     */
    private var selectTab = 0
    /**
     * Internal because LoginSendCodeSuccess starts it after a code is sent.
     */
    internal val timer = LoginTimer(this)

    companion object {
        //跳转方法
        fun start() {
            // Uses the activity AppManager reports as topmost, so the caller needs no context of
            // its own.
            val net = Intent(AppManager.getTopActivity(), LoginActivity::class.java)
            AppManager.getTopActivity().startActivity(net)
        }
    }

    override fun initData() {
        binding.goSign.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.goSign.setOnClickListener {
            // Returns early on a repeat click of this view, so a second SignActivity is not
            // opened.
            if (FastClickUtils.isFastDoubleClick(it)) {
                return@setOnClickListener
            }
            gotoActivity(SignActivity::class.java)
        }
        // The link text, tab listener and click handlers are only set up here, once per creation.
        initYinsi()
        initTab()
        login()
    }

    private fun initTab() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Recorded first, because the login click reads selectTab to choose the request
                // and the empty-field message.
                selectTab = tab.position
                // Cleared on every switch, so text typed in one mode never carries over into the
                // other.
                binding.etPassword.setText("")
                if (tab.position == 0) {
                    binding.tvYzm.gone()
                    // Password mode masks the input and hides tvYzm.
                    binding.etPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding.etPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.etPassword.hint = "请输入密码"
                } else {
                    binding.tvYzm.visible()
                    // Code mode shows the digits as typed and shows tvYzm.
                    binding.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.etPassword.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.etPassword.hint = "请输入验证码"
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun login() {
        binding.login.setOnClickListener {
            // Checks run in this order: phone, then password or code, then the privacy checkbox,
            // then the double-click guard, so only a click that passes all checks reaches it.
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                showToast("请输入手机号！")
                return@setOnClickListener
            }
            val passWord = binding.etPassword.text.toString()
            if (passWord.isEmpty()) {
                // The message follows the mode, for example selectTab 1 asks for the code.
                showToast(if (selectTab == 0) "请输入密码！" else "请输入验证码！")
                return@setOnClickListener
            }
            if (!binding.yinsiCheck.isChecked) {
                // Only this branch hides the keyboard before the toast.
                hideSoftKeyboard(this)
                showToast("请先阅读并同意《隐私政策》！")
                return@setOnClickListener
            }
            if (FastClickUtils.isFastDoubleClick(it)) {
                return@setOnClickListener
            }
            if (selectTab == 0) {
                loginByPassWord(phone, passWord)
            } else {
                loginBySendCode(phone, passWord)
            }
        }
        // tvYzm needs only a non-empty phone, and any non-empty string passes.
        binding.tvYzm.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                showToast("请输入手机号！")
                return@setOnClickListener
            }
            if (FastClickUtils.isFastDoubleClick(it)) {
                return@setOnClickListener
            }
            sendCode(phone)
        }
    }

    private fun loginByPassWord(phone: String, passWord: String) {
        // Only the MD5Utils.MD5 result of the password goes into the request map.
        val map = mutableMapOf("phone" to phone, "password" to MD5Utils.MD5(passWord))
        // Progress is shown before the request, and both callbacks stop it.
        showProgress()
        request {
            response = HttpService.service.loginByPassword(map)
            onSuccess {
                // The token is stored before the switch to MainActivity.
                CacheUtil.setAccessToken(it)
                stopProgress()
                gotoActivity(MainActivity::class.java, null, true)
            }
            onError {
                stopProgress()
                showToast(it.message)
            }
        }
    }

    private fun loginBySendCode(phone: String, code: String) {
        // The code is sent as typed, without hashing.
        val map = mutableMapOf("phone" to phone, "code" to code)
        showProgress()
        request {
            response = HttpService.service.loginByCode(map)
            onSuccess {
                CacheUtil.setAccessToken(it)
                stopProgress()
                gotoActivity(MainActivity::class.java, null, true)
            }
            onError {
                stopProgress()
                showToast(it.message)
            }
        }
    }

    private fun sendCode(phone: String) {
        val map = mutableMapOf("phone" to phone)
        request {
            response = HttpService.service.sendCode(map)
            // Success disables tvYzm and starts timer. Failure enables tvYzm again.
            onSuccess(LoginSendCodeSuccess(this@LoginActivity))
            onError(LoginSendCodeFailure(this@LoginActivity))
        }
    }

    private fun initYinsi() {
        // Plain prefix text followed by one clickable span.
        val builder = SpannableStringBuilder()
        builder.append("我已阅读并同意")
        val span = SpannableString("《隐私协议》")
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                // WebActivity receives the page under the "url" and "title" keys.
                bundle.putString("url", ConfigMsg.PRIVACY)
                bundle.putString("title", "隐私协议")
                gotoActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0575FF")
                // Link colour only, with the default underline removed.
                ds.isUnderlineText = false
            }
        }, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(span)
        binding.yinsiText.text = builder
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.yinsiText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any timer that LoginSendCodeSuccess started.
        timer.cancel()
    }
}
