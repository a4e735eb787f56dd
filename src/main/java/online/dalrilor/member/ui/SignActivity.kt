/*
 * Sign-up screen that checks the form fields in a fixed order, sends a hashed registration
 * request, stores the returned access token and opens the main screen while finishing itself.
 * initData builds the privacy-consent text, attaches the listeners, prefills the referral code
 * from MyApplication.invitationCode and checks the male option. The send-code button starts a
 * shared 60-second CountDownTimer after a successful request, and the timer re-enables the button
 * when it finishes. onDestroy cancels that timer. The radio group keeps selectSex current, and the
 * registration click handler reads it.
 */
package online.dalrilor.member.ui

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.base.MyApplication
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.databinding.ActSignBinding
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.ui.main.MainActivity
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.utils.MD5Utils

class SignActivity : BaseBindingActivity<ActSignBinding>(ActSignBinding::inflate) {

    /**
     * Gender value sent as "gender": 0 while sex_nan is checked and 1 for any other checked id. It
     * starts at 0 to match the default checked option.
     */
    private var selectSex = 0

    override fun initData() {
        initYinsi()
        setListener()
        binding.etTjm.setText(MyApplication.invitationCode)
        // Listeners are attached before this call, so checking sex_nan also runs the radio-group
        // listener, which sets selectSex to 0 again.
        binding.sexNan.isChecked = true
    }

    private fun setListener() {
        binding.ageLayout.setOnClickListener { showAgeSelect() }
        binding.login.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                showToast("请输入手机号！")
                return@setOnClickListener
            }
            val code = binding.etYzm.text.toString()
            if (code.isEmpty()) {
                showToast("请输入验证码！")
                return@setOnClickListener
            }
            val password = binding.etPassword.text.toString()
            if (password.isEmpty()) {
                showToast("请输入密码！")
                return@setOnClickListener
            }
            val confirmPass = binding.etCofrimPassword.text.toString()
            if (confirmPass.isEmpty()) {
                showToast("请再次输入密码！")
                return@setOnClickListener
            }
            val age = binding.tvAge.text.toString()
            // The mismatch check runs before the age check, so a form with both faults shows the
            // mismatch toast first.
            if (password != confirmPass) {
                showToast("两次输入密码不一致！")
                return@setOnClickListener
            }
            if (age.isEmpty()) {
                showToast("请选择年龄！")
                return@setOnClickListener
            }
            if (!binding.yinsiCheck.isChecked) {
                showToast("请阅读并同意隐私政策！")
                return@setOnClickListener
            }
            val inviteCode = binding.etTjm.text.toString()
            //注册
            val map = mutableMapOf<String, Any>()
            map["phone"] = phone
            // Both password fields are put in the map only as MD5Utils.MD5 hashes. Equal inputs
            // give equal hashes, so rePassword always equals password here.
            map["password"] = MD5Utils.MD5(password)
            map["rePassword"] = MD5Utils.MD5(confirmPass)
            map["age"] = age
            map["gender"] = selectSex
            map["code"] = code
            map["referralCode"] = inviteCode
            registerAndLogin(map)
        }
        binding.tvYzm.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                showToast("请输入手机号！")
                return@setOnClickListener
            }
            sendCode(phone)
        }
        binding.sexGroup.setOnCheckedChangeListener { _, checkedId ->
            selectSex = if (checkedId == R.id.sex_nan) {
                0
            } else {
                1
            }
        }
    }

    //注册并登录
    private fun registerAndLogin(map: MutableMap<String, Any>) {
        // Both the success and error callbacks call stopProgress, so the dialog closes either way.
        showProgress()
        this.request {
            response = HttpService.service.register(map)
            onSuccess {
                //存储accessToken
                CacheUtil.setAccessToken(it)
                stopProgress()
                gotoActivity(MainActivity::class.java, isFinish = true)
            }
            onError {
                stopProgress()
                showToast(it.message)
            }
        }
    }

    //请求发送验证码
    private fun sendCode(phone: String) {
        val map = mutableMapOf<String, String>()
        map["phone"] = phone
        this.request {
            response = HttpService.service.sendCode(map)
            onSuccess {
                stopProgress()
                showToast("验证码已发送！")
                // The button is disabled only after the server accepts the request. Each tick of
                // the timer then overwrites its text.
                binding.tvYzm.isEnabled = false
                timer.start()
            }
            onError {
                stopProgress()
                showToast(it.message)
                binding.tvYzm.isEnabled = true
            }
        }
    }

    private fun showAgeSelect() {
        val dataList = mutableListOf<String>("18岁以下", "19-25岁", "26-35岁", "36-45岁", "45岁以上")
        val picker = OptionPicker(this)
        picker.setTitle("选择年龄")
        picker.setData(dataList)
        // Passing the current label preselects the previous choice when the picker is reopened. On
        // first open the field is still empty.
        picker.setDefaultValue(binding.tvAge.text.toString()) // 默认选项
        // The chosen label text, such as "19-25岁", is sent as "age" unchanged.
        picker.setOnOptionPickedListener { position, item -> binding.tvAge.setText(dataList[position]) }
        picker.show()
    }

    private fun initYinsi() {
        val ss = SpannableStringBuilder()
        ss.append("我已阅读并同意")

        val spanString = SpannableString("《隐私协议》")
        val span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("url", ConfigMsg.PRIVACY)
                bundle.putString("title", "隐私协议")
                gotoActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                // This overrides the default link colour and removes the underline for the whole
                // span.
                ds.color = Color.parseColor("#0575FF")
                ds.isUnderlineText = false
            }
        }
        // The span covers every character of 《隐私协议》, so only that part of the sentence opens
        // WebActivity.
        spanString.setSpan(span, 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.append(spanString)
        binding.yinsiText.setText(ss)
        // A ClickableSpan receives taps only if the TextView has LinkMovementMethod set.
        binding.yinsiText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * The timer runs for 60000 ms in 1000 ms steps. onTick shows whole seconds left by integer
     * division, so 42500 ms left shows "42S".
     */
    val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(time: Long) {
            binding.tvYzm.text = "${time / 1000}S"
        }

        override fun onFinish() {
            binding.tvYzm.isEnabled = true
            binding.tvYzm.text = "重新发送"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops later callbacks from writing to the binding after the
        // activity is destroyed.
        timer.cancel()
    }

}
