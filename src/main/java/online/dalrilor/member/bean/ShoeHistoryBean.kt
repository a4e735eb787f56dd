/*
 * Wraps a history list and a URL, either of which may be null.
 */
package online.dalrilor.member.bean

data class ShoeHistoryBean(
    val historyList: List<History>?,
    val url: String?
)
