package online.dalrilor.member.ui

import android.os.CountDownTimer

// 60-second countdown shown on the verification code button, ticking once per second
class LoginTimer(val activity: LoginActivity) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.tvYzm.text = "${millisUntilFinished / 1000}S"
    }

    override fun onFinish() {
        // Re-enables the button so a new code can be requested after the countdown.
        activity.binding.tvYzm.isEnabled = true
        activity.binding.tvYzm.text = "重新发送"
    }
}
