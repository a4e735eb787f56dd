package online.dalrilor.member.ui.search

class SearchResultActivityUpOrderAddressClosure1x1(
    private val activity: SearchResultActivity
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.showToast("修改成功！")
    }
}
