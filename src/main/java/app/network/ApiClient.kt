package app.network

import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the app's backend. The base URL is the system property
 * adbanao.api.base_url, else the string resource api_base_url; the card, AI content, deep link,
 * font and image hosts are paths under that same base.
 */
object ApiClient {
    private val baseUrl: String = System.getProperty("adbanao.api.base_url")
        ?: AppController.instance.getString(R.string.api_base_url)

    private val client = OkHttpClient.Builder().addInterceptor(LoggingInterceptor()).build()

    private fun retrofitFor(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val retrofit: Retrofit = retrofitFor(baseUrl)

    @JvmField
    val cardRetrofit: Retrofit = retrofitFor(baseUrl + "card/")

    @JvmField
    val aiContentRetrofit: Retrofit = retrofitFor(baseUrl + "ai/")

    @JvmField
    val fontBaseUrl: String = baseUrl + "fonts/"

    @JvmField
    val imageBaseUrl: String = baseUrl + "files/"

    @JvmField
    val cfImagesPipUrl: String = baseUrl + "files/pip/"

    private val mainService: ApiService = retrofit.create(ApiService::class.java)
    private val cardService: CardApiService = cardRetrofit.create(CardApiService::class.java)
    private val deeplinkService: ApiService = retrofitFor(baseUrl + "deeplink/").create(ApiService::class.java)

    fun getApiService(): ApiService = mainService

    fun getCardApiService(): CardApiService = cardService

    fun getDeeplinkApi(): ApiService = deeplinkService
}
