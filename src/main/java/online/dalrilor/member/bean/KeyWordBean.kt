package online.dalrilor.member.bean

data class KeyWordBean(val keyword: String)
