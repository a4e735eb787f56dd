package online.dalrilor.member.bean

data class BaseResult<T>(val code: Int, val msg: String?, val data: T) {
    //code 200: 成功, 0: 未登录
    fun surcess(): Boolean = code == 200
}
