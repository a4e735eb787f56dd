/*
 * Immutable value of six string fields, with equality over all six.
 */
package online.dalrilor.member.bean

data class WuliuData(
    val areaCode: String,
    val areaName: String,
    val context: String,
    val ftime: String,
    val status: String,
    val time: String
)
