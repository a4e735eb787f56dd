package online.dalrilor.member.bean

data class OrderTimeBean(val name: String, val value: String?)
