/*
 * Search screen where the user enters a keyword or taps a history or hot tag, then opens
 * SearchResultActivity with the screen's type and that keyword. Both keyword lists are fetched
 * again on each onResume, so history added by a search shows up when the user comes back. When
 * type is 1, a recommended-article list also loads once during setup. Clearing history is a server
 * call followed by a fresh keyword fetch, so the shown lists come from the server and not from
 * local edits.
 */
package online.dalrilor.member.ui.search

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.mylhyl.circledialog.CircleDialog
import online.dalrilor.member.adapter.FindAdapter
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.KeyWordBean
import online.dalrilor.member.databinding.ActSearchBinding
import online.dalrilor.member.kotlin.FunctionUtils

class SearchActivity : BaseBindingActivity<ActSearchBinding>({ActSearchBinding.inflate(it)}){

    // Screen mode from the launching intent; it picks the keyword list, the history to clear, and
    // whether recommendations load.
    private var type = 0
    private val historyAdapter: SearchTagAdapter by lazy { SearchTagAdapter() }
    private val hotAdapter: SearchTagAdapter by lazy { SearchTagAdapter() }
    private val findAdapter: FindAdapter by lazy { FindAdapter() }

    override fun initData()
    {
        // Falls back to 0 when the intent has no extras.
        type = intent.extras?.getInt("type") ?: 0

        binding.back.setOnClickListener { finish() }
        binding.tvSearch.setOnClickListener {
            val keyword = binding.etSearch.text.toString()
            // Whitespace-only input counts as empty, but the untrimmed text is what gets sent on.
            if(keyword.trim().isEmpty())
            {
                showToast("请输入搜索内容")
                return@setOnClickListener
            }

            val bundle = Bundle().apply {
                putInt("type",type)
                putString("searchName",keyword)
            }
            // The same type is passed on, so results match this screen's mode.
            gotoActivity(SearchResultActivity::class.java,bundle)
        }
        binding.clearHistory.setOnClickListener {
            CircleDialog.Builder().setTitle("提示")
                .setText("是否确认清除历史记录？")
                .setPositive("取消",null)
                .setNegative("确定") {
                    // Runs only from the dialog's negative button; the positive one has no
                    // callback.
                    clearHistory()
                    true
                }
                .show(supportFragmentManager)
        }
        initView()
    }

    override fun onResume()
    {
        super.onResume()

        // Refetching here, not in initData, picks up history that changed while the results screen
        // was on top.
        getSearchData()
    }

    private fun initView()
    {

        val layoutManager1 = FlexboxLayoutManager(this)
        layoutManager1.justifyContent = JustifyContent.FLEX_START
        binding.historyRecycle.layoutManager = layoutManager1
        binding.historyRecycle.isNestedScrollingEnabled = false
        binding.historyRecycle.adapter = historyAdapter

        val layoutManager2 = FlexboxLayoutManager(this)
        layoutManager2.justifyContent = JustifyContent.FLEX_START
        binding.hotRecycle.layoutManager = layoutManager2
        binding.hotRecycle.isNestedScrollingEnabled = false
        binding.hotRecycle.adapter = hotAdapter

        // Tag taps fill the input and reuse the search button's handler, so they pass the same
        // empty check and navigation.
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            binding.etSearch.setText((adapter.items[position] as KeyWordBean).keyword)
            binding.tvSearch.callOnClick()
        }
        hotAdapter.setOnItemClickListener { adapter, _, position ->
            binding.etSearch.setText((adapter.items[position] as KeyWordBean).keyword)
            binding.tvSearch.callOnClick()
        }

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.isNestedScrollingEnabled = false
        // For any other type, recycleView gets no adapter and caiTitle is never touched.
        if(type == 1)
        {
            binding.recycleView.adapter = findAdapter

            getRecommendArticle()
        }
    }

    /**
     * 获取推荐文章列表
     */
    private fun getRecommendArticle()
    {
        FunctionUtils.requestList(this@SearchActivity) {
            response = HttpService.getService().getRecommendArticle()
            onSuccess {result ->
                if(result.isNotEmpty())
                    FunctionUtils.visible(binding.caiTitle)
                findAdapter.items = result
                findAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取搜索数据
     */
    fun getSearchData()
    {
        FunctionUtils.request(this@SearchActivity) {
            // type 2 shares the keyword list of type 0
            response = HttpService.getService().getKeyWordList(if(type == 2) 0 else type)
            onSuccess { result ->
                if(result != null)
                {
                    // Only the history title follows its list; the hot list has no title toggled
                    // here.
                    if(result.userKeyWord.isEmpty())
                        FunctionUtils.gone(binding.historyTitle)
                    else
                        FunctionUtils.visible(binding.historyTitle)
                    historyAdapter.items = result.userKeyWord
                    hotAdapter.items = result.hotKeyWord
                    historyAdapter.notifyDataSetChanged()
                    hotAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 清空历史记录
     */
    private fun clearHistory()
    {
        FunctionUtils.request(this@SearchActivity) {
            // Uses the same type 2 to 0 mapping as getSearchData, so the cleared history is the
            // one on screen.
            response = HttpService.getService().clearHistory(if(type == 2) 0 else type)
            onSuccess {
                // Refetch so the emptied history list and its hidden title reflect the server
                // state.
                getSearchData()
            }
        }
    }
}
