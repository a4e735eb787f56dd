/*
 * List version of HttpRequestDsl: stores a list response, a total count defaulting to 0, and
 * callbacks that receive a List.
 */
package online.dalrilor.member.kotlin

import online.dalrilor.member.bean.BaseListResult

/**
 * 请求列表扩展
 */
class HttpRequestListDsl<T> {
    lateinit var response: BaseListResult<T>

    /**
     * Renamed on the JVM to avoid clashing with the generated setter for response.
     */
    @JvmName("putResponse")
    fun setResponse(response: BaseListResult<T>) {
        this.response = response
    }

    /**
     * 总条数
     */
    var total = 0

    /**
     * 请求成功回调
     */
    internal var onSuccess: ((data: List<T>) -> Unit)? = null

    /**
     * 请求异常回调
     */
    internal var onError: ((e: Exception) -> Unit)? = null

    fun onSuccess(onSuccess: (data: List<T>) -> Unit) {
        this.onSuccess = onSuccess
    }

    fun onError(onError: (e: Exception) -> Unit) {
        this.onError = onError
    }
}
