/*
 * Holds the state of an order being built in one shared instance. The order is either direct
 * goods, kept as a SKU list with one shared quantity, or cart items, each with its own quantity.
 * The cart helpers build comma-separated id and quantity strings in the same order, and totals are
 * summed as BigDecimal. onDestory drops the instance so that the next getInstance starts fresh.
 */
package online.dalrilor.member.ui.good

import online.dalrilor.member.bean.ShopCarGoodBean
import online.dalrilor.member.bean.SkuDetailsBean

open class CreateOrderManager {

    companion object {
        /**
         * Created lazily on the first getInstance call.
         */
        private var manager: CreateOrderManager? = null

        fun getInstance(): CreateOrderManager {
            if (null == manager)
                manager = CreateOrderManager()
            return manager!!
        }
    }

    var type = 0
    var goodList = mutableListOf<SkuDetailsBean>()  //普通商品
    var goodNum = 0     //普通商品数量

    var skuId: String? = ""

    var goodShopList = mutableListOf<ShopCarGoodBean>() //购物车商品


    /**
     * 获取购物车商品id
     */
    fun getShopCarId(): String {
        // Each id is appended with a comma and the last comma is cut off, so ids 3 and 7 give
        // "3,7".
        val builder = StringBuilder()
        for (item in goodShopList) {
            builder.append(item.id)
                .append(",")
        }
        return builder.substring(0, builder.length - 1).toString()
    }

    /**
     * 获取购物车商品数量
     */
    fun getCartNumber(): String {
        // This uses the same order as getShopCarId, so each quantity lines up with its id.
        val builder = StringBuilder()
        for (item in goodShopList) {
            builder.append(item.number)
                .append(",")
        }
        return builder.substring(0, builder.length - 1).toString()
    }

    /**
     * 计算购物车商品总价
     */
    fun getCarPriceSun(): Double {
        var goodPriceSun = 0.toBigDecimal()
        for (item in goodShopList) {
            // For example, a price of 19.9 times 3 adds 59.7 exactly, and the sum becomes a double
            // only at the end.
            goodPriceSun += (item.price.toBigDecimal() * item.number.toBigDecimal())
        }
        return goodPriceSun.toDouble()
    }


    /**
     * 普通商品总价
     */
    fun getPriceSun2(): Double {
        var goodPriceSun = 0.toBigDecimal()
        for (item in goodList) {
            // Every SKU is multiplied by the same goodNum; prices 10 and 5 with goodNum 2 give 30.
            goodPriceSun += (item.price.toBigDecimal() * goodNum.toBigDecimal())
        }
        return goodPriceSun.toDouble()
    }


    fun onDestory() {
        // The next getInstance then creates a new manager with empty lists and zero counts.
        manager = null
    }
}
