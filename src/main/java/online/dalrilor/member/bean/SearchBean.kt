/*
 * Pairs a list of popular search keywords with the user's own keyword list.
 */
package online.dalrilor.member.bean

data class SearchBean(

    val hotKeyWord: List<KeyWordBean>,

    val userKeyWord: List<KeyWordBean>
)
