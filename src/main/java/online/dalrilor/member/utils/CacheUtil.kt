/*
 * Wraps the default MMKV store as a key-value cache for the access token, a first-entry flag,
 * privacy consent and generic string, int and boolean entries. Every call fetches
 * MMKV.defaultMMKV() again, so MMKV must be initialised before any method here runs.
 */
package online.dalrilor.member.utils

import com.tencent.mmkv.MMKV

object CacheUtil {

    /**
     * Logging out writes an empty token instead of removing the key, and isLogin treats an empty
     * token the same as none.
     */
    fun deleteLoginCache() {
        setAccessToken("")
    }

    fun getAccessToken(): String {
        return getStringCache("accessToken")
    }

    fun setAccessToken(token: String?) {
        val kv = MMKV.defaultMMKV()
        // A null token is stored as an empty string, so the key always holds a string after any
        // call to this method.
        if (token == null) {
            kv.encode("accessToken", "")
        } else {
            kv.encode("accessToken", token)
        }
    }

    /**
     * 是否已经登录
     */
    fun isLogin(): Boolean {
        return !MMKV.defaultMMKV().decodeString("accessToken").isNullOrEmpty()
    }

    /**
     * 是否已经进入过主页
     */
    fun isFirst(): Boolean {
        // Defaults to true, so a fresh install reports first-entry until setFirst(false) has been
        // stored.
        return MMKV.defaultMMKV().decodeBool("first", true)
    }

    /**
     * 是否已经进入过主页
     */
    fun setFirst(first: Boolean): Boolean {
        return MMKV.defaultMMKV().encode("first", first)
    }

    /**
     * 是否已经同意隐私政
     */
    fun isAgreePrivacy(): Boolean {
        // Defaults to false, so consent counts as not given until setAgreePrivacy(true) is saved.
        return MMKV.defaultMMKV().decodeBool("privacy", false)
    }

    /**
     * 是否已经同意隐私政
     */
    fun setAgreePrivacy(agree: Boolean): Boolean {
        return MMKV.defaultMMKV().encode("privacy", agree)
    }

    fun getStringCache(key: String): String {
        // The empty-string default is returned for an absent key, which is why the non-null
        // assertion holds.
        return MMKV.defaultMMKV().decodeString(key, "")!!
    }


    fun setStringCache(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getIntCache(key: String): Int {
        // An absent key reads as 0, so a stored 0 and a missing entry look the same.
        return MMKV.defaultMMKV().decodeInt(key, 0)
    }

    fun getBooleanCache(key: String): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, false)
    }

    fun setBooleanCache(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }
}
