package online.dalrilor.member.bean

/**
 * 穴位
 */
data class AcupointBean(val img: String, val name: String, val description: String?, val detail: String?)
