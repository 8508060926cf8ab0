/*
 * Turns an HTTP error body into a map of field names to values, using the shared Retrofit client's
 * converter for Map<String, Any?>.
 */
package app.network

import com.google.gson.reflect.TypeToken
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

class ValidationErrorUtil {
    fun parseErrorBody(response: Response<*>): MutableMap<*, *> {
        val type = ValidationErrorMapType().type
        val conv: Converter<ResponseBody, Any?> = ApiClient.retrofit.responseBodyConverter(type, arrayOfNulls(0))
        // Any failure, including a missing error body, returns an empty map instead of throwing.
        return try {
            conv.convert(response.errorBody()!!) as MutableMap<*, *>
        } catch (e: IOException) {
            HashMap<Any, Any>()
        } catch (e: Exception) {
            HashMap<Any, Any>()
        }
    }

    internal class ValidationErrorMapType :TypeToken<Map<String, Any?>?>()
}
