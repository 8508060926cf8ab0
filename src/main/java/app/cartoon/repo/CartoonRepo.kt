/*
 * Loads cartoon data for signed-in Firebase users. Each fetch gets the current user's ID token
 * without forcing a refresh and hands the request to a token listener, so with no signed-in user
 * the callback never fires. fetchCartoons first reads the user's brand details and language
 * preferences. It serves page 1 from one of two in-memory lists keyed by subcategory, picked by
 * isAlternate, before falling back to the listener.
 */
package app.cartoon.repo

import android.util.Log
import app.network.ApiCallback
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Ref
import unnamed.CartoonAllData

object CartoonRepo {
    /**
     * Holds the page 1 lists that fetchCartoons reads when isAlternate is false; altCartoonCache
     * serves the true case.
     */
    val cartoonCache: HashMap<String, List<CartoonListData>> = HashMap<String, List<CartoonListData>>()
    val altCartoonCache: HashMap<String, List<CartoonListData>> = HashMap<String, List<CartoonListData>>()

    fun fetchTemplateId(
        templateId: String,
        callback: ApiCallback<SuperResponse<String>>
    ) {
        val firebaseUser = FirebaseAuth.getInstance().currentUser

        firebaseUser?.getIdToken(false)?.addOnCompleteListener(TemplateDeleteTokenListener(templateId, callback))
    }

    fun fetchTemplate(
        templateId: String,
        callback: ApiCallback<SuperResponse<CartoonAllData>>
    ) {
        val firebaseUser = FirebaseAuth.getInstance().currentUser

        firebaseUser?.getIdToken(false)?.addOnCompleteListener(TemplateEditTokenListener(templateId, callback))
    }

    fun fetchCartoons(
        subCategoryId: String,
        currentPage: Int,
        isAlternate: Boolean,
        useGivenData: Boolean,
        postBody: String?,
        givenLanguageFilter: List<String>?,
        callback: ApiCallback<SuperResponse<PaginatedResponse<CartoonListData>>>
    ) {
        // With useGivenData, postBody is parsed instead of the saved UserData. If parsing yields
        // null, the method returns without calling the callback.
        val userJson: String? = if ((useGivenData)) postBody else getStringValue("UserData")
        val userData: UploadBrandDetailsModel? = AppUtils.parseJsonAs(
            userJson,
            UploadBrandDetailsModel::class.java
        ) as UploadBrandDetailsModel?

        if (userData == null) {
            return
        }

        // Shared with the token listener below.
        val languageFilter = Ref.ObjectRef<List<String>?>()
        languageFilter.element = userData.templatePreferLanguageList
        // A list holding one empty string means no preference, so [""] becomes null and every
        // language passes.
        if (languageFilter.element?.size == 1 && languageFilter.element!!.first().isEmpty()) languageFilter.element = null
        Log.e("CartoonRepo", "language data ${languageFilter.element}")

        if (currentPage == 1 && ((!isAlternate && cartoonCache.containsKey(subCategoryId)) ||
            (isAlternate && altCartoonCache.containsKey(subCategoryId)))) {

            val cached = if (isAlternate) altCartoonCache[subCategoryId]!! else cartoonCache[subCategoryId]!!
            val result = SuperResponse<PaginatedResponse<CartoonListData>>()
            result.message = "success"
            result.isStatus = true
            val resp = PaginatedResponse<CartoonListData>()
            // 32 items count as a full page, so lastPage points one past the current page; the
            // count is taken before the language filter.
            resp.lastPage = if (cached.size >= 32) currentPage + 1 else currentPage
            val languageFilter = userData.templatePreferLanguageList
            val filterLang = if (languageFilter?.size == 1 && languageFilter.first().isEmpty()) null else languageFilter
            // An item stays when there is no filter or when its language is in the list.
            resp.data = cached.filter { filterLang?.contains(it.language) != false }
            result.response = resp
            callback.onSuccess(result)
            return
        }

        val firebaseUser = FirebaseAuth.getInstance().currentUser
        firebaseUser?.getIdToken(false)?.addOnCompleteListener(
            BrandDetailsTokenListener(isAlternate, currentPage, subCategoryId, userData, callback, languageFilter)
        )
    }

}
