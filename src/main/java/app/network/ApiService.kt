/*
 * Declares the Retrofit contract for the remote calls used across the app. Each abstract method
 * pairs an HTTP verb and a relative path with the headers, query values, path segments, multipart
 * parts or JSON body to send. Retrofit.create turns the interface into a proxy whose methods
 * return unsent Call objects. Most methods take a token as the Authorization header and expect the
 * payload inside a SuperResponse envelope. A few send no token, use a query key or apiKey header
 * instead, or decode a bare list, map or raw body, and the host each path reaches depends on the
 * base URL of the Retrofit instance that builds the proxy.
 */
package app.network

import app.birthday.model.BirthdayCustomer
import app.birthday.model.BirthdayCustomerTemplateData
import app.birthday.model.BirthdayxlSheet
import unnamed.CartoonAllData
import app.evritia.model.EvriTiaTemplate
import app.evritia.model.DigitalBusinessCardDetails
import app.feed.model.DesignerProfile
import app.feed.model.FeedModel
import app.merchandise.model.MerchandiseListModel
import app.merchandise.model.MerchandiseProductImage
import app.status2.StatusCategoryModel
import app.status2.StatusListModel
import com.alvovan.adbanao.admin.model.AdminFrameRequest
import com.alvovan.adbanao.admin.model.BrandRawContent
import com.alvovan.adbanao.admin.model.DesignerModel
import com.alvovan.adbanao.admin.model.MerchandiseProductModel
import com.alvovan.adbanao.admin.model.ReqAiContent
import com.alvovan.adbanao.admin.model.TranslateContent
import com.alvovan.adbanao.admin.model.UploaderContent
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.MouthSetData
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.Poses
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonRequest
import com.alvovan.adbanao.content_creator.model.DateWiseEarning
import com.alvovan.adbanao.content_creator.model.Guideline
import com.alvovan.adbanao.content_creator.model.PexelsImageResponse
import com.alvovan.adbanao.content_creator.model.PexelsVideoResponse
import com.alvovan.adbanao.content_creator.model.PixabayImageResponse
import com.alvovan.adbanao.content_creator.model.PixabayVideoResponse
import com.alvovan.adbanao.content_creator.model.PosterWiseEarning
import com.alvovan.adbanao.content_creator.model.Settlement
import com.alvovan.adbanao.content_creator.model.Trends
import com.alvovan.adbanao.content_creator.model.UnsplashImageResponse
import com.alvovan.adbanao.learn.model.LearnModel
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.AllPoliticianResponse
import com.alvovan.adbanao.model.AudioArtistModel
import com.alvovan.adbanao.model.AudioCategory
import com.alvovan.adbanao.model.AudioMetaData
import com.alvovan.adbanao.model.BackgroundCategoryImage
import com.alvovan.adbanao.model.BothTemplateSaveRequest
import com.alvovan.adbanao.model.BrandListResponse
import com.alvovan.adbanao.model.Brands
import com.alvovan.adbanao.model.BusinessPrefCategoryRequest
import com.alvovan.adbanao.model.CityInfo
import com.alvovan.adbanao.model.ComboSubcategory
import com.alvovan.adbanao.model.CreditPlansModel
import com.alvovan.adbanao.model.CurrentDayUsage
import com.alvovan.adbanao.model.CustomAudioJingleCategory
import com.alvovan.adbanao.model.CustomAudioJingleData
import com.alvovan.adbanao.model.DynamicLinkModel
import com.alvovan.adbanao.model.Effect
import com.alvovan.adbanao.model.EnhanceImageResponse
import com.alvovan.adbanao.model.FaqCategory
import com.alvovan.adbanao.model.FontModel
import com.alvovan.adbanao.model.FreeCreditInfo
import com.alvovan.adbanao.model.GetBackgroundCategoryModel
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetGraphicsModel
import com.alvovan.adbanao.model.GetShapeListModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.GraphicsDetails
import com.alvovan.adbanao.model.GstDetails
import com.alvovan.adbanao.model.HeaderImageGallery
import com.alvovan.adbanao.model.HomeCalendarModel
import com.alvovan.adbanao.model.HomeCalenderData
import com.alvovan.adbanao.model.HomeCombineApi
import com.alvovan.adbanao.model.HomeTemplateResponse
import com.alvovan.adbanao.model.LayoutCategory
import com.alvovan.adbanao.model.MessageTemplate
import com.alvovan.adbanao.model.MessageTemplateType
import com.alvovan.adbanao.model.MyEvriTiaListModel
import com.alvovan.adbanao.model.MyFollowedModel
import com.alvovan.adbanao.model.MyPurchaseProductInfo
import com.alvovan.adbanao.model.NotificationModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.PaginatedTemplateListRequest
import com.alvovan.adbanao.model.Party
import com.alvovan.adbanao.model.PartyRequest
import com.alvovan.adbanao.model.PoliticianModel
import com.alvovan.adbanao.model.PosterStatistic
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.ProPageCarousel
import com.alvovan.adbanao.model.Product
import com.alvovan.adbanao.model.ProductLeadResponse
import com.alvovan.adbanao.model.ProductOtherInfo
import com.alvovan.adbanao.model.ProductTaglineItem
import com.alvovan.adbanao.model.PurchaseLeadRequest
import com.alvovan.adbanao.model.PurchaseLeadResponse
import com.alvovan.adbanao.model.RedeemRewardsModel
import com.alvovan.adbanao.model.SampleGradient
import com.alvovan.adbanao.model.SearchCategory
import com.alvovan.adbanao.model.SearchPageResponse
import com.alvovan.adbanao.model.ShapeEffectModel
import com.alvovan.adbanao.model.SimilarSubIndustry
import com.alvovan.adbanao.model.SocialMedia
import com.alvovan.adbanao.model.SocialMediaPacks
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.Sticker
import com.alvovan.adbanao.model.StickerCategory
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SubscribePlan
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateLanguage
import com.alvovan.adbanao.model.TemplateSize
import com.alvovan.adbanao.model.TemplateUseLog
import com.alvovan.adbanao.model.TextShuffleModel
import com.alvovan.adbanao.model.Texture
import com.alvovan.adbanao.model.TranslationRequest
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.model.UserAndPlan
import com.alvovan.adbanao.model.UserTemplateSaveRequest
import com.alvovan.adbanao.model.YoutubeUrlModel
import com.alvovan.adbanao.neev.model.ScanCardData
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Nothing here runs by itself: for each call, the Retrofit proxy fills a request from the
 * annotations and hands back a Call that can be run once, synchronously with execute or
 * asynchronously with enqueue; running it again needs clone. Parameters named authorization go out
 * unchanged as the Authorization header, so any scheme prefix must already be in the string. Paths
 * without a leading slash are appended to the base URL's path, which Retrofit requires to end in a
 * slash.
 */
interface ApiService {

    /**
     * The credentials map is the JSON body and no Authorization header is sent, unlike nearly
     * every call below; the user comes back as an UploadBrandDetailsModel inside the envelope.
     */
    @POST("login")
    fun loginUser(@Body login_details: Map<String, String>): Call<SuperResponse<UploadBrandDetailsModel>>

    @POST("cc_template")
    fun getCcTemplates(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<List<GetTemplatesModel>>>

    /**
     * The Cookie value is nullable: Retrofit skips a header whose value is null, so passing null
     * sends the request with no Cookie at all. The mobile number is percent-encoded into the query
     * string.
     */
    @GET("send_otp")
    fun sendOtp(@Header("Cookie") authorization: String?, @Query("mobile_number") mobileNumber: String): Call<SuperResponse<String>>

    /**
     * Unlike sendOtp, both headers are non-null here, so the caller must already hold an ETag
     * value and a cookie string to send. The body map allows null values; whether a null entry
     * becomes JSON null or is dropped depends on the converter the Retrofit instance uses.
     */
    @POST("verify_otp")
    fun verifyOtp(@Header("ETag") etagHeader: String, @Header("Cookie") cookie: String, @Body body: Map<String, String?>): Call<SuperResponse<UploadBrandDetailsModel>>

    @POST("delete_user_template")
    fun deleteUserTemplate(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    /**
     * Shares body and response types with createNewBrand below, and the two differ only in path,
     * so swapping one call for the other compiles and reaches the other endpoint.
     */
    @POST("update_brand")
    fun updateBrand(@Header("Authorization") authorization: String, @Body uploadBrandDetailsModel: UploadBrandDetailsModel): Call<SuperResponse<UploadBrandDetailsModel>>

    @POST("create_new_brand")
    fun createNewBrand(@Header("Authorization") authorization: String, @Body uploadBrandDetailsModel: UploadBrandDetailsModel): Call<SuperResponse<UploadBrandDetailsModel>>

    @POST("get_brands_by_user")
    fun getBrandsByUser(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<ArrayList<UploadBrandDetailsModel>>>

    /**
     * category_id is nullable: when it is null Retrofit leaves the key out, so only
     * is_poster_page_category is sent. That flag is a String, so the caller picks its exact text.
     */
    @GET("get_subcategory")
    fun getSubCategories(@Header("Authorization") authorization: String, @Query("category_id") categoryId: String?, @Query("is_poster_page_category") IsPosterPageCategory: String): Call<SuperResponse<ArrayList<GetSubCategoryModel>>>

    @GET("get_category")
    fun getCategories(@Header("Authorization") authorization: String): Call<SuperResponse<ArrayList<GetCategoryModel>>>

    /**
     * All three query values are required and added in parameter order, so id 7, limit 20 and skip
     * 40 give get_website_layout?id=7&limit=20&skip=40.
     */
    @GET("get_website_layout")
    fun getWebsiteLayouts(@Header("Authorization") authorization: String, @Query("id") id: String, @Query("limit") limit: Int, @Query("skip") skip: Int): Call<List<EvriTiaTemplate>>

    @GET("get_business_card_template")
    fun getBusinessCardTemplates(@Header("Authorization") authorization: String, @Query("id") id: String, @Query("limit") limit: Int, @Query("skip") skip: Int): Call<List<EvriTiaTemplate>>

    /**
     * The id is percent-encoded before it replaces {id}, so a slash inside the value becomes %2F
     * instead of a new segment, while type rides in the query: id abc with type card gives
     * get_website_details_by_id/abc?type=card.
     */
    @GET("get_website_details_by_id/{id}")
    fun getWebsiteDetailsById(@Header("Authorization") authorization: String, @Path("id") id: String?, @Query("type") type: String): Call<SuperResponse<DigitalBusinessCardDetails>>

    /**
     * The reply is read as a plain map rather than a SuperResponse, so callers pick fields out by
     * key and must cope with whatever value types the converter produces.
     */
    @POST("store_multipage_bizcard_details")
    fun storeMultipageBizcardDetails(@Header("Authorization") authorization: String, @Body mainData: DigitalBusinessCardDetails): Call<Map<String, Any>>

    @POST("get_multipage_bizcard_details_by_userid")
    fun getMultipageBizcardDetailsByUserId(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<DigitalBusinessCardDetails>>

    /**
     * status is a free string in the query. The get-by-id and upsert calls after this one use the
     * same GetTemplatesModel shape as this listing, so a field change in that model affects all
     * three.
     */
    @GET("get_paginated_whatsapp_sticker_all_status")
    fun getPaginatedWhatsappStickers(@Header("Authorization") authorization: String, @Query("page") page: Int, @Query("sub_category_id") subCategoryId: String, @Query("status") status: String): Call<SuperResponse<List<GetTemplatesModel>>>

    @GET("get_whatsapp_sticker_by_id")
    fun getWhatsappStickerById(@Header("Authorization") authorization: String, @Query("id") id: String): Call<SuperResponse<GetTemplatesModel>>

    @POST("upsert_whatsapp_sticker")
    fun upsertWhatsappSticker(@Header("Authorization") authorization: String, @Body getTemplatesModel: GetTemplatesModel): Call<SuperResponse<String>>

    /**
     * The deactivate and delete calls for stickers and layouts all take a bare string map and
     * return SuperResponse<String>. The server picks the record from the map's keys, which the
     * compiler cannot check, so a wrong key only shows up in the server's reply.
     */
    @POST("deactivate_whatsapp_sticker")
    fun deactivateWhatsappSticker(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @POST("deactivate_layout")
    fun deactivateLayout(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @POST("delete_whatsapp_sticker")
    fun deleteWhatsappSticker(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @POST("delete_layout")
    fun deleteLayout(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    /**
     * The token map is the body, and the payload is itself a string map. saveTempUserFcmToken
     * further down posts to a different path and sends no Authorization header.
     */
    @POST("save_fcm_token")
    fun saveFcmToken(@Header("Authorization") authorization: String, @Body fcmRequest: Map<String, String>): Call<SuperResponse<Map<String, String>>>

    @GET("get_politician_by_id")
    fun getPoliticianById(@Header("Authorization") authorization: String, @Query("id") id: String): Call<SuperResponse<PoliticianModel>>

    @GET("get_politicians")
    fun getPoliticians(@Header("Authorization") authorization: String, @Query("user_id") userId: String, @Query("industry") industry: String): Call<SuperResponse<AllPoliticianResponse>>

    @GET("get_bookmarked_template_ids")
    fun getBookmarkedTemplateIds(@Header("Authorization") authorization: String, @Query("user_id") userId: String): Call<SuperResponse<List<Int>>>

    /**
     * bindUidWithCard further down takes the same string map and returns the same envelope; only
     * the path separates the multi-page binding from the single-card one.
     */
    @POST("bind_uid_with_multipage_card")
    fun bindUidWithMultipageCard(@Header("Authorization") authorization: String, @Body req: Map<String, String>): Call<SuperResponse<String>>

    /**
     * One endpoint both follows and unfollows, with the map's contents deciding which.
     * followUnfollow below uses another path with the same body shape.
     */
    @POST("follow_unfollow_politisian")
    fun followUnfollowPolitician(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @GET("get_list_language")
    fun getLanguageList(@Header("Authorization") authorization: String): Call<SuperResponse<List<TemplateLanguage>>>

    /**
     * No Authorization header is sent. The trailing slash in the path is kept as written, and a
     * null id drops the id key, so only client is sent.
     */
    @GET("getDeepLinkUrl/")
    fun getDeepLinkUrl(@Query("id") id: String?, @Query("client") client: String): Call<SuperResponse<DynamicLinkModel>>

    /**
     * Also sent without a token. The payload type is Void?, so the envelope declares no data
     * beyond its own fields.
     */
    @POST("saveDeepLinkClick")
    fun saveDeepLinkClick(@Body requestData: Map<String, String>): Call<SuperResponse<Void?>>

    @GET("get_all_template_size")
    fun getAllTemplateSizes(@Header("Authorization") authorization: String): Call<SuperResponse<List<TemplateSize>>>

    /**
     * getAllFonts, getCommonFonts and getFontsForLanguage return the same FontModel list from
     * three paths; only the last narrows the set, through its language query.
     */
    @GET("get_all_font")
    fun getAllFonts(@Header("Authorization") authorization: String): Call<SuperResponse<List<FontModel>>>

    @GET("get_common_fonts")
    fun getCommonFonts(@Header("Authorization") authorization: String): Call<SuperResponse<List<FontModel>>>

    @GET("get_fonts_for_language")
    fun getFontsForLanguage(@Header("Authorization") authorization: String, @Query("language") language: String): Call<SuperResponse<List<FontModel>>>

    @GET("get_category_audio")
    fun getCategoryAudio(@Header("Authorization") authorization: String): Call<SuperResponse<List<AudioCategory>>>

    @GET("get_custom_jingle_category_audio")
    fun getCustomJingleCategoryAudio(@Header("Authorization") authorization: String): Call<SuperResponse<List<CustomAudioJingleCategory>>>

    /**
     * getArtistAudioByLanguage below hits the same path and adds a provider query, so the server
     * sees this request plus one key; Kotlin tells the two apart by their parameter lists.
     */
    @GET("get_artist_audio_by_language_code")
    fun getArtistAudioByLanguageCode(@Header("Authorization") authorization: String, @Query("language_code") languageCode: String): Call<SuperResponse<List<AudioArtistModel>>>

    @GET("get_artist_audio_by_language_code")
    fun getArtistAudioByLanguage(@Header("Authorization") authorization: String, @Query("language_code") languageCode: String, @Query("provider") provider: String): Call<SuperResponse<List<AudioArtistModel>>>

    @GET("get_gradiant_color")
    fun getGradientColors(@Header("Authorization") authorization: String): Call<SuperResponse<List<SampleGradient>>>

    @GET("get_background_category_img")
    fun getBackgroundCategoryImages(@Header("Authorization") authorization: String, @Query("category_id") categoryId: String): Call<SuperResponse<ArrayList<BackgroundCategoryImage>>>

    /**
     * page is written in decimal into the query, and nothing here limits its range, so a caller
     * passing 0 or a negative value sends it unchanged; the same holds for the other Int page
     * values in this interface.
     */
    @GET("get_industry_specific_data")
    fun getIndustrySpecificData(@Header("Authorization") authorization: String, @Query("sub_industry_id") subIndustryId: String, @Query("page") page: Int): Call<SuperResponse<List<GetTemplatesModel>>>

    @GET("get_sub_category_subind_wise")
    fun getSubCategoriesBySubIndustry(@Header("Authorization") authorization: String, @Query("sub_category") subCategory: String, @Query("sub_industry") subIndustry: String): Call<SuperResponse<ArrayList<GetSubCategoryModel>>>

    @GET("get_sub_industry_who_has_logo")
    fun getSubIndustriesWithLogo(@Header("Authorization") authorization: String): Call<SuperResponse<List<SubIndustry>>>

    /**
     * Create and update share one path. GetTemplatesModel is also the body for stickers, text
     * themes, layouts, frames, slide shows and saveImageTemplate, so its serialized form has to
     * suit every one of those endpoints.
     */
    @POST("create_update_logo")
    fun createOrUpdateLogo(@Header("Authorization") authorization: String, @Body getTemplatesModel: GetTemplatesModel): Call<SuperResponse<String>>

    @POST("delete_logo")
    fun deleteLogo(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @GET("get_common_logo_template")
    fun getCommonLogoTemplates(@Header("Authorization") authorization: String, @Query("page") page: Int): Call<SuperResponse<List<GetTemplatesModel>>>

    @GET("get_search_page_data")
    fun getSearchPageData(@Header("Authorization") authorization: String): Call<SuperResponse<SearchPageResponse>>

    @GET("get_sub_industry_text_languages")
    fun getSubIndustryTextLanguages(@Header("Authorization") authorization: String, @Query("sub_industry_category") subIndustryCategory: String): Call<SuperResponse<ArrayList<String>>>

    /**
     * Takes a language string of the same kind getSubIndustryTextLanguages returns for a given
     * sub_industry_category, plus the page number.
     */
    @GET("get_sub_industry_text_contents")
    fun getSubIndustryTextContents(@Header("Authorization") authorization: String, @Query("sub_industry_category") subIndustryCategory: String, @Query("language") language: String, @Query("page") page: Int): Call<SuperResponse<List<TextShuffleModel>>>

    @GET("get_list_products")
    fun getProducts(@Header("Authorization") authorization: String): Call<SuperResponse<List<Product>>>

    @GET("get_homepage_calendar")
    fun getHomepageCalendar(@Header("Authorization") authorization: String): Call<SuperResponse<ArrayList<HomeCalendarModel>>>

    /**
     * Learn and plain status feeds come in four forms, each either filtered by category or across
     * all data. All four take page in the query and wrap their items in PaginatedResponse inside
     * SuperResponse.
     */
    @GET("get_paginated_learn_status_by_category")
    fun getPaginatedLearnStatusByCategory(@Header("Authorization") authorization: String, @Query("page") page: Int, @Query("category_id") categoryId: String): Call<SuperResponse<PaginatedResponse<LearnModel>>>

    @GET("get_paginated_status_by_category")
    fun getPaginatedStatusByCategory(@Header("Authorization") authorization: String, @Query("page") page: Int, @Query("category_id") categoryId: String): Call<SuperResponse<PaginatedResponse<StatusListModel>>>

    @GET("get_paginated_learn_status_all_data")
    fun getPaginatedLearnStatusAll(@Header("Authorization") authorization: String, @Query("page") page: Int): Call<SuperResponse<PaginatedResponse<LearnModel>>>

    @GET("get_paginated_status_all_data")
    fun getPaginatedStatusAll(@Header("Authorization") authorization: String, @Query("page") page: Int): Call<SuperResponse<PaginatedResponse<StatusListModel>>>

    /**
     * Unlike the status feeds above, this page comes back as a bare list inside the envelope with
     * no PaginatedResponse around it, so only the items reach the caller.
     */
    @GET("get_paginated_cropper_images_v2")
    fun getPaginatedCropperImages(@Header("Authorization") authorization: String, @Query("page") page: Int): Call<SuperResponse<List<ShapeEffectModel>>>

    /**
     * All three filters are required strings; date is a String rather than a date type, so it goes
     * out exactly as the caller formatted it.
     */
    @GET("get_homepage_festival_calendar")
    fun getHomepageFestivalCalendar(@Header("Authorization") authorization: String, @Query("calender_id") calenderId: String, @Query("date") date: String, @Query("industry") industry: String): Call<SuperResponse<HomeCalenderData>>

    @POST("save_not_found_city")
    fun saveNotFoundCity(@Header("Authorization") authorization: String, @Body pageName: Map<String, String>): Call<SuperResponse<String?>>

    @GET("get_upcomming_event")
    fun getUpcomingEvents(@Header("Authorization") authorization: String): Call<SuperResponse<ArrayList<HomeCalendarModel>>>

    @GET("get_upcomming_trends")
    fun getUpcomingTrends(@Header("Authorization") authorization: String): Call<SuperResponse<List<Trends>>>

    @POST("save_not_found_industry")
    fun saveNotFoundIndustry(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    /**
     * The payload is declared nullable, so a reply that parses may still carry no user and plan,
     * and callers must handle that case.
     */
    @POST("getuser_planinfo")
    fun getUserPlanInfo(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<UserAndPlan?>>

    /**
     * The only method here whose Authorization value may be null; Retrofit then omits the header,
     * and the request goes out with no token.
     */
    @GET("get_list_sub_industry")
    fun getSubIndustries(@Header("Authorization") authorization: String?): Call<SuperResponse<List<SubIndustry>>>

    /**
     * The Boolean is written into the query as the text true or false.
     */
    @GET("get_poster_page_sub_category")
    fun getPosterPageSubCategories(@Header("Authorization") authorization: String, @Query("slide_show_supported") slideShowSupported: Boolean): Call<SuperResponse<List<GetSubCategoryModel>>>

    @GET("get_subindustryinfo")
    fun getSubIndustryInfo(@Header("Authorization") authorization: String, @Query("subindustry_id") subindustryId: String): Call<SuperResponse<SubIndustry>>

    @GET("get_similar_industry_by_sub_industry")
    fun getSimilarIndustries(@Header("Authorization") authorization: String, @Query("sub_industry_id") subIndustryId: String): Call<SuperResponse<List<SimilarSubIndustry>>>

    /**
     * id is an Int and the other two filters are strings; the reply is a nullable string, so a
     * missing date arrives as null.
     */
    @GET("last_used_content_saved_date")
    fun getLastUsedContentSavedDate(@Header("Authorization") authorization: String, @Query("id") id: Int, @Query("language") language: String, @Query("sub_industry_category") subIndustryCategory: String): Call<SuperResponse<String?>>

    @GET("get_active_whatsapp_sticker_category")
    fun getActiveWhatsappStickerCategories(@Header("Authorization") authorization: String): Call<SuperResponse<ArrayList<WhatsappCategoryList>>>

    @GET("get_active_status_category")
    fun getActiveStatusCategories(@Header("Authorization") authorization: String): Call<SuperResponse<List<StatusCategoryModel>>>

    @GET("get_active_layout_category")
    fun getActiveLayoutCategories(@Header("Authorization") authorization: String, @Query("type") type: String): Call<SuperResponse<List<LayoutCategory>>>

    /**
     * Both dates are plain strings sent as formatted by the caller, with the page number added
     * after them.
     */
    @GET("get_paginated_user_template")
    fun getPaginatedUserTemplates(@Header("Authorization") authorization: String, @Query("from_date") fromDate: String, @Query("to_date") toDate: String, @Query("page") page: Int): Call<SuperResponse<PaginatedResponse<SortTemplateModel>>>

    /**
     * user_id is passed explicitly here even though the token also travels in the header.
     */
    @GET("get_user_downloaded_templates")
    fun getUserDownloadedTemplates(@Header("Authorization") authorization: String, @Query("user_id") userId: String, @Query("page") page: Int): Call<SuperResponse<PaginatedResponse<TemplateUseLog>>>

    /**
     * All six filters are non-null strings and are always sent; an empty string still adds the key
     * with an empty value, such as hide_plan= , so the server sees the key present but blank
     * rather than absent.
     */
    @GET("get_active_pricing_plan")
    fun getActivePricingPlans(
        @Header("Authorization") authorization: String,
        @Query("subindustry_id") subindustryId: String,
        @Query("is_lapsed") isLapsed: String,
        @Query("user_plan") userPlan: String,
        @Query("show_plan") showPlan: String,
        @Query("hide_plan") hidePlan: String,
        @Query("plan_expiry_date") planExpiryDate: String
    ): Call<SuperResponse<ArrayList<PricingPlan>>>

    /**
     * The lead request is a typed body, and the reply is a typed PurchaseLeadResponse, not a bare
     * string.
     */
    @POST("generate_plan_purchase_lead")
    fun generatePlanPurchaseLead(@Header("Authorization") authorization: String, @Body body: PurchaseLeadRequest): Call<SuperResponse<PurchaseLeadResponse>>

    /**
     * Cancellation goes out as a GET with the subscription id in the query; a GET carries no body,
     * so that id is the only input.
     */
    @GET("cancel_subscription")
    fun cancelSubscription(@Header("Authorization") authorization: String, @Query("subscription_id") subscriptionId: String): Call<SuperResponse<String?>>

    @GET("get_razorpay_app_id")
    fun getRazorpayAppId(@Header("Authorization") authorization: String): Call<SuperResponse<String>>

    @GET("get_auto_product_ad_slogan")
    fun getAutoProductAdSlogans(@Header("Authorization") authorization: String): Call<SuperResponse<List<ProductTaglineItem>>>

    /**
     * Takes no header and no parameter, and the envelope holds a single Boolean.
     */
    @GET("app_server_status")
    fun appServerStatus(): Call<SuperResponse<Boolean>>

    /**
     * search_key is percent-encoded, so spaces and non-ASCII letters are escaped in the URL.
     */
    @GET("search_area")
    fun searchAreas(@Header("Authorization") authorization: String, @Query("search_key") searchKey: String): Call<SuperResponse<List<CityInfo>>>

    /**
     * The payload is a nullable Int, so the caller must handle a reply without one.
     */
    @POST("save_user_city")
    fun saveUserCity(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<Int?>>

    /**
     * Kotlin would otherwise compile Map<String, Any?> in this parameter as Map<String, ? extends
     * Object>, and Retrofit rejects parameter types containing wildcards when it parses the
     * method; the annotation keeps the plain type. Values may be of any type or null, and how each
     * is written is left to the converter.
     */
    @POST("save_user_city_full_information")
    fun saveUserCityFullInformation(@Header("Authorization") authorization: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Call<SuperResponse<String?>>

    @GET("get_notification")
    fun getNotifications(@Header("Authorization") authorization: String): Call<SuperResponse<ArrayList<NotificationModel>>>

    @POST("user_business_category_preference")
    fun saveUserBusinessCategoryPreference(@Header("Authorization") authorization: String, @Body request: BusinessPrefCategoryRequest): Call<SuperResponse<String?>>

    /**
     * The leading slash makes the path absolute, so it replaces the whole path of the base URL:
     * with a base path of /api/ the request goes to the host root / rather than under api/. Every
     * level of the reply is nullable, down to each list item.
     */
    @POST("/")
    fun translateContent(@Header("Authorization") authorization: String, @Body body: ReqAiContent): Call<SuperResponse<List<TranslateContent?>?>?>

    @POST("follow_unfollow")
    fun followUnfollow(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>): Call<SuperResponse<String?>>

    /**
     * Reads followed ids with a POST, so the filter travels in a JSON map rather than in the
     * query.
     */
    @POST("followed_ids")
    fun getFollowedIds(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>): Call<SuperResponse<MyFollowedModel?>>

    @POST("delete_feed")
    fun deleteFeed(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>): Call<SuperResponse<String?>>

    /**
     * As with getWebsiteDetailsById, a null evritiaLogId makes Retrofit throw while building the
     * request instead of sending it.
     */
    @GET("get_evritia_by_id/{id}")
    fun getEvritiaById(@Header("Authorization") authorization: String, @Path("id") evritiaLogId: String?): Call<SuperResponse<DigitalBusinessCardDetails>>

    /**
     * The body is a HashMap<String, Any>; java.util.HashMap's value type is invariant, so Kotlin
     * emits no wildcard here, which is why this map needs no JvmSuppressWildcards while
     * saveUserCityFullInformation's Map does.
     */
    @POST("create_update_publish_feed")
    fun createUpdatePublishFeed(@Header("Authorization") authorization: String, @Body alldata: HashMap<String, Any>): Call<SuperResponse<String?>>

    /**
     * Returns the user's feed as one plain list, while getPaginatedFeed further down pages through
     * a feed with PaginatedResponse.
     */
    @GET("get_publish_feed")
    fun getPublishFeed(@Header("Authorization") authorization: String, @Query("user_id") userId: String): Call<SuperResponse<List<FeedModel>>>

    /**
     * Search terms go in a POST body rather than the query, so they do not show in the URL.
     */
    @POST("search_template")
    fun searchTemplates(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>): Call<SuperResponse<List<GetTemplatesModel>>>

    @POST("save_campaign_source")
    fun saveCampaignSource(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>): Call<SuperResponse<String?>>

    /**
     * Deactivate, delete and upsert for text themes follow the same pattern as the sticker calls:
     * the first two take a string map, and the upsert takes a full GetTemplatesModel.
     */
    @POST("deactivate_text_theme")
    fun deactivateTextTheme(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>): Call<SuperResponse<String?>>

    @POST("delete_text_theme")
    fun deleteTextTheme(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>): Call<SuperResponse<String?>>

    @POST("upsert_text_theme")
    fun upsertTextTheme(@Header("Authorization") authorization: String, @Body requestData: GetTemplatesModel): Call<SuperResponse<String?>>

    /**
     * Every level of the reply is nullable, down to each purchase entry, so callers must check
     * each before use.
     */
    @POST("get_purchase_log")
    fun getPurchaseLog(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>): Call<SuperResponse<List<MyPurchaseProductInfo?>?>?>

    @GET("get_list_shapes")
    fun getShapeList(@Header("Authorization") authorization: String): Call<SuperResponse<ArrayList<GetShapeListModel>>>

    @GET("get_effects")
    fun getEffects(@Header("Authorization") authorization: String): Call<SuperResponse<List<Effect>>>

    /**
     * Reads business data as GstDetails by user_id; updateUserBusinessData further down writes it
     * back as a plain string map.
     */
    @GET("get_user_business_data")
    fun getUserBusinessData(@Header("Authorization") authorization: String, @Query("user_id") userId: String): Call<SuperResponse<GstDetails>>

    /**
     * The query keys are camelCase userId, fromDate and toDate, unlike the snake_case keys
     * elsewhere, and the server matches them exactly. pcc_daily_report reuses fromDate and toDate
     * but spells pcc_id in snake case.
     */
    @GET("get_pcc_statistics")
    fun getPccStatistics(@Header("Authorization") authorization: String, @Query("userId") userId: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Call<SuperResponse<Map<String, Int>>>

    /**
     * The body map allows null values, and the order id comes back as a nullable string;
     * getOrderIdOfCard further down has the same shape on another path.
     */
    @POST("get_order_id_of_multipage_bizcard1")
    fun getMultipageBizcardOrderId(@Header("Authorization") authorization: String, @Body requestInfo: Map<String, String?>): Call<SuperResponse<String?>>

    @POST("bg_remove_plan_purchase")
    fun purchaseBgRemovePlan(@Header("Authorization") authorization: String, @Body requestInfo: Map<String, String?>): Call<SuperResponse<String?>>

    @GET("get_bg_remove_plan")
    fun getBgRemovePlans(@Header("Authorization") authorization: String): Call<SuperResponse<List<CreditPlansModel>>>

    /**
     * The reply is decoded straight into UnsplashImageResponse with no envelope, and the caller
     * supplies whatever Authorization value the target host expects. Query keys follow parameter
     * order: per_page, page, then query.
     */
    @GET("search/photos")
    fun searchUnsplashPhotos(
        @Header("Authorization") authorization: String,
        @Query("per_page") per_page: Int,
        @Query("page") page: Int,
        @Query("query") query: String
    ): Call<UnsplashImageResponse>

    /**
     * searchPexelsImages and searchPexelsVideos share this parameter shape; only the path and the
     * response type differ.
     */
    @GET("v1/search")
    fun searchPexelsImages(
        @Header("Authorization") authorization: String,
        @Query("per_page") per_page: Int,
        @Query("page") page: Int,
        @Query("query") query: String
    ): Call<PexelsImageResponse>

    @GET("videos/search")
    fun searchPexelsVideos(
        @Header("Authorization") authorization: String,
        @Query("per_page") per_page: Int,
        @Query("page") page: Int,
        @Query("query") query: String
    ): Call<PexelsVideoResponse>

    /**
     * The key travels in the query string rather than a header. Parameter order differs from
     * searchPixabayImages, with page before q here, so positional calls to the two are not
     * interchangeable.
     */
    @GET("api/videos")
    fun fetchPixabayVideos(
        @Query("key") key: String,
        @Query("page") page: Int,
        @Query("q") query: String,
        @Query("per_page") per_page: Int
    ): Call<PixabayVideoResponse>

    /**
     * The path api/ keeps its trailing slash, so the query attaches as api/?key=…; image_type is a
     * free string passed as given.
     */
    @GET("api/")
    fun searchPixabayImages(
        @Query("key") key: String,
        @Query("q") query: String,
        @Query("image_type") imgtype: String,
        @Query("page") page: Int,
        @Query("per_page") per_page: Int
    ): Call<PixabayImageResponse>

    @GET("get_caption_by_user_id")
    fun getCaptionsByUserId(@Header("Authorization") authorization: String, @Query("user_id") userId: String): Call<SuperResponse<List<MessageTemplate?>?>?>

    @GET("get_active_caption_by_priority")
    fun getActiveCaptionsByPriority(@Header("Authorization") authorization: String): Call<SuperResponse<List<MessageTemplateType?>?>?>

    /**
     * Captions can be fetched by user, by caption category and by template sub-category; all three
     * return the same nullable MessageTemplate list.
     */
    @GET("get_captions_by_caption_category_id")
    fun getCaptionsByCategoryId(@Header("Authorization") authorization: String, @Query("category_id") categoryId: String): Call<SuperResponse<List<MessageTemplate?>?>?>

    @POST("add_update_user_caption")
    fun addOrUpdateUserCaption(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    @GET("get_captions_by_template_sub_category")
    fun getCaptionsByTemplateSubCategory(@Header("Authorization") authorization: String, @Query("sub_category_id") subCategoryId: String): Call<SuperResponse<List<MessageTemplate?>?>?>

    /**
     * The count is requested with GET and the advertisement id in the query, and the reply is a
     * nullable string rather than a number.
     */
    @GET("advertisement_count")
    fun getAdvertisementCount(@Header("Authorization") authorization: String, @Query("advt_id") advtId: String): Call<SuperResponse<String?>>

    /**
     * A POST that splits its input: page goes in the query and the filters in the JSON body.
     * getSettlements uses the same split, while getDateWiseEarnings takes no page and returns a
     * plain list.
     */
    @POST("get_posterwise_earning")
    fun getPosterWiseEarnings(@Header("Authorization") authorization: String, @Query("page") page: Int, @Body body: Map<String, String>): Call<SuperResponse<PaginatedResponse<PosterWiseEarning>>>

    @POST("get_settlement")
    fun getSettlements(@Header("Authorization") authorization: String, @Query("page") page: Int, @Body body: Map<String, String>): Call<SuperResponse<PaginatedResponse<Settlement>>>

    @POST("get_datewiseposter")
    fun getDateWiseEarnings(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<List<DateWiseEarning>>>

    @POST("get_card_details_byuserid")
    fun getCardDetailsByUserId(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<DigitalBusinessCardDetails>>

    /**
     * The Kotlin parameter is plural, but the query key is sub_category_id;
     * templates_by_sub_categories further down sends sub_category_ids instead.
     */
    @GET("templates_by_sub_category")
    fun getTemplatesBySubCategory(
        @Header("Authorization") authorization: String,
        @Query("sub_category_id") categoryIds: String,
        @Query("industry") industry: String,
        @Query("page") page: Int
    ): Call<SuperResponse<List<SortTemplateModel>>>

    @GET("get_user_free_credit")
    fun getUserFreeCredit(@Header("Authorization") authorization: String): Call<SuperResponse<FreeCreditInfo>>

    /**
     * Both the envelope and its CurrentDayUsage payload are nullable, so a reply may carry
     * neither.
     */
    @POST("get_daily_credits")
    fun getDailyCredits(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<CurrentDayUsage?>?>

    @GET("get_referral_history")
    fun getReferralHistory(@Header("Authorization") authorization: String, @Query("user_id") user_id: String): Call<SuperResponse<List<RedeemRewardsModel>>>

    /**
     * The balance is a string-to-Int map that may itself be null.
     */
    @GET("get_referral_balance")
    fun getReferralBalance(
        @Header("Authorization") authorization: String,
        @Query("user_id") user_id: String
    ): Call<SuperResponse<Map<String, Int>?>>

    /**
     * Each list item may be null as well as the list and the envelope, so callers filter before
     * use.
     */
    @GET("get_content_creator_templates")
    fun getContentCreatorTemplates(
        @Header("Authorization") authorization: String,
        @Query("content_creator_id") contentCreatorId: String,
        @Query("status") status: String,
        @Query("page") page: Int
    ): Call<SuperResponse<List<SortTemplateModel?>?>?>

    /**
     * TranslationRequest is the typed body, and the reply is a list of strings, each of which may
     * be null.
     */
    @POST("get_translate_template")
    fun getTranslatedTemplate(@Header("Authorization") authorization: String, @Body body: TranslationRequest): Call<SuperResponse<List<String?>?>?>

    @POST("create_partner_content_creator")
    fun createPartnerContentCreator(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    @GET("get_active_designer")
    fun getActiveDesigners(@Header("Authorization") authorization: String): Call<SuperResponse<List<DesignerModel?>?>?>

    @POST("get_order_idof_card1")
    fun getOrderIdOfCard(@Header("Authorization") authorization: String, @Body body: Map<String, String?>): Call<SuperResponse<String?>>

    /**
     * The reply wraps an EnhanceImageResponse, and both it and the envelope are nullable.
     */
    @POST("unblur_image")
    fun unblurImage(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<EnhanceImageResponse?>?>

    @POST("deduct_user_bgcredits")
    fun deductBgCredits(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    @POST("upsert_layout")
    fun upsertLayout(@Header("Authorization") authorization: String, @Body body: GetTemplatesModel): Call<SuperResponse<String?>>

    @POST("deduct_user_whatsapp_sticker_credit")
    fun deductWhatsappStickerCredit(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    /**
     * Shares the path get_paginated_layouts with fetchPaginatedLayouts but not the verb: this GET
     * filters by a type query and returns a plain list, while the POST takes a body map and wraps
     * results in PaginatedResponse. Changing one leaves the other untouched.
     */
    @GET("get_paginated_layouts")
    fun getPaginatedLayouts(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("type") type: String
    ): Call<SuperResponse<List<GetTemplatesModel>>>

    @POST("get_paginated_layouts")
    fun fetchPaginatedLayouts(
        @Header("Authorization") authorization: String, @Query("page") page: Int,
        @Body body: Map<String, String>
    ): Call<SuperResponse<PaginatedResponse<GetTemplatesModel>?>?>

    /**
     * One of four calls here that send a DigitalBusinessCardDetails body and read the reply as a
     * raw map, alongside storeMultipageBizcardDetails, createUpdateBusinessTemplate and
     * createWebsite.
     */
    @POST("store_digital_business_card_details")
    fun storeDigitalBusinessCardDetails(@Header("Authorization") authorization: String, @Body cardDetails: DigitalBusinessCardDetails): Call<Map<String, Any>>

    @POST("delete_template")
    fun deleteTemplate(@Header("Authorization") authorization: String, @Body requestBody: Map<String, String>): Call<SuperResponse<String?>>

    @GET("get_active_pro_page_carousel")
    fun getActiveProPageCarousel(@Header("Authorization") authorization: String): Call<SuperResponse<List<ProPageCarousel>?>?>

    /**
     * Like getPccStatistics, this decodes into a String to Int map, so counts arrive keyed by name
     * with whole-number values.
     */
    @GET("pcc_daily_report")
    fun getPccDailyReport(
        @Header("Authorization") authorization: String,
        @Query("fromDate") fromDate: String, @Query("toDate") toDate: String, @Query("pcc_id") pcc_id: String
    ): Call<SuperResponse<Map<String, Int>>>

    @POST("get_paginated_active_text_theme")
    fun getPaginatedActiveTextThemes(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Body requestBody: Map<String, String>
    ): Call<SuperResponse<PaginatedResponse<GetTemplatesModel>?>>

    /**
     * Same parameters and reply as getPaginatedActiveTextThemes; only the path separates the two
     * listings.
     */
    @POST("get_paginated_active_deactivate_text_theme")
    fun getPaginatedActiveDeactivateTextThemes(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Body requestBody: Map<String, String>
    ): Call<SuperResponse<PaginatedResponse<GetTemplatesModel>?>>

    /**
     * The page size key is camelCase pageSize, unlike page_size in getMultiPageTemplates, and the
     * server matches it exactly; the trailing comma after it is allowed in Kotlin.
     */
    @GET("get_character_paginated")
    fun getPaginatedCharacters(
        @Header("Authorization") authorization: String, @Query("status") status: String,
        @Query("page") page: Int, @Query("pageSize") pageSize: Int,
    ): Call<SuperResponse<List<CharacterData>?>?>

    @POST("active_inactive_character")
    fun toggleCharacterActive(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>?>

    @POST("create_character")
    fun createCharacter(@Header("Authorization") authorization: String, @Body body: CharacterData): Call<SuperResponse<String?>?>

    /**
     * Uses HTTP DELETE with the id in the path and no body, so the segment alone picks the record.
     * The value is percent-encoded, and Retrofit refuses a value of . or .. when it builds the
     * URL.
     */
    @DELETE("delete_character_by_id/{id}")
    fun deleteCharacterById(@Header("Authorization") authorization: String, @Path("id") characterId: String): Call<SuperResponse<String?>?>

    @POST("generate_animation_for_user")
    fun generateAnimationForUser(@Header("Authorization") authorization: String, @Body body: CartoonRequest): Call<SuperResponse<String?>?>

    @POST("update_cartoon_animation_status")
    fun updateCartoonAnimationStatus(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>?>

    /**
     * Takes the same CartoonRequest as generateAnimationForUser but returns a nullable Int instead
     * of a string.
     */
    @POST("save_script")
    fun saveScript(@Header("Authorization") authorization: String, @Body body: CartoonRequest): Call<SuperResponse<Int?>?>

    /**
     * A null character_id drops the key, so the request then carries no filter.
     */
    @GET("get_character_poses")
    fun getCharacterPoses(@Header("Authorization") authorization: String, @Query("character_id") characterId: String?): Call<SuperResponse<List<Poses>?>?>

    @GET("get_mouth_set")
    fun getMouthSets(@Header("Authorization") authorization: String): Call<SuperResponse<List<MouthSetData?>?>?>

    /**
     * A null cartoon_id likewise leaves the query empty.
     */
    @GET("cartoon_by_id")
    fun getCartoonById(@Header("Authorization") authorization: String, @Query("cartoon_id") cartoonId: String?): Call<SuperResponse<CartoonAllData?>?>

    @GET("get_saved_templates_of_user")
    fun getSavedTemplatesOfUser(
        @Header("Authorization") authorization: String,
        @Query("user_id") user_id: String,
        @Query("page") page: Int
    ): Call<SuperResponse<List<SortTemplateModel>>>

    @GET("get_template_details_of_user")
    fun getTemplateDetailsOfUser(
        @Header("Authorization") authorization: String,
        @Query("template_id") templateId: String
    ): Call<SuperResponse<GetTemplatesModel>>

    @POST("save_userimg_template")
    fun saveUserImageTemplate(
        @Header("Authorization") authorization: String,
        @Body requestBody: UserTemplateSaveRequest
    ): Call<SuperResponse<String>>

    @POST("save_templete_both")
    fun saveBothTemplates(
        @Header("Authorization") authorization: String,
        @Body requestBody: BothTemplateSaveRequest
    ): Call<SuperResponse<String>>

    /**
     * The Kotlin parameter userId fills content_creator_id, and keys are added in parameter order:
     * page, content_creator_id, then status.
     */
    @GET("get_content_creator_cartoons")
    fun getContentCreatorCartoons(@Header("Authorization") authorization: String,
                                  @Query("page") page: Int,
                                  @Query("content_creator_id") userId: String,
                                  @Query("status") status: String): Call<SuperResponse<List<CartoonListData>>>

    @GET("get_paginated_video_layouts")
    fun getPaginatedVideoLayouts(@Header("Authorization") authorization: String,
                                 @Query("category_id") categoryId: String,
                                 @Query("page") page: Int): Call<SuperResponse<PaginatedResponse<LottieVideoModel>>>

    @GET("get_video_layout_categories")
    fun getVideoLayoutCategories(@Header("Authorization") authorization: String,
                                 @Query("is_admin") isAdmin: String): Call<SuperResponse<List<LottieVideosLayoutCategories>>>

    /**
     * A log write sent as GET, so user, layout and action all travel in the query string; the
     * reply is a list of strings.
     */
    @GET("save_video_layout_logs")
    fun saveVideoLayoutLogs(@Header("Authorization") authorization: String,
                            @Query("user_id") userId: String,
                            @Query("video_layout_id") videoLayoutId: String,
                            @Query("action") action: String): Call<SuperResponse<List<String>>>

    @GET("get_publish_content")
    fun getPublishContent(@Header("Authorization") authorization: String, @Query("page") page: Int):
            Call<SuperResponse<PaginatedResponse<BrandRawContent>>>

    @GET("get_sticker_category")
    fun getStickerCategories(@Header("Authorization") authorization: String): Call<SuperResponse<List<StickerCategory>>>

    /**
     * The Int category id is written in decimal into the path, so category 12 gives
     * get_stickers_by_stickerid/12.
     */
    @GET("get_stickers_by_stickerid/{id}")
    fun getStickersByStickerId(@Header("Authorization") authorization: String, @Path("id") stickerCategoryId: Int): Call<SuperResponse<List<Sticker>>>

    @GET("get_textures")
    fun getTextures(@Header("Authorization") authorization: String): Call<SuperResponse<List<Texture>>>

    @GET("get_faqs")
    fun getFaqs(@Header("Authorization") authorization: String): Call<SuperResponse<List<FaqCategory>>>

    @POST("create_update_frame")
    fun addOrUpdateFrame(@Header("Authorization") authorization: String, @Body getTemplatesModel: GetTemplatesModel): Call<SuperResponse<String?>>

    @GET("search_sub_category_and_industry_sub_category")
    fun searchSubCategoriesAndIndustrySubCategories(
        @Header("Authorization") authorization: String,
        @Query("keyword") keyword: String
    ): Call<SuperResponse<SearchCategory>>

    /**
     * Page number in the query, filter in the body. Retrofit throws while building the call when a
     * body value is null, whatever its declared type, so callers must pass a PartyRequest; the
     * same holds for deactivateFrame, deleteFrame, getAdminFrames and
     * createOrUpdateCustomerContact below.
     */
    @POST("get_frames")
    fun getFrames(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Body body: PartyRequest?
    ): Call<SuperResponse<List<GetTemplatesModel>?>?>

    @POST("deactivate_frame")
    fun deactivateFrame(
        @Header("Authorization") authorization: String,
        @Body requestBody: Map<String, String>?
    ): Call<SuperResponse<String?>?>

    @POST("delete_frame")
    fun deleteFrame(
        @Header("Authorization") authorization: String,
        @Body requestBody: Map<String, String>?
    ): Call<SuperResponse<String?>?>

    @GET("get_active_party_list")
    fun getActivePartyList(@Header("Authorization") authorization: String): Call<SuperResponse<List<Party>?>?>

    /**
     * Pages with the page_no key rather than page as in getFrames, and filters through an
     * AdminFrameRequest body, the same request type updateFrameStatus takes.
     */
    @POST("get_admin_frames")
    fun getAdminFrames(
        @Header("Authorization") authorization: String,
        @Query("page_no") pageNo: Int,
        @Body request: AdminFrameRequest?
    ): Call<SuperResponse<List<GetTemplatesModel>?>>

    /**
     * The reply returns the stored BirthdayCustomer, so callers can read back what the server
     * kept.
     */
    @POST("create_update_customer_template_contact")
    fun createOrUpdateCustomerContact(
        @Header("Authorization") authorization: String,
        @Body contact: BirthdayCustomer?
    ): Call<SuperResponse<BirthdayCustomer?>?>

    @POST("get_paginated_user_frame")
    fun getPaginatedUserFrames(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Body body: Map<String, String>
    ): Call<SuperResponse<PaginatedResponse<GetTemplatesModel>?>?>

    @POST("save_customer_template_setting")
    fun saveCustomerTemplateSetting(
        @Header("Authorization") authorization: String,
        @Body body: BirthdayCustomerTemplateData
    ): Call<SuperResponse<String?>?>

    @GET("get_customer_template_data_by_user_id")
    fun getCustomerTemplateDataByUserId(
        @Header("Authorization") authorization: String,
        @Query("user_id") userId: String
    ): Call<SuperResponse<List<BirthdayCustomerTemplateData>?>>

    /**
     * Takes only user_id; no date goes out with this request.
     */
    @GET("customer_events_by_date_v2")
    fun getCustomerEventsByDate(
        @Header("Authorization") authorization: String,
        @Query("user_id") userId: String
    ): Call<SuperResponse<List<BirthdayCustomer>?>>

    @GET("template_by_id")
    fun getTemplateById(
        @Header("Authorization") authorization: String,
        @Query("template_id") templateId: String
    ): Call<SuperResponse<GetTemplatesModel?>>

    /**
     * Sent as multipart/form-data. The part carries no name in its annotation because a
     * MultipartBody.Part already holds its own Content-Disposition, set when the caller builds it,
     * for example with MultipartBody.Part.createFormData. user_id stays in the query, outside the
     * multipart body.
     */
    @Multipart
    @POST("import_customer_conatcts")
    fun importCustomerContacts(
        @Header("Authorization") authorization: String,
        @Query("user_id") userId: String,
        @Part file: MultipartBody.Part
    ): Call<SuperResponse<BirthdayxlSheet?>?>

    @POST("get_digital_business_card_link")
    fun getDigitalBusinessCardLinks(
        @Header("Authorization") authorization: String,
        @Body body: Map<String, String>
    ): Call<SuperResponse<List<MyEvriTiaListModel>?>?>

    @GET("get_creative_designer_by_id")
    fun getCreativeDesignersById(@Header("Authorization") authorization: String, @Query("user_id") userId: String): Call<SuperResponse<List<DesignerProfile?>?>>

    @POST("create_update_creative_designer")
    fun createUpdateCreativeDesigner(@Header("Authorization") authorization: String, @Body requestBody: Map<String, String>): Call<SuperResponse<String?>?>

    @POST("add_bookmark")
    fun addBookmark(@Header("Authorization") authorization: String, @Body requestBody: Map<String, String>): Call<SuperResponse<String>>

    @POST("register_mobile_user")
    fun registerMobileUser(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<UploadBrandDetailsModel>>

    @POST("get_filter_brand_list")
    fun getFilteredBrandList(@Header("Authorization") authorization: String, @Body requestData: Map<String, String>
    ): Call<SuperResponse<BrandListResponse>>

    @POST("update_user_business_data")
    fun updateUserBusinessData(
        @Header("Authorization") authorization: String,
        @Body body: Map<String, String>
    ): Call<SuperResponse<String?>?>

    @POST("get_statistics_template")
    fun getStatisticsTemplate(
        @Header("Authorization") authorization: String,
        @Body body: Map<String, String>
    ): Call<SuperResponse<List<PosterStatistic?>?>?>

    @POST("update_credits")
    fun updateCredits(
        @Header("Authorization") authorization: String,
        @Body body: Map<String, String>
    ): Call<SuperResponse<String?>?>

    @GET("get_graphics_categories")
    fun getGraphicsCategories(@Header("Authorization") authorization: String): Call<SuperResponse<ArrayList<GetGraphicsModel>?>?>

    @GET("get_graphics_by_graphic_category")
    fun getGraphicsByCategory(@Header("Authorization") authorization: String, @Query("graphic_category_id") graphicCategoryId: String): Call<SuperResponse<List<GraphicsDetails>>>

    /**
     * The header parameter is named auth here but is sent as Authorization like the rest.
     */
    @GET("get_brand_by_id")
    fun getBrandById(
        @Header("Authorization") auth: String,
        @Query("id") brandId: String
    ): Call<SuperResponse<Brands>>

    /**
     * Values in the body map may be null; saveProductLead further down takes the same shape but
     * returns a typed ProductLeadResponse.
     */
    @POST("save_image_purchase_lead")
    fun saveImagePurchaseLead(@Header("Authorization") authorization: String, @Body body: Map<String, String?>): Call<SuperResponse<String>>

    @GET("specially_crafted_templates")
    fun getSpeciallyCraftedTemplates(
        @Header("Authorization") authorization: String,
        @Query("industry") industry: String,
        @Query("sub_industry_id") subIndustryId: String
    ): Call<SuperResponse<List<GetSubCategoryModel>>>

    /**
     * isActive is nullable: null drops the key, and true or false is written as text. The key is
     * camelCase and is matched exactly.
     */
    @GET("get_whatsapp_stickers")
    fun getWhatsappStickers(
        @Header("Authorization") authorization: String,
        @Query("sub_category_id") subCategoryId: String,
        @Query("isActive") isActive: Boolean?
    ): Call<SuperResponse<List<SortTemplateModel>>>

    @POST("get_purchased_multipage_card_link")
    fun getPurchasedMultipageCardLink(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @GET("cartoon_by_sub_category")
    fun getCartoonsBySubCategory(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("sub_category_id") subCategoryId: String,
        @Query("industry") industry: String
    ): Call<SuperResponse<List<CartoonListData>>>

    @GET("get_social_media")
    fun getSocialMedia(@Header("Authorization") authorization: String): Call<SuperResponse<List<SocialMedia>>>

    @GET("get_audio_by_id/{id}")
    fun getAudioById(@Header("Authorization") authorization: String, @Path("id") id: String): Call<SuperResponse<List<AudioMetaData>>>

    @POST("save_print_media_product_design")
    fun savePrintMediaProductDesign(@Header("Authorization") authorization: String, @Body body: MerchandiseProductModel): Call<SuperResponse<String>>

    /**
     * templates_by_industry_sub_categories further down takes several categories in one string, so
     * any joining of ids into that value is the caller's job; Retrofit adds it as one query entry.
     */
    @GET("templates_by_industry_sub_category")
    fun getTemplatesByIndustrySubCategory(
        @Header("Authorization") authorization: String,
        @Query("industry_sub_category") industrySubCategory: String,
        @Query("page") page: Int
    ): Call<SuperResponse<List<SortTemplateModel>>>

    @POST("save_user_survey_answer")
    fun saveUserSurveyAnswer(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @POST("get_presigned_url")
    fun getPresignedUrl(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    /**
     * All four values are required strings, so each key is sent even when its value is empty.
     */
    @GET("combo_sub_categories")
    fun getComboSubCategories(
        @Header("Authorization") authorization: String,
        @Query("sub_category") subCategory: String,
        @Query("sub_industry") subIndustry: String,
        @Query("category_id") categoryId: String,
        @Query("is_poster_page_category") isPosterPageCategory: String
    ): Call<SuperResponse<ComboSubcategory>>

    @GET("get_background_category")
    fun getBackgroundCategories(@Header("Authorization") authorization: String, @Query("admin") admin: String): Call<SuperResponse<ArrayList<GetBackgroundCategoryModel>>>

    @POST("save_print_media_product_purchase_lead")
    fun savePrintMediaProductPurchaseLead(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @GET("get_paginated_print_media_product_image_gallery")
    fun getPrintMediaProductImageGallery(
        @Header("Authorization") authorization: String,
        @Query("product_id") productId: String,
        @Query("page") page: Int
    ): Call<SuperResponse<List<MerchandiseProductImage>>>

    @POST("get_user_plan")
    fun getUserPlan(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<SubscribePlan>>

    /**
     * The reply is the raw ResponseBody with no conversion, and it holds the connection until it
     * is read or closed.
     */
    @POST("logo_purchase_otherinfo")
    fun saveLogoPurchaseOtherInfo(@Header("Authorization") authorization: String, @Body body: ProductOtherInfo): Call<ResponseBody>

    @GET("templates_by_brand_id")
    fun getTemplatesByBrandId(
        @Header("Authorization") authorization: String,
        @Query("brand_id") brandId: String,
        @Query("page") page: Int
    ): Call<SuperResponse<List<SortTemplateModel>>>

    /**
     * Returns items of the nested SocialMediaPacks.Icon type, the type nested in the packs
     * getSocialMediaPacks lists.
     */
    @GET("get_social_media_by_pack_id")
    fun getSocialMediaByPackId(@Header("Authorization") authorization: String, @Query("pack_id") packId: String): Call<SuperResponse<List<SocialMediaPacks.Icon>>>

    @GET("search_contact_by_number")
    fun searchContactByNumber(
        @Header("Authorization") authorization: String,
        @Query("user_id") userId: String,
        @Query("contact_number") contactNumber: String
    ): Call<SuperResponse<BirthdayCustomer>>

    @POST("save_product_lead")
    fun saveProductLead(@Header("Authorization") authorization: String, @Body body: Map<String, String?>): Call<SuperResponse<ProductLeadResponse>>

    @POST("get_purchase_history")
    fun getPurchaseHistory(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<List<SubscribePlan>>>

    @GET("get_guideline/{type}")
    fun getGuidelines(@Header("Authorization") authorization: String, @Path("type") type: String): Call<SuperResponse<List<Guideline>>>

    /**
     * Deletion goes out as GET with the id in the query; deleteCaptionById further down works the
     * same way.
     */
    @GET("delete_cartoon_by_id")
    fun deleteCartoonById(@Header("Authorization") authorization: String, @Query("id") id: String): Call<SuperResponse<String>>

    @GET("template_wise_sub_industries")
    fun getTemplateWiseSubIndustries(@Header("Authorization") authorization: String): Call<SuperResponse<List<SubIndustry>>>

    @GET("get_pack")
    fun getSocialMediaPacks(@Header("Authorization") authorization: String): Call<SuperResponse<List<SocialMediaPacks>>>

    @GET("templates_by_industry_sub_categories")
    fun getTemplatesByIndustrySubCategories(
        @Header("Authorization") authorization: String,
        @Query("industry_sub_categories") industrySubCategories: String,
        @Query("page") page: Int
    ): Call<SuperResponse<List<SortTemplateModel>>>

    @POST("save_img_template")
    fun saveImageTemplate(@Header("Authorization") authorization: String, @Body body: GetTemplatesModel): Call<SuperResponse<String>>

    @POST("get_purchased_card_link")
    fun getPurchasedCardLink(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @GET("get_custom_jingle_audio_by_id/{id}")
    fun getCustomJingleAudioById(@Header("Authorization") authorization: String, @Path("id") id: String): Call<SuperResponse<List<CustomAudioJingleData>>>

    @POST("convert_text_to_speech")
    fun convertTextToSpeech(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @POST("bind_uid_with_card")
    fun bindUidWithCard(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @POST("create_update_business_template")
    fun createUpdateBusinessTemplate(@Header("Authorization") authorization: String, @Body cardDetails: DigitalBusinessCardDetails): Call<Map<String, Any>>

    /**
     * Authenticates with an apiKey header instead of Authorization, and, as with
     * importCustomerContacts, the image part carries its own name and headers.
     */
    @Multipart
    @POST("api/scan-card")
    fun scanCard(@Header("apiKey") apiKey: String, @Part image: MultipartBody.Part): Call<SuperResponse<ScanCardData>>

    @POST("webp-compress")
    fun compressWebp(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    /**
     * version_name is sent alongside the industry filters, so the server receives the caller's
     * version text with every request.
     */
    @GET("get_homepage_contents")
    fun getHomepageContents(
        @Header("Authorization") authorization: String,
        @Query("sub_industry_id") subIndustryId: String,
        @Query("version_name") versionName: String,
        @Query("industry") industry: String
    ): Call<SuperResponse<HomeCombineApi>>

    @GET("get_values_by_brand_kit")
    fun getValuesByBrandKit(@Header("Authorization") authorization: String, @Query("brand_kit") brandKit: String): Call<SuperResponse<List<UploaderContent>>>

    @GET("cartoons_by_industry_sub_category")
    fun getCartoonsByIndustrySubCategory(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("industry_sub_category") industrySubCategory: String
    ): Call<SuperResponse<List<CartoonListData>>>

    /**
     * Sent without an Authorization header, unlike saveFcmToken.
     */
    @POST("save_temp_user_fcm_token")
    fun saveTempUserFcmToken(@Body body: Map<String, String>): Call<SuperResponse<String>>

    @GET("templates_by_event_id")
    fun getTemplatesByEventId(
        @Header("Authorization") authorization: String,
        @Query("industry") industry: String,
        @Query("event_id") eventId: String
    ): Call<SuperResponse<HomeTemplateResponse>>

    @GET("delete_caption_by_id")
    fun deleteCaptionById(@Header("Authorization") authorization: String, @Query("caption_id") captionId: String): Call<SuperResponse<String>>

    /**
     * Page in the query and a typed PaginatedTemplateListRequest as the body; the items come back
     * inside PaginatedResponse.
     */
    @POST("auto_product_ad_template")
    fun getAutoProductAdTemplates(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Body body: PaginatedTemplateListRequest
    ): Call<SuperResponse<PaginatedResponse<GetTemplatesModel>>>

    @GET("get_youtube_urls")
    fun getYoutubeUrls(@Header("Authorization") authorization: String): Call<SuperResponse<List<YoutubeUrlModel>>>

    @GET("get_header_img")
    fun getHeaderImages(@Header("Authorization") authorization: String, @Query("sub_industry") subIndustry: String): Call<SuperResponse<List<HeaderImageGallery>>>

    @GET("get_active_print_media_product")
    fun getActivePrintMediaProducts(@Header("Authorization") authorization: String): Call<SuperResponse<List<MerchandiseListModel>>>

    /**
     * The payload is a string-to-string map, read by key.
     */
    @POST("remove_background_image")
    fun removeBackgroundImage(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<Map<String, String>>>

    @POST("logo_purchase_info")
    fun saveLogoPurchaseInfo(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String>>

    @POST("createWebsite")
    fun createWebsite(@Header("Authorization") authorization: String, @Body cardDetails: DigitalBusinessCardDetails): Call<Map<String, Any>>

    @GET("get_paginated_feed")
    fun getPaginatedFeed(@Header("Authorization") authorization: String, @Query("page") page: Int): Call<SuperResponse<PaginatedResponse<FeedModel>>>

    /**
     * Several ids travel as one sub_category_ids string, added as a single query entry.
     */
    @GET("templates_by_sub_categories")
    fun getTemplatesBySubCategories(
        @Header("Authorization") authorization: String,
        @Query("sub_category_ids") subCategoryIds: String,
        @Query("industry") industry: String,
        @Query("page") page: Int
    ): Call<SuperResponse<List<SortTemplateModel>>>

    /**
     * There is no Authorization header. The server sends the custom sign-in token in message.
     */
    @POST("verify_mobile_number")
    fun verifyMobileNumber(@Body body: Map<String, String>): Call<SuperResponse<UploadBrandDetailsModel>>

    @POST("upload_politician_brand")
    fun uploadPoliticianBrand(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<UploadBrandDetailsModel>>

    @POST("get_business_details")
    fun getBusinessDetails(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<UploadBrandDetailsModel>>

    /**
     * Kotlin overload of the query-based updateUserDetails below. The two differ in path as well
     * as parameters, update_user_details versus update_user_profile, so choosing an overload also
     * chooses the endpoint.
     */
    @POST("update_user_details")
    fun updateUserDetails(@Header("Authorization") authorization: String, @Body body: UploadBrandDetailsModel): Call<SuperResponse<UploadBrandDetailsModel>>

    /**
     * A null value leaves its key out of the query.
     */
    @POST("update_user_profile")
    fun updateUserDetails(
        @Header("Authorization") authorization: String,
        @Query("name") name: String?,
        @Query("email") email: String?,
        @Query("business_name") businessName: String?,
        @Query("address") address: String?,
        @Query("city") city: String?,
        @Query("profile_pic") profilePic: String?
    ): Call<SuperResponse<UploadBrandDetailsModel>>

    /**
     * Posts a string map but reads back a list of DesignerProfile.
     */
    @POST("update_profile")
    fun updateProfile(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<List<DesignerProfile>>>

    @POST("save_user_industry")
    fun saveUserIndustry(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<UploadBrandDetailsModel>>

    /**
     * The change is requested with GET, and the updated SubIndustry comes back in the envelope.
     */
    @GET("migrate_industry")
    fun migrateIndustry(@Header("Authorization") authorization: String, @Query("sub_industry_id") subIndustryId: String): Call<SuperResponse<SubIndustry>>

    /**
     * A POST with only query values: Retrofit sends an empty body, and the text itself travels
     * percent-encoded in the URL.
     */
    @POST("save_text_shuffle")
    fun saveTextShuffle(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int,
        @Query("text") text: String,
        @Query("sub_category_id") subCategoryId: String
    ): Call<SuperResponse<String?>>

    @POST("post_template_id")
    fun postTemplateId(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    /**
     * Returns the resulting templates, so the caller gets data back rather than a status string.
     */
    @POST("submit_template_edits")
    fun submitTemplateEdits(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<List<GetTemplatesModel>>>

    @GET("get_slide_show_templates")
    fun getSlideShowTemplates(@Header("Authorization") authorization: String): Call<SuperResponse<List<SortTemplateModel>>>

    @POST("save_slide_show")
    fun saveSlideShow(@Header("Authorization") authorization: String, @Body body: GetTemplatesModel): Call<SuperResponse<String>>

    /**
     * page_no goes in the query string while the frame ids and the action go in the JSON body.
     */
    @POST("update_frame_status")
    fun updateFrameStatus(
        @Header("Authorization") authorization: String,
        @Query("page_no") pageNo: Int,
        @Body request: AdminFrameRequest
    ): Call<SuperResponse<String?>>

    @GET("get_audio_list")
    fun getAudioList(@Header("Authorization") authorization: String, @Query("category") category: String): Call<SuperResponse<List<AudioMetaData>>>

    @POST("save_template_use_log")
    fun logTemplateAction(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    @GET("get_birthday_and_anniversary")
    fun getBirthdayAndAnniversary(@Header("Authorization") authorization: String): Call<SuperResponse<List<BirthdayCustomer>>>

    @POST("like_template")
    fun likeTemplate(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    @POST("like_feed")
    fun likeFeed(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<String?>>

    /**
     * Returns the same HomeCalenderData type as getHomepageFestivalCalendar, but takes no filters.
     */
    @GET("get_home_data")
    fun getHomeData(@Header("Authorization") authorization: String): Call<SuperResponse<HomeCalenderData>>

    @GET("get_poster_list")
    fun getPosterList(@Header("Authorization") authorization: String, @Query("page") page: Int): Call<SuperResponse<List<SortTemplateModel>>>

    /**
     * Four card writes, update and upload for single and multi page, take
     * DigitalBusinessCardDetails as both body and payload; only the path picks the operation.
     */
    @POST("update_multipage_evritia")
    fun updateMultiPageEvriTia(@Header("Authorization") authorization: String, @Body body: DigitalBusinessCardDetails): Call<SuperResponse<DigitalBusinessCardDetails>>

    @POST("update_singlepage_evritia")
    fun updateSinglePageEvriTia(@Header("Authorization") authorization: String, @Body body: DigitalBusinessCardDetails): Call<SuperResponse<DigitalBusinessCardDetails>>

    @POST("upload_singlepage_card")
    fun uploadSinglePageCard(@Header("Authorization") authorization: String, @Body body: DigitalBusinessCardDetails): Call<SuperResponse<DigitalBusinessCardDetails>>

    @POST("upload_multipage_card")
    fun uploadMultiPageCard(@Header("Authorization") authorization: String, @Body body: DigitalBusinessCardDetails): Call<SuperResponse<DigitalBusinessCardDetails>>

    /**
     * The response is a bare JSON array, not wrapped in SuperResponse, as with getWebsiteLayouts.
     */
    @GET("get_multipage_templates")
    fun getMultiPageTemplates(@Header("Authorization") authorization: String, @Query("industry_id") industryId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Call<List<EvriTiaTemplate>>

    /**
     * Shares its three query keys and EvriTiaTemplate list with getMultiPageTemplates and
     * getTemplateLayouts; only the path differs.
     */
    @GET("get_single_templates")
    fun getSingleTemplates(@Header("Authorization") authorization: String, @Query("industry_id") industryId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Call<List<EvriTiaTemplate>>

    @GET("get_template_layouts")
    fun getTemplateLayouts(@Header("Authorization") authorization: String, @Query("industry_id") industryId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Call<List<EvriTiaTemplate>>

    /**
     * sub_industry_id is nullable and dropped when null, and unlike its neighbours this call sends
     * no page_size.
     */
    @GET("get_digi_cards")
    fun getDigiCards(@Header("Authorization") authorization: String, @Query("industry_id") industryId: String, @Query("sub_industry_id") subIndustryId: String?, @Query("page") page: Int): Call<List<EvriTiaTemplate>>

    /**
     * Another POST without a body, so Retrofit sends an empty one; when industrySubCategory is
     * null the request carries no query values either.
     */
    @POST("update_industry_sub_category")
    fun updateIndustrySubCategory(@Header("Authorization") authorization: String, @Query("industry_sub_category") industrySubCategory: String?): Call<SuperResponse<String?>>

    /**
     * Both values travel in the query of a bodiless POST, so the number appears percent-encoded in
     * the URL.
     */
    @POST("submit_whatsapp_number")
    fun submitWhatsappNumber(@Header("Authorization") authorization: String, @Query("user_id") userId: String, @Query("whatsapp_number") whatsappNumber: String): Call<SuperResponse<String?>>

    /**
     * Posts a string map and reads back a SubscribePlan, the same type getUserPlan returns.
     */
    @POST("post_user_details")
    fun postUserDetails(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Call<SuperResponse<SubscribePlan>>
}
