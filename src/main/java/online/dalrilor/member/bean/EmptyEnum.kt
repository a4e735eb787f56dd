/*
 * Pairs each empty-state case with a drawable resource and the message shown with it. NO_ORDER and
 * NO_DATA share one image, and NO_DATA and NO_SEARCH share one text.
 */
package online.dalrilor.member.bean

import online.dalrilor.member.R

enum class EmptyEnum(val drawable: Int, val emptyName: String) {
    NO_ORDER(R.drawable.ic_no_order, "还没有订单"),//无订单
    NO_DEVICE(R.drawable.ic_no_dianzi, "即将上线，敬请期待"),//无电子围栏
    NO_RECODE(R.drawable.ic_no_jilu, "还没有记录"),//无记录
    NO_COMMISSION(R.drawable.ic_no_yongjin, "还没有佣金"),//无佣金
    NO_GOOD(R.drawable.ic_no_good, "还没有商品"),//无商品
    NO_MESSAGE(R.drawable.ic_no_message, "还没有消息"),//无消息
    NO_ADDRESS(R.drawable.ic_no_address, "还没有地址"),//无地址
    NO_DATA(R.drawable.ic_no_order, "暂无数据"),//无数据
    NO_SEARCH(R.drawable.ic_no_search, "暂无数据"),//搜索无数据
}
