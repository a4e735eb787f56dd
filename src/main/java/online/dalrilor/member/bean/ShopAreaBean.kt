package online.dalrilor.member.bean

data class ShopAreaBean(val id: String?, val name: String)
