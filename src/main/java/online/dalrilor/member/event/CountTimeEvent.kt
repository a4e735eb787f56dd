package online.dalrilor.member.event

/**
 * 倒计时剩余时间（秒）
 */
class CountTimeEvent(val time: Int)
