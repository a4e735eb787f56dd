/*
 * Holds one request's response and its success and error callbacks; the runners read response
 * after the block runs, so the block must set it first.
 */
package online.dalrilor.member.kotlin

import online.dalrilor.member.bean.BaseResult

/**
 * 请求扩展
 */
class HttpRequestDsl<T> {
    lateinit var response: BaseResult<T>

    /**
     * Renamed on the JVM so it does not clash with the setter generated for response.
     */
    @JvmName("putResponse")
    fun setResponse(response: BaseResult<T>) {
        this.response = response
    }

    /**
     * 请求成功回调
     */
    internal var onSuccess: ((data: T) -> Unit)? = null

    /**
     * 请求异常回调
     */
    internal var onError: ((e: Exception) -> Unit)? = null

    fun onSuccess(onSuccess: (data: T) -> Unit) {
        this.onSuccess = onSuccess
    }

    fun onError(onError: (e: Exception) -> Unit) {
        this.onError = onError
    }
}
