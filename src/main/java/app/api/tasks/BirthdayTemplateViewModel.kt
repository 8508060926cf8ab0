/*
 * Loads birthday customers and hands them to BirthdayTemplateBuilder, which fills subCategories.
 * Up to two token requests run in sequence. The first yields the customer list through
 * BrandUserTokenListener. If no cached template settings file exists, a second request passes the
 * builder to UserIdTokenListener.
 */
package app.api.tasks

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.birthday.model.BirthdayCustomer
import app.birthday.model.BirthdayCustomerTemplateData
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.io.File

class BirthdayTemplateViewModel : ViewModel() {
    val subCategories = MutableLiveData<List<GetSubCategoryModel>>()
    /**
     * Customers of the last build, replaced by BirthdayTemplateBuilder on each invoke.
     */
    @JvmField val birthdayItems = ArrayList<BirthdayCustomer>()

    fun loadBirthdayTemplates(context: Context) {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(BrandUserTokenListener { list: List<BirthdayCustomer> ->
                with(BirthdayTemplateBuilder(this@BirthdayTemplateViewModel, list)) {
                    // Cached template settings; when the file is present it is read here and no
                    // second token request is made.
                    val file = File(context.cacheDir, "birthday_template_info.json")
                    if (!file.exists()) {
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(UserIdTokenListener(this))
                    } else invoke(
                        if (file.exists()) {
                            // Unreadable or malformed JSON gives null, so the builder falls back
                            // to the default template.
                            try {
                                Gson().fromJson(
                                    file.readText(),
                                    BirthdayCustomerTemplateData::class.java
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        } else null
                    )
                }
            })
    }
}
