/*
 * Declares the card and business-profile HTTP endpoints as a Retrofit interface. Retrofit builds
 * the implementation, and each method returns a Call that sends nothing until the caller executes
 * or enqueues it. Every reply wraps its payload type in SuperResponse. The token is passed as an
 * Authorization header argument on each call, and login is the only endpoint declared without one.
 * Paths are resolved against the base URL of the Retrofit instance that creates this service.
 */
package app.network

import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.alvovan.adbanao.neev.model.NeevMyCard
import com.alvovan.adbanao.neev.model.NeevParty
import com.alvovan.adbanao.neev.model.NeevUserData
import data.industry.model.CardItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves out any query parameter or header whose argument is null, so optional filters
 * such as keyword or partyId can be passed as null instead of as empty values.
 */
interface CardApiService {
    /**
     * Page and size go into the query string, so page 2 with recordsPerPage "20" requests
     * api/getPaginatedIndustriesData?page=2&recordsPerPage=20. The size is a String here but an
     * Int in getPaginatedCards.
     */
    @GET("api/getPaginatedIndustriesData")
    fun getPaginatedIndustriesData(
        @Header("Authorization") authorization: String?,
        @Query("page") page:Int,
        @Query("recordsPerPage") recordsPerPage: String?
    ): Call<SuperResponse<List<CardItem>>>?

    @GET("api/getStatusWiseParties")
    fun getStatusWiseParties(
        @Header("Authorization") authorization: String?,
        @Query("status") status:String?,
    ): Call<SuperResponse<List<NeevParty>>>?

    @POST("api/login")
    fun login(
        @Body body: Map<String?, String?>?
    ): Call<SuperResponse<NeevUserData>>?

    @GET("api/getUserBusinessInfo")
    fun getUserBusinessInfo(
        @Header("Authorization") authorization: String?,
        @Query("userId") userId:String?,
    ): Call<SuperResponse<NeevDBCUserDetails>>?

    @POST("api/createFreeTrialCard")
    fun createFreeTrialCard(
        @Header("Authorization") authorization: String?,
        @Body body: Map<String?, String?>?
    ): Call<SuperResponse<Map<String, String>>>?

    @POST("api/updateUserCardInformation")
    fun updateUserCardInformation(
        @Header("Authorization") authorization: String?,
        @Body body: Map<String?, @JvmSuppressWildcards Any?>?
    ): Call<SuperResponse<NeevDBCUserDetails>>?

    @GET("api/getPurchasedCards")
    fun getPurchasedCards(
        @Header("Authorization") authorization: String?,
        @Query("userId") userId: String?
    ): Call<SuperResponse<List<NeevMyCard>>>?

    @GET("api/getPaginatedCards")
    fun getPaginatedCards(
        @Header("Authorization") authorization: String?,
        @Query("page") page: Int,
        @Query("recordsPerPage") recordsPerPage: Int,
        @Query("cardType") cardType: String?,
        @Query("industryId") industryId: String?,
        @Query("partyId") partyId: String?,
        @Query("keyword") keyword: String?
    ): Call<SuperResponse<List<NeevEvriTia>>>?

    @GET("api/getCardLink")
    fun getCardLink(
        @Header("Authorization") authorization: String?,
        @Query("orderId") orderId: String?
    ): Call<SuperResponse<Map<String, Any>>>?

    @GET("getCardDetails")
    fun getCardDetails(
        @Header("Authorization") authorization: String?,
        @Query("cardId") cardId: String?
    ): Call<SuperResponse<NeevEvriTia>>?

    @POST("api/generateOrderId")
    fun generateOrderId(
        @Header("Authorization") authorization: String?,
        @Body body: Map<String?, @JvmSuppressWildcards Any?>?
    ): Call<SuperResponse<Map<String, String>>>?

    @POST("api/addBusinessInformation")
    fun addBusinessInformation(
        @Header("Authorization") authorization: String?,
        @Body body: Map<String?, @JvmSuppressWildcards Any?>?
    ): Call<SuperResponse<NeevDBCUserDetails>>?

}
