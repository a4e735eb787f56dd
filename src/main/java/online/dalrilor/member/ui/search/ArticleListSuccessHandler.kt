/*
 * Puts a loaded page of articles into the find adapter, then ends refresh and load-more and sets
 * the no-more-data flag.
 */
package online.dalrilor.member.ui.search

import online.dalrilor.member.bean.ArticleListBean
import online.dalrilor.member.kotlin.HttpRequestListDsl

class ArticleListSuccessHandler(
    private val activity: SearchResultActivity, private val dsl: HttpRequestListDsl<ArticleListBean>
) : (List<ArticleListBean>) -> Unit {
    override fun invoke(it: List<ArticleListBean>) {
        // Page 1 replaces all items and redraws; later pages append.
        if (activity.pageNum == 1) {
            activity.findAdapter.items = it
            activity.findAdapter.notifyDataSetChanged()
        } else {
            activity.findAdapter.addAll(it)
        }
        // Total 25 with 25 items shown gives true, which stops further load-more.
        val noMoreData = dsl.total <= activity.findAdapter.itemCount
        activity.binding.refreshLayout.finishRefresh()
        activity.binding.refreshLayout.finishLoadMore()
        activity.binding.refreshLayout.setNoMoreData(noMoreData)
    }
}
