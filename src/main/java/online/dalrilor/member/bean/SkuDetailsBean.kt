package online.dalrilor.member.bean

/**
 * Defaults allow a no-argument constructor; stock starts at zero, price stays text.
 */
data class SkuDetailsBean(
    var id: String = "",
    var img: String = "", // 商品图片
    var name: String = "", // 商品名称
    var price: String = "", // 商品价格
    var stock: Int = 0, // 库存
    var skuName: String = "" // 规格
)
