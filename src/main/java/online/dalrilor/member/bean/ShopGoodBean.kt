package online.dalrilor.member.bean

data class ShopGoodBean(
    val id: String,
    val name: String,
    val img: String,
    val price: String,
    val brandPrice: String,
    val sales: String
)
