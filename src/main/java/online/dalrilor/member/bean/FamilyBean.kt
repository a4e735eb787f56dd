/*
 * Immutable data class holding an avatar, nickname, role, two count strings and two Retailer
 * lists.
 */
package online.dalrilor.member.bean

data class FamilyBean(
    val avatar: String,
    val countRetailer: String,
    val countWholesaler: String,
    val haveWholesaler: Boolean,
    val nickName: String,
    val retailerList: List<Retailer>,
    val role: String,
    val wholesalerList: List<Retailer>
)
