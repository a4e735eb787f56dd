/*
 * Read-only record of a retailer's profile, bonus log entries and totals, with totalCommission
 * defaulting to the string "0" when omitted.
 */
package online.dalrilor.member.bean

data class RetailerBean(
    val avatar: String,

    val bonusLogVOList: List<BonusLogVO>,

    val nickName: String,

    val total: Int,

    val totalCommission: String = "0",

    val role: String
)
