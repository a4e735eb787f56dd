package online.dalrilor.member.bean

data class ReasonBean(val type: String?, val describe: String?)
