/*
 * Lists the articles of one category, given as the id argument, in pages with pull-to-refresh and
 * load-more. pageNum is the shared state: refresh and each visible event reset it to 1, and
 * load-more advances it. The response handler replaces the list on page 1 and appends otherwise.
 */
package online.dalrilor.member.ui.main.find

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import online.dalrilor.member.adapter.FindAdapter
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.databinding.FraFindChildBinding
import online.dalrilor.member.kotlin.requestList

class FindChildFragment : BaseBindingFragment<FraFindChildBinding>(FraFindChildBinding::inflate) {

    companion object {
        /**
         * The id is stored under the key that getArticleList reads back; requireArguments throws
         * if the fragment was built without arguments.
         */
        fun getInstance(id: String?): FindChildFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            val fragment = FindChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val adapter:FindAdapter by lazy{ FindAdapter() }

    private var pageNum = 1

    override fun initData() {
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            getArticleList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Advanced before the request; onError steps it back so a failed page is asked for
            // again. For example, failing on page 3 leaves pageNum at 2, and the next load-more
            // retries 3.
            pageNum++
            getArticleList()
        }
        binding.recycleView.adapter = adapter
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads from the first page each time the fragment becomes visible, dropping any pages
        // already loaded.
        pageNum = 1
        getArticleList()
    }

    private fun getArticleList(){
        val bundle = requireArguments()
        val id = bundle.getString("id")
        requestList{
            val result = HttpService.getService().getArticleList(mutableMapOf(
                "articleCategoryId" to id,
                "pageNum" to pageNum,
                "pageSize" to HttpService.PAGE_SIZE
            ))
            setResponse(result)
            onSuccess {
                if (pageNum == 1){
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                }else{
                    adapter.addAll(it)
                }
                // Both are finished because either gesture may have started this request.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Load-more is turned off once the adapter holds at least total items.
                binding.refreshLayout.setNoMoreData(total<= adapter.itemCount)
            }
            onError {
                if (pageNum > 1) pageNum--
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

}
