package com.alvovan.adbanao.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A plan of the pro page: price is the list price, discountAmt the price asked; credit 0 means
 * unlimited; keyId is the plan's user_plan key.
 */
@Parcelize
data class PricingPlan(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("plan_name")
    var planName: String?,
    @SerializedName("key_id")
    var keyId: String?,
    @SerializedName("validity")
    var validity: String?,
    @SerializedName("price")
    var price: Int?,
    @SerializedName("credit")
    var credit: Int?,
    @SerializedName("discount_amt")
    var discountAmt: Int?,
    @SerializedName("discount_text")
    var discountText: String?,
    @SerializedName("show_in_app")
    var showInApp: Int?,
    @SerializedName("is_small_plan")
    var isSmallPlan: Int?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("is_highlight")
    var isHighlight: Int?,
    @SerializedName("allow_brand_accounts")
    var allowBrandAccounts: Int?,
    @SerializedName("full_description")
    var fullDescription: String?,
    @SerializedName("suited_for")
    var suitedFor: String?,
    @SerializedName("caption")
    var caption: String?,
    @SerializedName("validity_in_days")
    var validity_in_days: Int?,
    @SerializedName("is_subscription_available")
    var isSubscriptionAvailable: Int?,
    @SerializedName("bonus_message")
    var bonusMessage: String?,
    @SerializedName("bonus_image")
    var bonusImage: String?,
    @SerializedName("offer_expiry_date_time")
    var offerExpiryDateTime: String?,
    @SerializedName("plan_feature_image")
    var planFeatureImage: String?,
    @SerializedName("pricing_card_image")
    var pricingCardImage: String?,
    @SerializedName("is_for_lapsed")
    var isForLapsed: Boolean?,
    @SerializedName("sub_industry_id")
    var subIndustryId: String?,
    @SerializedName("current_plan")
    var currentPlan: String?,
    @SerializedName("raz_play_id")
    var razPlayId: String?,
    @SerializedName("plan_compare_with")
    var planCompareWith: String?,
    @SerializedName("status")
    var status: String?
) : Parcelable
