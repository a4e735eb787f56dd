package online.dalrilor.member.event

/**
 * 刷新订单列表
 */
class RefreshOrderEvent
