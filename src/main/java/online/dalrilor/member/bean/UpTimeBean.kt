/*
 * Immutable value of four string fields, compared by all four.
 */
package online.dalrilor.member.bean

data class UpTimeBean(
    val amx: String,
    val mm: String,
    val tp: String,
    val xm: String
)
