/*
 * Runs a feedback screen. On start it fetches the feedback types for type 2 from the server and
 * fills the spinner with their names. It also shows four fixed common questions in the
 * RecyclerView. The commit button posts the chosen type name and the typed description. The chosen
 * name lives in the name field: initSpanner sets it to the first fetched entry, the spinner
 * listener updates it on each selection, and commitReport reads it.
 */
package online.dalrilor.member.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActQuestionBackBinding
import online.dalrilor.member.kotlin.FunctionUtils

class QuestionBackActivity : BaseBindingActivity<ActQuestionBackBinding>(ActQuestionBackBinding::inflate) {

    /**
     * Stays null until initSpanner runs with a non-empty list, so a commit before then stops at
     * the type-missing toast.
     */
    private var name: String? = null

    override fun initData() {
        setTitleBar("问题反馈")
        getReportList()
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.commit.setOnClickListener { commitReport() }
        setQuestionAdapter()
    }

    private fun setQuestionAdapter() {
        val questions = mutableListOf<String>()
        questions.add("商品如何售后？")
        questions.add("如何成为高级会员？")
        questions.add("成为高级会员后如何提现？")
        questions.add("成为高级会员后收益如何计算？")
        // The adapter shows this local four-item list; no item click handling is attached here.
        val adapter = object : BaseQuickAdapter<String, QuickViewHolder>(questions) {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
                holder.setText(R.id.question_name, item)
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_question_all, parent, false)
                return QuickViewHolder(view)
            }

        }

        binding.recycleView.adapter = adapter
    }


    private fun commitReport() {
        val cardName = name?.trim()
        if (cardName.isNullOrEmpty()) {
            showToast("请选择反馈类型！")
            return
        }
        val content = binding.etQuestion.text.toString()
        // Trimming is used only for the emptiness check; the text is sent exactly as typed.
        if (content.trim().isEmpty()) {
            showToast("请填写问题描述！")
            return
        }
        FunctionUtils.request(this) {

            val maps = mutableMapOf<String, Any?>()
            // The same type value 2 is passed to getReportList, so the types offered and the
            // report sent share that category.
            maps["type"] = 2
            maps["name"] = name
            maps["detail"] = content
            val response = HttpService.service.reportMessage(maps)
            setResponse(response)
            onSuccess {
                showToast("问题已提交！")
                finish()
            }

        }
    }

    private fun getReportList() {
        FunctionUtils.request(this) {

            val response = HttpService.service.getReportList(2)
            setResponse(response)
            onSuccess {
                val arrayList = java.util.ArrayList<String>()
                // A null result leaves arrayList empty, so the spinner gets no entries and name
                // becomes null.
                it?.forEach {
                    arrayList.add(it.name)
                }
                initSpanner(arrayList)
            }

        }
    }

    fun initSpanner(list: List<String>) {
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            list
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.cardSpinner.setAdapter(adapter)
        binding.cardSpinner.setSelection(0, true)
        // getOrNull returns null for an empty list instead of throwing, which then blocks
        // commitReport.
        name = list.getOrNull(0)
        binding.cardSpinner.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                binding.cardSpinner.setSelection(position, true)
                // position indexes the same list the ArrayAdapter was built from, so it stays
                // within range.
                name = list[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

}
