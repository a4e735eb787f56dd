package online.dalrilor.member.ui.message

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 消息页面适配器
 */
class MessagePagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    private val titles: MutableList<String> = mutableListOf("系统消息", "商城消息")

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return MessageFragment.getInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
