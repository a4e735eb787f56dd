package online.dalrilor.member.bean

/**
 * Every field, counts and balances included, is a non-null String, so convert before doing
 * arithmetic.
 */
data class MineDataBean(
    val avatar: String,//用户头像
    val bonus: String,//消费券余额
    val commission: String,//提现金额
    val countMessage: String,//系统消息数量
    val countOrder1: String,//待付款
    val countOrder2: String,//待使用
    val countOrder3: String,//已使用
    val giftIntegral: String,//赠送积分
    val integral: String,//积分总数
    val nickName: String,//用户昵称
    val role: String//会员身份
)
