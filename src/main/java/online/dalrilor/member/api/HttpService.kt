/*
 * Declares the app's server API as a Retrofit interface: each suspend method describes one HTTP
 * call (verb, relative path, query values, body or multipart part) and the wrapper type,
 * BaseResult or BaseListResult, that the response is converted into. Callers reach the
 * implementation through the companion's service property, which builds it once via ApiManager
 * against BASE_URL, and every relative path here resolves against that base. Most requests send a
 * caller-built Map or bean as the body, serialized by whatever converter ApiManager installs.
 * Paged endpoints take pageNum from the caller and fall back to PAGE_SIZE or 1000 for pageSize.
 * The lazily created service is the only state held here.
 */
package online.dalrilor.member.api

import kotlin.collections.ArrayList

import okhttp3.MultipartBody

import online.dalrilor.member.bean.AcupointBean
import online.dalrilor.member.bean.AddressBean
import online.dalrilor.member.bean.AfterSalesBean
import online.dalrilor.member.bean.ArticleDetailsBean
import online.dalrilor.member.bean.ArticleListBean
import online.dalrilor.member.bean.BannerBean
import online.dalrilor.member.bean.BaseListResult
import online.dalrilor.member.bean.BaseResult
import online.dalrilor.member.bean.BrankBean
import online.dalrilor.member.bean.CommissionBean
import online.dalrilor.member.bean.DeviceModelBean
import online.dalrilor.member.bean.ElectronicBean
import online.dalrilor.member.bean.FamilyBean
import online.dalrilor.member.bean.GoodBean
import online.dalrilor.member.bean.GoodSkuBean
import online.dalrilor.member.bean.GuardianBean
import online.dalrilor.member.bean.IdCardBean
import online.dalrilor.member.bean.LogisticsBean
import online.dalrilor.member.bean.MineDataBean
import online.dalrilor.member.bean.MyShoeDeviceBean
import online.dalrilor.member.bean.OrderDetailsBean
import online.dalrilor.member.bean.OrderItemBean
import online.dalrilor.member.bean.PayBean
import online.dalrilor.member.bean.ReportBean
import online.dalrilor.member.bean.RetailerBean
import online.dalrilor.member.bean.SearchBean
import online.dalrilor.member.bean.ShareBean
import online.dalrilor.member.bean.ShoeDeviceBean
import online.dalrilor.member.bean.ShoeHistoryBean
import online.dalrilor.member.bean.ShoeMineBean
import online.dalrilor.member.bean.ShoesLocationBean
import online.dalrilor.member.bean.ShopAreaBean
import online.dalrilor.member.bean.ShopCarGoodBean
import online.dalrilor.member.bean.ShopGoodBean
import online.dalrilor.member.bean.ShopMessageBean
import online.dalrilor.member.bean.ShouYiBean
import online.dalrilor.member.bean.SkuDetailsBean
import online.dalrilor.member.bean.SwitchUserBean
import online.dalrilor.member.bean.SystemMessageBean
import online.dalrilor.member.bean.UpTimeBean
import online.dalrilor.member.bean.UserBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Map's value type is covariant, so without this Kotlin would emit Map<String, ? extends Object>
 * for the Map<String, Any> parameters; Retrofit rejects parameter types containing wildcards, so
 * those methods would fail when Retrofit parses them.
 */
@JvmSuppressWildcards
interface HttpService {

    /**
     * Retrofit runs each suspend method as a request and resumes with the converted body, and a
     * non-2xx response is thrown as an exception rather than returned.
     */
    @POST("api/user/register")
    suspend fun register(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @POST("api/user/updateUser")
    suspend fun updateUser(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @POST("api/user/loginByCode")
    suspend fun loginByCode(@Body paramsMap: Map<String, String>): BaseResult<String>

    @POST("api/user/loginByPassword")
    suspend fun loginByPassword(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @GET("api/user")
    suspend fun getMineData(): BaseResult<MineDataBean>

    @GET("api/user/detail")
    suspend fun getUserDetails(): BaseResult<UserBean>

    @POST("api/user/sendCode")
    suspend fun sendCode(@Body paramsMap: Map<String, String>): BaseResult<String>

    @Multipart
    @POST("api/user/avatar")
    suspend fun updateAvatar(@Part item: MultipartBody.Part): BaseResult<String>

    @GET("api/shop/area")
    suspend fun getArea(): BaseResult<List<ShopAreaBean>>

    /**
     * With Any? values, callers may put null entries in the map; how those are written depends on
     * the converter ApiManager configures.
     */
    @POST("api/user/setAddress")
    suspend fun setAddress(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    @POST("api/user/addAddress")
    suspend fun addAddress(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    @GET("api/user/addressList")
    suspend fun getAddressList(): BaseResult<List<AddressBean>>

    /**
     * addressId travels in the query string, e.g. "api/user/delAddress?addressId=12", and the
     * request has no body.
     */
    @GET("api/user/delAddress")
    suspend fun delAddress(@Query("addressId") addressId: String): BaseResult<String>

    @POST("api/user/apply")
    suspend fun applyUser(@Body paramsMap: Map<String, Any?>): BaseResult<Any?>

    @POST("api/user/certification")
    suspend fun certificationCard(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    /**
     * Same upload shape as updateAvatar, but the response carries a list of strings.
     */
    @Multipart
    @POST("api/cosUpload")
    suspend fun updateFiles(@Part item: MultipartBody.Part): BaseResult<List<String>>

    @GET("api/shop/category")
    suspend fun getShopCategory(): BaseResult<List<ShopAreaBean>>

    /**
     * Combines a body with query paging: pageNum 2 with the default pageSize gives
     * "api/shop/productList?pageNum=2&pageSize=20", with paramsMap as the body. Defaults in these
     * interface methods apply only when a Kotlin caller omits the argument, and Retrofit just sees
     * the value passed.
     */
    @POST("api/shop/productList")
    suspend fun getShopList(
        @Body paramsMap: Map<String, Any?>,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = PAGE_SIZE
    ): BaseListResult<ShopGoodBean>

    @GET("api/index/carousel")
    suspend fun getIndex(): BaseResult<List<BannerBean>>

    @GET("api/index/tiled")
    suspend fun getIndexList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = PAGE_SIZE
    ): BaseListResult<BannerBean>

    @GET("api/shop/productSkuList")
    suspend fun getGoodSkuList(@Query("spuId") spuId: String): BaseResult<ArrayList<GoodSkuBean>>

    @GET("api/shop/productDetail")
    suspend fun getGoodDetails(@Query("spuId") spuId: String): BaseResult<GoodBean>

    @POST("api/shop/getProductSku")
    suspend fun getProductSku(@Body paramsMap: Map<String, Any?>): BaseResult<SkuDetailsBean>

    @POST("api/order/create")
    suspend fun createOrder(@Body paramsMap: Map<String, Any?>): BaseResult<OrderDetailsBean>

    @POST("api/order/pay")
    suspend fun pay(@Body paramsMap: Map<String, Any?>): BaseResult<PayBean>

    /**
     * The data type is nullable, so callers must handle a successful result that carries no order
     * detail.
     */
    @POST("api/order/detail")
    suspend fun getOrderDetails(@Body paramsMap: Map<String, Any?>): BaseResult<OrderDetailsBean?>

    @POST("api/order/list")
    suspend fun getOrderList(@Body paramsMap: Map<String, Any?>): BaseListResult<OrderItemBean>

    @POST("api/order/cancel")
    suspend fun cancelOrder(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    @POST("api/order/confirmReceipt")
    suspend fun confirmReceipt(@Body paramsMap: Map<String, Any?>): BaseResult<Any>

    /**
     * A call that omits the paging arguments asks for up to 1000 records on page 1.
     */
    @GET("api/user/commissionLog")
    suspend fun getCommissionLog(
        @Query("role") role: Int,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 1000
    ): BaseResult<RetailerBean>

    /**
     * Retrofit leaves a null query value out of the URL, so a null userId sends no userId
     * parameter.
     */
    @GET("api/user/commissionLog2")
    suspend fun getCommissionLog2(
        @Query("userId") userId: String?,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 1000
    ): BaseResult<RetailerBean>

    @GET("api/user/family")
    suspend fun getFamilyData(
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 1000
    ): BaseResult<FamilyBean>

    @GET("api/message/getList")
    suspend fun getReportList(@Query("type") type: Int): BaseResult<List<ReportBean>>

    /**
     * Shares its path with getShopMessageList, and the two differ only in the parsed element type.
     * The type value a caller passes must therefore match the method chosen, or the body is read
     * into the other bean.
     */
    @GET("api/message/list")
    suspend fun getSystemMessageList(@Query("type") type: Int): BaseListResult<SystemMessageBean>

    @GET("api/message/list")
    suspend fun getShopMessageList(@Query("type") type: Int): BaseListResult<ShopMessageBean>

    @GET("api/message/getById")
    suspend fun getMessageDetails(@Query("id") id: String): BaseResult<SystemMessageBean>

    @GET("api/article/category")
    suspend fun getArticleMenu(): BaseResult<List<ShopAreaBean>>

    @POST("api/article/list")
    suspend fun getArticleList(@Body paramsMap: Map<String, Any?>): BaseListResult<ArticleListBean>

    @GET("api/article/recommend")
    suspend fun getRecommendArticle(
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 1000
    ): BaseListResult<ArticleListBean>

    @POST("api/article/detail")
    suspend fun getArticleDetails(@Body paramsMap: Map<String, Any>): BaseResult<ArticleDetailsBean>

    @GET("api/user/myShare")
    suspend fun getMyShare(): BaseResult<ShareBean>

    @GET("api/user/getUserBankList")
    suspend fun getUserBankList(): BaseListResult<BrankBean>

    @POST("api/user/insertUserBank")
    suspend fun insertUserBank(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @PUT("api/user/updateUserBank")
    suspend fun updateUserBank(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @GET("api/user/getUserBankId")
    suspend fun getUserBankId(@Query("id") id: String): BaseResult<BrankBean>

    @GET("api/shoppingCart/list")
    suspend fun getShopCarList(): BaseListResult<ShopCarGoodBean>

    @GET("api/shoppingCart/count")
    suspend fun getShopCarNum(): BaseResult<Int>

    @POST("api/shoppingCart/add")
    suspend fun shopCartAdd(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    @POST("api/shoppingCart/update")
    suspend fun updateShopCar(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    /**
     * id replaces {id} in the path after Retrofit URL-encodes it, e.g. id "7" calls
     * "api/shoppingCart/remove/7".
     */
    @GET("api/shoppingCart/remove/{id}")
    suspend fun removeShopCar(@Path("id") id: String): BaseResult<String>

    /**
     * Returns a list of OrderDetailsBean, so one cart checkout can yield more than one order.
     */
    @POST("api/order/createByCart")
    suspend fun createOrderByCar(@Body paramsMap: Map<String, Any?>): BaseResult<List<OrderDetailsBean>>

    /**
     * pageSize has a default but comes before the required pageNum, so a Kotlin caller keeps the
     * default only by passing pageNum by name.
     */
    @GET("api/user/getUserCashLogList")
    suspend fun getUserCashLogList(
        @Query("type") type: Int,
        @Query("pageSize") pageSize: Int = PAGE_SIZE,
        @Query("pageNum") pageNum: Int
    ): BaseListResult<CommissionBean>

    @GET("api/user/getKeyWordList")
    suspend fun getKeyWordList(@Query("type") type: Int): BaseResult<SearchBean>

    /**
     * type is sent as 1 unless the caller supplies another value.
     */
    @GET("api/user/idCard")
    suspend fun verIdCard(
        @Query("path") path: String,
        @Query("type") type: Int = 1
    ): BaseResult<IdCardBean>

    @POST("api/massage/insertUseTime")
    suspend fun insertUseTime(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @GET("api/massage/getUseTime")
    suspend fun getUseTime(): BaseResult<UpTimeBean>

    @GET("api/massage/getButton")
    suspend fun getButtonList(@Query("facility") facility: Int): BaseResult<List<DeviceModelBean>>

    @GET("api/massage/getAcupoint")
    suspend fun getAcupoint(@Query("facility") facility: Int): BaseResult<List<AcupointBean>>

    @POST("api/order/aftermarket")
    suspend fun getAfterMarketDetails(@Body paramsMap: Map<String, Any?>): BaseResult<AfterSalesBean?>

    @POST("api/order/refund")
    suspend fun orderRefund(@Body paramsMap: Map<String, Any?>): BaseResult<Any>

    @POST("api/order/insertRefundTakeNumber")
    suspend fun insertRefundTakeNumber(@Body paramsMap: Map<String, Any?>): BaseResult<Any>

    @POST("api/order/resetRefundOrder")
    suspend fun resetRefundOrder(@Body paramsMap: Map<String, Any?>): BaseResult<Any>

    /**
     * Sends id only as a query parameter on a POST with no body; a null id drops the parameter
     * entirely.
     */
    @POST("api/logistics/detail")
    suspend fun getOrderLogistics(@Query("id") id: String?): BaseResult<LogisticsBean?>

    @POST("api/order/upOrder")
    suspend fun upOrderAddress(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    /**
     * type goes in the URL, and the POST carries an empty body.
     */
    @POST("api/user/emptyKeyWord")
    suspend fun clearHistory(@Query("type") type: Int): BaseResult<String>

    @POST("api/user/filialeCode")
    suspend fun getFhCode(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @POST("api/message/report")
    suspend fun reportMessage(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    //******************************电子围栏相关接口***********************************************
    @POST("api/shoes/getDeviceList")
    suspend fun getDeviceList(): BaseResult<List<ShoeDeviceBean>>

    @POST("api/shoes/getHistoryList")
    suspend fun getHistoryList(@Body paramsMap: Map<String, Any?>): BaseResult<ShoeHistoryBean>

    @GET("api/shoes/electronicFenceList")
    suspend fun getElectronicFenceList(@Query("deviceId") deviceId: String): BaseResult<List<ElectronicBean>>

    /**
     * Sends the ElectronicBean itself as the body instead of a map; updateFence below uses the
     * same shape.
     */
    @POST("api/shoes/insertFence")
    suspend fun insertFence(@Body bean: ElectronicBean): BaseResult<String>

    @POST("api/shoes/updateFence")
    suspend fun updateFence(@Body bean: ElectronicBean): BaseResult<String>

    @GET("api/user/getUserAccountNumberList")
    suspend fun getUserAccountNumberList(): BaseResult<List<SwitchUserBean>>

    @GET("api/shoes/getUserShoesList")
    suspend fun getUserShoesList(): BaseResult<List<ShoesLocationBean>>

    /**
     * Sends id as a query parameter on a bodyless POST, the same way deleteCustody does.
     */
    @POST("api/user/switchAccountNumber")
    suspend fun switchAccountNumber(
        @Query("id") id: String
    ): BaseResult<String>

    @POST("api/shoes/insertCustody")
    suspend fun insertCustody(
        @Body paramsMap: Map<String, Any>
    ): BaseResult<String>

    @POST("api/shoes/updateCustody")
    suspend fun updateCustody(
        @Body paramsMap: Map<String, Any>
    ): BaseResult<String>

    @POST("api/shoes/deleteCustody")
    suspend fun deleteCustody(
        @Query("id") id: String
    ): BaseResult<String>

    @GET("api/shoes/custodyList")
    suspend fun getCustodyList(): BaseResult<List<GuardianBean>>

    @GET("api/shoes/judge")
    suspend fun getShoesRole(): BaseResult<Int>

    @POST("api/shoes/updateCustodyAuth")
    suspend fun updateCustodyAuth(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    @POST("api/shoes/insertShoes")
    suspend fun insertShoes(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    @POST("api/user/join")
    suspend fun joinRole(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @GET("api/shoes/myPage")
    suspend fun getShoeMyPage(): BaseResult<ShoeMineBean>

    @POST("api/shoes/updateMyPage")
    suspend fun updateMyPage(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    @POST("api/user/sendLegalPersonPhoneCode")
    suspend fun sendLegalPersonPhoneCode(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @POST("api/user/sendAdminPhoneCode")
    suspend fun sendAdminPhoneCode(@Body paramsMap: Map<String, Any>): BaseResult<String>

    @GET("api/shoes/myShoesList")
    suspend fun getMyShoesList(): BaseResult<List<MyShoeDeviceBean>>

    /**
     * pageSize sits between the two required arguments, so passing paramsMap positionally forces a
     * pageSize too; naming paramsMap keeps the default of PAGE_SIZE.
     */
    @POST("api/user/myEarnings")
    suspend fun getMyEarnings(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = PAGE_SIZE,
        @Body paramsMap: Map<String, Any?>
    ): BaseListResult<ShouYiBean>

    @POST("api/user/applyWithdrawal")
    suspend fun applyWithdrawal(@Body paramsMap: Map<String, Any?>): BaseResult<String>

    /**
     * Holds the shared client instance and paging constant; nothing here is per-call.
     */
    companion object {
        // The base ends in "/" and the paths above have no leading slash, so "api/user/register"
        // is appended to it. A path starting with "/" would instead replace the base's path
        // segment.
        private const val BASE_URL: String = "https://service.example/take/"
        // Page size sent by the endpoints whose pageSize defaults to it: getShopList,
        // getIndexList, getUserCashLogList and getMyEarnings.
        const val PAGE_SIZE = 20
        // Created on first access and reused afterwards; lazy's default synchronized mode lets
        // only one thread run configRetrofit.
        val service: HttpService by lazy {
            ApiManager.getInstance().configRetrofit(HttpService::class.java, BASE_URL)
        }

        // A plain getService() function would clash on the JVM with the getter generated for
        // service, which has the same name and signature. Renaming the function to service()
        // removes the clash, so Java code can call HttpService.Companion.service() alongside the
        // property getter.
        @JvmName("service")
        fun getService(): HttpService = service
    }
}
