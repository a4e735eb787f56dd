package online.dalrilor.member.event

/**
 * 推荐码
 */
class TjmEvent(val code: String)
