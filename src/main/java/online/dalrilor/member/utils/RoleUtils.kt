/*
 * Maps server codes to Chinese display labels: role strings "0" to "6" become membership tiers,
 * and order status ints 1 to 7 become order states.
 */
package online.dalrilor.member.utils

class RoleUtils{
    companion object{
        fun getRoleName(role: String?): String {
            // The default label covers "0", null and any unknown code, such as "9".
            var roleNameStr = "一般会员"
            when (role) {
                "0" -> {
                    return roleNameStr
                }
                "1" -> {
                    roleNameStr = "私域会员"
                }
                "2" -> {
                    roleNameStr = "零售商"
                }
                "3" -> {
                    roleNameStr = "批发商"
                }
                "4" -> {
                    roleNameStr = "初级合伙人"
                }
                "5" -> {
                    roleNameStr = "中级合伙人"
                }
                "6" -> {
                    roleNameStr = "高级合伙人"
                }
            }
            return roleNameStr
        }
        fun getOrderStatusName(orderStatus: Int?): String {
            // Any status outside 1..7, null included, is shown as cancelled.
            return when (orderStatus) {
                1 -> "代付款"
                2 -> "待发货"
                3 -> "待收货"
                4 -> "已收货"
                5 -> "申请退款中"
                6 -> "已退款"
                7 -> "退款失败"
                else -> "已取消"
            }
        }
    }
}
