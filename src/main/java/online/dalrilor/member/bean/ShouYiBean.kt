/*
 * Holds a date, an Earnings list and a total kept as a String, all read-only.
 */
package online.dalrilor.member.bean

data class ShouYiBean(
    val date: String,
    val earningsList: List<Earnings>,
    val totalEarnings: String
)
