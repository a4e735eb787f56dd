package online.dalrilor.member.api

/**
 * 登录失效（服务器返回 code == 0）
 */
class LoginException(val msg: String?) : Exception(msg)
