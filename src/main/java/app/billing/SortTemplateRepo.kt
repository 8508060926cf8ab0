/*
 * Fetches sorted templates per sub-category, answering page 1 from one of two in-memory caches and
 * otherwise starting a Firebase ID-token request whose listener carries the query onward. The user
 * profile parsed from JSON supplies the sub-industry and the fallback language list used for
 * filtering. prefetchTemplates requests only ids missing from the matching cache, and
 * getTemplateById and fetchTemplateDetails both route through TemplateUploadCallback.
 */
package app.billing

import app.network.ApiCallback
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.auth.FirebaseAuth

object SortTemplateRepo {
    /**
     * Keyed by sub-category id; cacheByCategory serves the regular endpoint and cacheByCategoryAlt
     * the daily one, as the checks below select.
     */
    val cacheByCategory = HashMap<String, List<SortTemplateModel>>()
    val cacheByCategoryAlt = HashMap<String, List<SortTemplateModel>>()

    fun getTemplateById(
        templateId: String,
        callback: ApiCallback<SuperResponse<GetTemplatesModel>>
    ) {
        FirebaseAuth.getInstance().currentUser
            ?.getIdToken(false)?.addOnCompleteListener(TemplateUploadCallback(templateId, callback))
    }

    fun getSortedTemplates(
        subCategoryId: String,
        page: Int,
        useDailyEndpoint: Boolean,
        defaultLanguageAll: Boolean,
        userDataJson: String?,
        languages: List<String>?,
        callback: ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>
    ) {
        // Without a parsable profile the method returns and callback is not called;
        // defaultLanguageAll picks the caller's JSON over the stored UserData.
        val profile = AppUtils.parseJsonAs(
            if (defaultLanguageAll) userDataJson else getStringValue("UserData"),
            UploadBrandDetailsModel::class.java
        ) as UploadBrandDetailsModel? ?: return

        // Explicit languages win unless empty; a list holding only one empty string means no
        // filter and becomes null, e.g. [""] gives null.
        val filteredLangs = (languages?.takeIf { list -> list.isNotEmpty() }
            ?: profile.templatePreferLanguageList)
            ?.takeIf { list -> !(list.size == 1 && list[0].isEmpty()) }

        // Serve the first page from the in-memory cache when it is available
        if (page == 1 && if (!useDailyEndpoint) cacheByCategory.containsKey(subCategoryId) else cacheByCategoryAlt.containsKey(subCategoryId)) {
            val cachedList = if (useDailyEndpoint) cacheByCategoryAlt[subCategoryId]!! else cacheByCategory[subCategoryId]!!
            callback.onSuccess(SuperResponse<PaginatedResponse<SortTemplateModel>>().also { out ->
                out.message = "success"; out.isStatus = true
                out.response = PaginatedResponse<SortTemplateModel>().apply {
                    // The cache uses a threshold of 32; e.g. 40 cached items on page 1 give
                    // lastPage 2.
                    lastPage = if (cachedList.size >= 32) page + 1 else page
                    // Computes the same value as filteredLangs.
                    val langs = (languages?.takeIf { list -> list.isNotEmpty() }
                        ?: profile.templatePreferLanguageList)?.takeIf { list -> !(list.size == 1 && list[0].isEmpty()) }
                    data = cachedList.filter { tpl ->
                        // Templates for other sub-industries are excluded
                        if (!useDailyEndpoint && tpl.isSubIndustryAll != "true") {
                            // subIndustryType is comma separated; a null type or one not naming
                            // the profile's subIndustryId drops the template, and daily-endpoint
                            // lists skip this check.
                            if (tpl.subIndustryType?.split(",")?.contains(profile.subIndustryId) != true) return@filter false
                        }
                        // The language then decides inclusion. A null langs keeps every remaining
                        // cached template.
                        langs == null || tpl.language in langs
                    }
                }
            })
        } else {
            // Cache misses and later pages go to LanguageUploadCallback, with the filtered
            // languages wrapped in a Ref.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(LanguageUploadCallback(useDailyEndpoint, subCategoryId, page, profile, callback, kotlin.jvm.internal.Ref.ObjectRef<List<String>?>().apply { element = filteredLangs }))
        }
    }

    fun prefetchTemplates(
        idList: List<String?>,
        page: Int,
        useDailyEndpoint: Boolean,
        defaultLanguageAll: Boolean,
        userDataJson: String?,
        callback: () -> Unit
    ) {
        // Collects ids absent from the cache for the chosen endpoint; null ids are never added.
        val uncached = mutableListOf<String>()
        for (id in idList) {
            if (useDailyEndpoint && !cacheByCategoryAlt.containsKey(id)) { id?.let { uncached.add(it) } }
            else if (!useDailyEndpoint && !cacheByCategory.containsKey(id)) { id?.let { uncached.add(it) } }
        }
        // callback runs at once when everything is cached; otherwise both the uncached copy and
        // the full idList go to BrandProfileUploadCallback.
        if (uncached.isNotEmpty()) {
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)?.addOnCompleteListener(
                    BrandProfileUploadCallback(defaultLanguageAll, userDataJson, useDailyEndpoint, ArrayList(uncached), page, callback, idList)
                )
        } else callback()
    }

    fun fetchTemplateDetails(templateId: String, callback: ApiCallback<SuperResponse<GetTemplatesModel>>) {
        FirebaseAuth.getInstance().currentUser
            ?.getIdToken(false)?.addOnCompleteListener(TemplateUploadCallback(templateId, callback))
    }
}
