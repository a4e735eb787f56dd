package online.dalrilor.member.bean

/**
 * Every field has a default, so a no-argument constructor exists; price stays text.
 */
data class ShopCarGoodBean(
    var id: String = "",
    var img: String = "", // 商品图片
    var name: String = "", // 商品名称
    var number: Int = 0, // 数量
    var price: String = "", // 商品价格
    var specifications: String = "" // 规格
)
