/*
 * Opens the politician details screen once the API returns a politician record.
 */
package app.util

import android.content.Context
import android.content.Intent
import app.network.ApiCallback
import com.alvovan.adbanao.activities.PolticianDetailsActivity
import com.alvovan.adbanao.model.PoliticianModel
import com.alvovan.adbanao.model.SuperResponse

class PoliticianOpener(private val context: Context): ApiCallback<SuperResponse<PoliticianModel>>() {
    /**
     * Only a non-null response with a non-null PoliticianModel starts PolticianDetailsActivity,
     * passing the model as politician and is_following as false. Any failure to start the screen
     * is swallowed.
     */
    override fun onSuccess(superResponse: SuperResponse<PoliticianModel>?) {
        if(superResponse != null){
            val politicianModel: PoliticianModel? = superResponse.response
            if(politicianModel != null){
                try {
                    val intent = Intent(context,PolticianDetailsActivity::class.java)
                    intent.putExtra("politician",politicianModel)
                    intent.putExtra("is_following",false)
                    context.startActivity(intent)
                }catch (e: Exception){

                }

            }
        }
    }

    /**
     * API and validation errors are ignored, so neither a screen nor a message appears.
     */
    override fun showErrorMessage(errorMessage: String) {
        
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        
    }
}
