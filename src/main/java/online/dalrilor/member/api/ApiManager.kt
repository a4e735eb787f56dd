package online.dalrilor.member.api

import okhttp3.OkHttpClient
import online.dalrilor.member.utils.CacheUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 管理：每个请求在请求头 "token" 里带上 CacheUtil 保存的登录token；
 * 设置了系统属性 member.api.url（以 / 结尾）时，请求地址里的 baseUrl 换成它（每次请求时读取）。
 */
class ApiManager private constructor() {

    fun <T> configRetrofit(cls: Class<T>, baseUrl: String): T {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.toString()
                val apiUrl = System.getProperty("member.api.url")
                val builder = request.newBuilder().header("token", CacheUtil.getAccessToken())
                if (!apiUrl.isNullOrEmpty() && url.startsWith(baseUrl)) {
                    builder.url(apiUrl + url.substring(baseUrl.length))
                }
                chain.proceed(builder.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(cls)
    }

    companion object {
        private val manager by lazy { ApiManager() }

        fun getInstance(): ApiManager = manager
    }
}
