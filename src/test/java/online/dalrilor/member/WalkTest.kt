package online.dalrilor.member

import android.view.View
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.tap
import online.dalrilor.member.ui.LoginActivity
import online.dalrilor.member.ui.SignActivity
import online.dalrilor.member.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A user's first way in from the launcher on a phone of 360 by 740 dp, by touch: consent, sign-up, login, the tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class WalkTest {

    @Test
    fun everyControlOnTheWayInIsReachedByTouch() {
        val splash = StartApp.launch()
        val consent = StartApp.dialog()!!
        reachable(consent.window!!.decorView)
        tap(consent.findViewById(R.id.sure))
        val login = StartApp.follow(splash) as LoginActivity
        reachable(login)
        tap(login.binding.goSign)
        reachable(Driver.started(SignActivity::class.java))
        login.binding.etPhone.setText("13800000002")
        login.binding.etPassword.setText("123456")
        tap(login.binding.yinsiCheck)
        tap(login.binding.login)
        val main = StartApp.follow(login) as MainActivity
        for (tab in listOf(R.id.main2_unselect, R.id.main3_unselect, R.id.main4_unselect, R.id.main5_unselect, R.id.main1_unselect)) {
            tap(main.findViewById<View>(tab))
            StartApp.follow(main)
            reachable(main)
        }
    }
}
