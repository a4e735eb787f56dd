package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

class UserSettingActivityUpdateUserClosure(
    private val map: Map<String, Any>,
    private val activity: UserSettingActivity
) : suspend (HttpRequestDsl<String>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<String>) {
        dsl.response = HttpService.service.updateUser(map)
        dsl.onSuccess(UserSettingActivityUpdateUserClosure1x1(activity))
        dsl.onError(UserSettingActivityUpdateUserClosure1x2(activity))
    }
}
