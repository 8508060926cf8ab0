/*
 * Handles a paginated templates response on the product entry screen. The loader is hidden and the
 * activity's template list is replaced. When loadFirstPage is set and a product name was entered,
 * each template's product placeholders are filled with what the user typed, computed discounts or
 * paths held by the activity, and text layers whose value is missing are dropped. The prepared
 * templates are then wrapped one per GetSubCategoryModel and sent to StoryViewActivity along with
 * the raw inputs. An empty name shows a field error instead, and an empty template list calls
 * refreshTokenIfOnline.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ProductInfoEnterActivity
import com.alvovan.adbanao.activities.StoryViewActivity
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateTextModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputLayout
import app.network.ApiCallback

/**
 * With loadFirstPage false, a successful response only replaces activity.templates; nothing is
 * filled in and no screen is started.
 */
class ProductInfoCallback(private val activity: ProductInfoEnterActivity, private val loadFirstPage: Boolean) : ApiCallback<SuperResponse<PaginatedResponse<GetTemplatesModel>>>(){
    override fun onSuccess(data: SuperResponse<PaginatedResponse<GetTemplatesModel>>?) {
        val responses = data as SuperResponse<PaginatedResponse<GetTemplatesModel>>?
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        // A null body or null response leaves activity.templates untouched, though the loader has
        // already been hidden.
        val response = responses?.response as PaginatedResponse<GetTemplatesModel>?
        response?.let {
            // Cleared before adding, so each response replaces the previous list rather than
            // appending to it.
            activity.templates.clear()
            activity.templates.addAll(it.data)
            if (loadFirstPage) {
                if (activity.templates.isNotEmpty()) {
                    // Each field is trimmed, so input made only of spaces counts as empty in the
                    // checks below.
                    val productName = activity.findViewById<TextInputLayout>(R.id.productNameTextInputLayout).editText?.text.toString().trim()
                    val productPrice = activity.findViewById<TextInputLayout>(R.id.priceTextInputLayout).editText?.text.toString().trim()
                    val discountedPrice = activity.findViewById<TextInputLayout>(R.id.discountedPrice).editText?.text.toString().trim()
                    val punchLine = activity.findViewById<TextInputLayout>(R.id.descriptionTetInputLayout).editText?.text.toString().trim()
                    if (productName.isNotEmpty()) {
                        activity.findViewById<TextInputLayout>(R.id.productNameTextInputLayout).isErrorEnabled = false
                        // Templates are changed in place, so the same objects in
                        // activity.templates carry the filled values into the list built
                        // afterwards.
                        for (template in activity.templates) {
                            // Text layers whose product detail was left empty are removed from the template
                            val invalidTextLayers = mutableListOf<TemplateTextModel>()
                            template.text?.let { textLayers ->
                                for (textLayer in textLayers) {
                                    Log.e("ProductInfoEnter", "Product brand _element ${textLayer.brand_element}")
                                    // No emptiness check is needed here because productName is
                                    // non-empty inside this branch. Setting brand_element to null
                                    // marks the layer as filled.
                                    if (textLayer.brand_element == "product_name") {
                                        textLayer.text = productName
                                        textLayer.brand_element = null
                                    }
                                    if (textLayer.brand_element == "product_price") {
                                        if (productPrice.isNotEmpty()) {
                                            // Prices get a rupee prefix, e.g. "499" becomes "₹
                                            // 499".
                                            textLayer.text = "₹ $productPrice"
                                            textLayer.brand_element = null
                                        } else {
                                            // Queued for removal after the loop, so a blank
                                            // optional field drops its layer instead of showing
                                            // placeholder text.
                                            invalidTextLayers.add(textLayer)
                                        }
                                    }
                                    if (textLayer.brand_element == "discounted_price") {
                                        if (discountedPrice.isNotEmpty()) {
                                            textLayer.text = "₹ $discountedPrice"
                                            textLayer.brand_element = null
                                        } else {
                                            invalidTextLayers.add(textLayer)
                                        }
                                    }
                                    if (textLayer.brand_element == "punch_line") {
                                        if (punchLine.isNotEmpty()) {
                                            textLayer.text = punchLine
                                            textLayer.brand_element = null
                                        } else {
                                            invalidTextLayers.add(textLayer)
                                        }
                                    }
                                    if (textLayer.brand_element == "discount_percentage" || textLayer.brand_element == "discount_amount") {
                                        // Both prices must be present and differ as strings, so
                                        // "500" against "500" drops the layer while "500" against
                                        // "500.0" goes on to the numeric step.
                                        if (productPrice.isNotEmpty() && discountedPrice.isNotEmpty() && productPrice != discountedPrice) {
                                            try {
                                                val productPriceDouble = productPrice.toDouble()
                                                val discountedPriceDouble = discountedPrice.toDouble()
                                                // With price 500 and discounted 400, the amount is
                                                // "₹ 100.0". The percentage is 400*100/500 = 80.0,
                                                // truncated to 80, giving "20 %"; truncation rounds
                                                // the shown percent up, e.g. 1000 and 333 give 33.3
                                                // → 33 → "67 %".
                                                val discount = if (textLayer.brand_element == "discount_amount") {
                                                    "₹ ${productPriceDouble - discountedPriceDouble}"
                                                } else {
                                                    "${100 - ((discountedPriceDouble * 100) / productPriceDouble).toInt()} %"
                                                }
                                                textLayer.text = discount
                                                textLayer.brand_element = null
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                invalidTextLayers.add(textLayer)
                                            }
                                        } else {
                                            invalidTextLayers.add(textLayer)
                                        }
                                    }
                                }
                            }
                            // Removal happens after iteration because removing from the list while
                            // looping over it would throw ConcurrentModificationException.
                            template.text?.removeAll(invalidTextLayers)
                            template.images?.let { imageLayers ->
                                for (imageLayer in imageLayers) {
                                    // Background photo layers take activity.productPrice and
                                    // product_image layers take activity.productTitle, with
                                    // image_url nulled alongside in both cases.
                                    if (imageLayer.brand_element == "product_image" || imageLayer.isBackgroundPhoto) {
                                        if (imageLayer.isBackgroundPhoto) {
                                            imageLayer.imagePath = activity.productPrice
                                            imageLayer.image_url = null
                                        } else {
                                            imageLayer.imagePath = activity.productTitle
                                            imageLayer.image_url = null
                                        }
                                    }
                                }
                            }
                        }
                        val supportedTemplates = arrayListOf<GetSubCategoryModel>()
                        for (template in activity.templates) {
                            // Each template becomes its own single-entry GetSubCategoryModel with
                            // fixed ids "1" and name "Product Ads"; a null template id throws
                            // here.
                            supportedTemplates.add(
                                GetSubCategoryModel(
                                    subCategory_id = "1",
                                    category_id = "1",
                                    sub_category_name = "Product Ads",
                                    null,
                                    null,
                                    false,
                                    null,
                                    1,
                                    templateList = arrayListOf(
                                        SortTemplateModel(
                                            id = template.id!!,
                                            aspectRatio = template.aspect_ratio,
                                            sampleImage = template.sample_image,
                                            null, null, null, null, null, null, null, null, null, null
                                        )
                                    ),
                                    null, null, null, null, null, null, null, null, null, null, null
                                )
                            )
                        }
                        // The same two activity paths used for the image layers are also passed as
                        // extras, next to the trimmed user inputs.
                        Intent(activity, StoryViewActivity::class.java).also {
                            it.putExtra("category_list", supportedTemplates)
                            it.putExtra("position", 0)
                            it.putExtra("auto_create_ads", true)
                            it.putExtra("product_name", productName)
                            it.putExtra("product_price", productPrice)
                            it.putExtra("discounted_price", discountedPrice)
                            it.putExtra("punch_line", punchLine)
                            it.putExtra("original_file", activity.productPrice)
                            it.putExtra("bg_remove_file_path", activity.productTitle)
                            it.putExtra("remove_bg_url", activity.productDescription)
                            it.putExtra("bg_remove_use_log_id", activity.productCategory)
                        }.also { activity.startActivity(it) }
                    } else {
                        // The product name is the only required field; when it is empty no
                        // template is changed and nothing is launched.
                        activity.findViewById<TextInputLayout>(R.id.productNameTextInputLayout).error = activity.getString(com.adbanao.R.string.error_enter_product_name)
                        activity.findViewById<TextInputLayout>(R.id.productNameTextInputLayout).isErrorEnabled = true
                    }
                } else {
                    // Reached only when the response held no templates.
                    activity.refreshTokenIfOnline(1, true)
                }
            }
        }
    }

    /**
     * On error only the loader is hidden; templates and inputs stay as they were.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    /**
     * Validation errors are handled the same way: only the loader is hidden.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}
