/*
 * Base Retrofit callback that sorts each response into one of three abstract outcomes: success
 * with the body, a parsed field map for some client errors, or a readable message for other HTTP
 * and network failures.
 */
package app.network

import android.content.Context
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T> : Callback<T> {

   private val TAG : String = "NetworkCallback"

    constructor(context: Context)

    constructor()

    abstract fun onSuccess(data: T?)

    abstract fun validationError(validationErrorResponse: Map<*, *>)

    abstract fun showErrorMessage(errorMessage: String)
    private var validationErrorUtil: ValidationErrorUtil? = null

    override fun onResponse(call: Call<T>, response: Response<T>) {
        validationErrorUtil = ValidationErrorUtil()
       if (response.isSuccessful) {
           response.body()?.let { Log.d(TAG, it.toString()) }
            onSuccess(response.body())
        } else {
            try{
                if(response.code() in 200..299){
                    onSuccess(response.body())
                }else if(response.code() in 300..399){
                    showErrorMessage("${response.code()}: Unexpected response from server")
                }else if(response.code() in 400..499){
                    when (response.code()) {
                        // Only 400, 401 and 404 bodies are parsed into a field map; any other 4xx,
                        // such as 403, gives "403: Request could not be completed" instead.
                        400, 401,  404 -> validationError(validationErrorUtil!!.parseErrorBody(response))
                        else -> showErrorMessage("${response.code()}: Request could not be completed")
                    }
                }else if(response.code() in 500..599){
                    showErrorMessage("${response.code()}: Internal server error. Please try after some time")
                }
            }catch (e:Exception){
                // A failure while parsing, or inside a subclass handler, is only printed, so no
                // outcome method runs; codes outside 300 to 599 also reach none of them.
                e.printStackTrace()
            }


        }
    }


    private fun parseValidationError(t: T?) {
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        showErrorMessage("Network error " + t.message)
    }
}
