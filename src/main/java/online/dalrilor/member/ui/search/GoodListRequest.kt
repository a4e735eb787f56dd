/*
 * Configures the shop goods request with the search map and attaches handlers for success and
 * failure.
 */
package online.dalrilor.member.ui.search

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.bean.ShopGoodBean
import online.dalrilor.member.kotlin.HttpRequestListDsl

class GoodListRequest(
    private val map: Map<String, String?>, private val activity: SearchResultActivity
) : suspend (HttpRequestListDsl<ShopGoodBean>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestListDsl<ShopGoodBean>) {
        // pageNum is read when the request runs, so it must already hold the wanted page.
        dsl.response = HttpService.service.getShopList(map, activity.pageNum)
        dsl.onSuccess(GoodListSuccessHandler(activity, dsl))
        dsl.onError(GoodListErrorHandler(activity))
    }
}
