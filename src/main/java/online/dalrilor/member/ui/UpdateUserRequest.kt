/*
 * Works as a suspend function that fills an HttpRequestDsl: the response comes from updateUser
 * with the given map, and the success and error handlers both receive the activity.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

class UpdateUserRequest(
    private val map: Map<String, Any>,
    private val activity: UserSettingActivity
) : suspend (HttpRequestDsl<String>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<String>) {
        dsl.response = HttpService.service.updateUser(map)
        dsl.onSuccess(UpdateUserSuccessHandler(activity))
        dsl.onError(UpdateUserErrorHandler(activity))
    }
}
