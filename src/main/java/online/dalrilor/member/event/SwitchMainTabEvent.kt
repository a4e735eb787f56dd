package online.dalrilor.member.event

/**
 * 切换主页tab（shopId：商城分类）
 */
class SwitchMainTabEvent(val selectTab: Int, val shopId: String? = null)
