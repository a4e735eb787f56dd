/*
 * A suspend function of a scope that runs the request block on the given HttpRequestListDsl and
 * returns the response the block left there; the scope is unused.
 */
package online.dalrilor.member.kotlin

import kotlinx.coroutines.CoroutineScope
import online.dalrilor.member.bean.BaseListResult

/**
 * 执行列表请求扩展后返回请求结果
 */
internal class ListRequestRunner<T> internal constructor(
    private val dsl: suspend HttpRequestListDsl<T>.() -> Unit,
    private val httpRequestDsl: HttpRequestListDsl<T>
) : suspend (CoroutineScope) -> BaseListResult<T> {
    override suspend fun invoke(scope: CoroutineScope): BaseListResult<T> {
        // The block must assign response, or the lateinit read below throws.
        httpRequestDsl.dsl()
        return httpRequestDsl.response
    }
}
