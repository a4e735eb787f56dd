/*
 * Single-result twin of ListRequestRunner: invoking it runs the block on the HttpRequestDsl, then
 * returns its response.
 */
package online.dalrilor.member.kotlin

import kotlinx.coroutines.CoroutineScope
import online.dalrilor.member.bean.BaseResult

/**
 * 执行请求扩展后返回请求结果
 */
internal class RequestRunner<T> internal constructor(
    private val dsl: suspend HttpRequestDsl<T>.() -> Unit,
    private val httpRequestDsl: HttpRequestDsl<T>
) : suspend (CoroutineScope) -> BaseResult<T> {
    override suspend fun invoke(scope: CoroutineScope): BaseResult<T> {
        // Exceptions from the block reach the caller, and response is read only after the block
        // finishes.
        httpRequestDsl.dsl()
        return httpRequestDsl.response
    }
}
