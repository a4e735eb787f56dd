/*
 * Stores fetched logistics on the activity and, when present, fills the tracking header, first
 * status entry, delivery address and trail map; null leaves the views unchanged.
 */
package online.dalrilor.member.ui.my_order

import online.dalrilor.member.bean.LogisticsBean

internal class OrderLogisticsSuccessHandler(private val activity: UnReceiptOrderActivity) : Function1<LogisticsBean?, Unit> {
    override fun invoke(logistics: LogisticsBean?) {
        activity.logisticsBean = logistics
        if (logistics != null) {
            val vb = activity.binding
            vb.wuliuName.text = logistics.trackingName + "  " + logistics.trackingNumber
            // The guard keeps data[0] from throwing on an empty list; in that case the status
            // views keep their previous text.
            if (logistics.data.isNotEmpty()) {
                vb.statusTitle1.text = logistics.data[0].status
                vb.time.text = logistics.data[0].ftime
                vb.statusDesc.text = logistics.data[0].context
            }
            vb.statusTitle2.text = "送至 " + activity.orderDetails?.addressVO?.detail
            vb.personMsg.text = activity.orderDetails?.addressVO?.nickName + "  " + activity.orderDetails?.addressVO?.phone
            vb.map.loadUrl(logistics.trailUrl)
        }
    }
}
