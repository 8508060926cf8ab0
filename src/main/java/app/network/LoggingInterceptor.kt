/*
 * OkHttp interceptor that checks every response. When a call returns a status above 210 and is not
 * to the log or gateway endpoints, it logs the request and response bodies, the status and the
 * elapsed time. It then resends the request to a gateway URL, with the URL first requested in a
 * header. All other responses pass through unchanged.
 */
package app.network

import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val startMillis = System.currentTimeMillis()

        return try {
            val response = chain.proceed(request)

            // Failed calls, other than those to the log endpoint or the gateway itself, are logged and sent again through the gateway
            if (response.code > 210 && !url.contains("203.0.113.22:7979/api/log")&& !url.contains("net/api_gateway")) {
                var requestBody: String
                // POST bodies are copied into a buffer and read as text in the body's charset, or
                // in UTF-8 if none is given; other methods log a placeholder.
                if(request.method == "POST") {
                    val finalBody = request.body
                    val buffer = Buffer()
                    finalBody?.writeTo(buffer)
                    val charset: Charset = finalBody?.contentType()?.charset(UTF_8) ?: UTF_8
                    requestBody = buffer.readString(charset)
                }else{
                    requestBody = "Not Available"
                }
                val responseSource = response.body?.source()
                // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer, and
                // reading a clone leaves that buffer unread.
                responseSource?.request(Long.MAX_VALUE)
                val responseBody = response.body!!
                val responseCharset = responseBody.contentType()?.charset(UTF_8) ?: UTF_8
                val bufferResponse = responseSource?.buffer
                var responseData = bufferResponse?.clone()?.readString(responseCharset)

                Log.d("ressponse_byd","response11 "+responseData)
                // The duration covers only the first call: a start of 1000 and an end of 1250 give
                // "250ms".
                val endMillis = System.currentTimeMillis()
                val map = mapOf(
                    "url" to url,
                    "method" to request.method,
                    "request" to requestBody,
                    "response" to (responseData ?: "Not Available"),
                    "status_code" to response.code.toString(),
                    "duration" to "${TimeUnit.MILLISECONDS.toMillis(endMillis - startMillis)}ms"
                )
                Log.d("ressponse_byd","response11 "+Gson().toJson(map))
                val newRequest: Request = request.newBuilder()
                    .url("https://functions.example/net/api_gateway")
                    .addHeader("gateway_url", url)
                    .build()

                // The failed response is closed before the second call, because the gateway
                // response is what the chain returns.
                response.close()
                return chain.proceed(newRequest)
            }
            return response
        } catch (e: Exception) {
            throw e
        }
    }
}
