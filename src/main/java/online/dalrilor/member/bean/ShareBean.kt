/*
 * Holds referral code and QR, retailer and wholesaler counts, and cash, bonus and commission
 * amounts, all as strings.
 */
package online.dalrilor.member.bean

data class ShareBean(

    val cash: String,

    val cashHelp: String,

    val commission: String,

    val countRetailer: String,

    val countWholesaler: String,

    val have: Boolean,

    val referralCode: String,

    val referralQr: String,

    val show: Boolean,

    val usableBonus: String,

    val usableCommission: String,

    val usableHelp: String
)
