package online.dalrilor.member.bean

data class BannerBean(val img: String, val goType: String, val goalId: String, val goLink: String)
