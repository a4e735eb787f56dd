/*
 * Returns the response already stored in the HttpRequestDsl without running any block, so reading
 * it throws if none was set.
 */
package online.dalrilor.member.kotlin

import kotlinx.coroutines.CoroutineScope
import online.dalrilor.member.bean.BaseResult

/**
 * 请求结果
 */
internal class PreparedRequestResponse<T> internal constructor(
    private val httpRequestDsl: HttpRequestDsl<T>
) : suspend (CoroutineScope) -> BaseResult<T> {
    override suspend fun invoke(scope: CoroutineScope): BaseResult<T> {
        return httpRequestDsl.response
    }
}
