/*
 * Pairs an ID card number with its holder's name; both are non-null.
 */
package online.dalrilor.member.bean

data class IdCardBean(val idCard: String, val trueName: String)
