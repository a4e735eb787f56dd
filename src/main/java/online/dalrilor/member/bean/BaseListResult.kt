package online.dalrilor.member.bean

data class BaseListResult<T>(val code: Int, val msg: String?, val data: PageData<T>) {
    val isOk: Boolean
        get() = code == 200

    data class PageData<T>(val total: Int, val rows: List<T>)
}
