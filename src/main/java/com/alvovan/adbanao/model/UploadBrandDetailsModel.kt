/*
 * Holds a user's brand and profile record, mapped from JSON keys through Gson's SerializedName
 * annotations, and lets it be passed between Android components as a Parcelable. Serialization is
 * hand-written: writeToParcel writes every property in constructor order, and the CREATOR
 * companion rebuilds the object by reading the same values back, in the same order, as positional
 * constructor arguments. The parcel carries no field names, so the write sequence, the read
 * sequence and the constructor parameter order form one contract that must change together. Most
 * fields are nullable strings, while nullable numbers, booleans and the integer list get an extra
 * presence flag.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Property names do not always match their JSON keys: districtName is filled from city_name,
 * subIndustryName from sub_industry and crmUser from is_crm_user, so search by key when tracing a
 * server field. Only isPrimary, brand_id and isUsingFreeLogo have Kotlin defaults, and
 * referralCredit is the one other non-null property.
 */
data class UploadBrandDetailsModel(

    @SerializedName("id")
    var id: String?,

    @SerializedName("user_id")
    var user_id: String?,

    @SerializedName("profile_type")
    var profile_type: String?,

    @SerializedName("logo")
    var logo: String?,

    @SerializedName("photo")
    var photo: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("slogan")
    var slogan: String?,

    @SerializedName("contact_no")
    var contact_no: String?,

    @SerializedName("address")
    var address: String?,

    @SerializedName("email_id")
    var email_id: String?,

    @SerializedName("website")
    var website: String?,

    @SerializedName("products_services")
    var products_services: String?,

    @SerializedName("extra_element")
    var extra_element: String?,

    @SerializedName("designation")
    var designation: String?,

    @SerializedName("organization")
    var organization: String?,

    @SerializedName("facebook")
    var facebook: String?,

    @SerializedName("instagram")
    var instagram: String?,

    @SerializedName("twitter")
    var twitter: String?,

    @SerializedName("linkedin")
    var linkedin: String?,

    @SerializedName("partylogourl")
    var partylogourl: String?,

    @SerializedName("header_image")
    var header_image: String?,

    @SerializedName("mobile_number")
    var mobile_number: String?,

    @SerializedName("fcm_token")
    var fcm_token: String?,

    @SerializedName("sub_industry")
    var subIndustryName: String?,

    @SerializedName("sub_industry_id")
    var subIndustryId: String?,


    @SerializedName("is_content_creator")
    var isContentCreator: String?,

    @SerializedName("is_master_admin")
    var isMasterAdmin: String?,

    @SerializedName("my_referral_link")
    var myReferralLink: String?,

    @SerializedName("refer_by")
    var referBy: String?,

    @SerializedName("referral_credits")
    var referralCredit: Int,


    @SerializedName("app_language")
    var appLanguage: String?,


    @SerializedName("template_prefer_language")
    var templatePreferLanguageList: List<String>?,

    @SerializedName("social_media_ids")
    var socialMediaList: ArrayList<String>?,


    @SerializedName("video_record_access")
    var videoRecordingAccess: Boolean?,

    @SerializedName("bg_remove_credit")
    var bgRemoveCredit: Int?,

    @SerializedName("creative_designer")
    var isCreativeDesigner: String?,

    @SerializedName("city_id")
    var city_id: Int?,

    @SerializedName("taluka_id")
    var taluka_id: Int?,

    @SerializedName("isPrimary")
    var isPrimary: Int = 0,

    @SerializedName("brand_id")
    var brand_id: String = "",

    @SerializedName("provider_email_id")
    var providerEmailId: String?,

    @SerializedName("user_business_category_pref")
    var businessCategoryPrefList: List<Int>?,

    @SerializedName("sub_locality")
    var subLocality: String?,

    @SerializedName("taluka_name")
    var talukaName: String?,

    @SerializedName("city_name")
    var districtName: String?,

    @SerializedName("state_name")
    var stateName: String?,

    @SerializedName("country_name")
    var countryName: String?,

    @SerializedName("party_id")
    var partyId: String?,

    @SerializedName("is_crm_user")
    var crmUser: String?,

    @SerializedName("user_plan_pause")
    var userPlanPause: Boolean?,

    @SerializedName("is_using_free_logo")
    var isUsingFreeLogo: Boolean = false,

    @SerializedName("user_device_id")
    var userDeviceId: String?,

    @SerializedName("devices")
    var devices: String?
) : Parcelable {

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(p: Parcel, flags: Int) {
        // Strings go through writeString, which records null itself, so they need no presence
        // flag; every write from here down is mirrored in the same position in createFromParcel.
        p.writeString(id)
        p.writeString(user_id)
        p.writeString(profile_type)
        p.writeString(logo)
        p.writeString(photo)
        p.writeString(name)
        p.writeString(slogan)
        p.writeString(contact_no)
        p.writeString(address)
        p.writeString(email_id)
        p.writeString(website)
        p.writeString(products_services)
        p.writeString(extra_element)
        p.writeString(designation)
        p.writeString(organization)
        p.writeString(facebook)
        p.writeString(instagram)
        p.writeString(twitter)
        p.writeString(linkedin)
        p.writeString(partylogourl)
        p.writeString(header_image)
        p.writeString(mobile_number)
        p.writeString(fcm_token)
        p.writeString(subIndustryName)
        p.writeString(subIndustryId)
        p.writeString(isContentCreator)
        p.writeString(isMasterAdmin)
        p.writeString(myReferralLink)
        p.writeString(referBy)
        // referralCredit is non-null, so it is written as a bare int with no flag.
        p.writeInt(referralCredit)
        p.writeString(appLanguage)
        // writeStringList records a null list on its own; both lists come back from
        // createStringArrayList as ArrayList instances.
        p.writeStringList(templatePreferLanguageList)
        p.writeStringList(socialMediaList)
        if (videoRecordingAccess == null)
            p.writeInt(0)
        else {
            p.writeInt(1)
            // Booleans are stored as ints: a false value writes 1 then 0, and on reading, the
            // first 1 selects the non-null branch and the second readInt() != 0 gives false; null
            // writes only 0, and the reader skips the second int.
            p.writeInt(if (videoRecordingAccess!!) 1 else 0)
        }
        if (bgRemoveCredit == null)
            p.writeInt(0)
        else {
            p.writeInt(1)
            p.writeInt(bgRemoveCredit!!)
        }

        p.writeString(isCreativeDesigner)
        if (city_id == null)
            p.writeInt(0)
        else {
            p.writeInt(1)
            p.writeInt(city_id!!)
        }
        if (taluka_id == null)
            p.writeInt(0)
        else {
            p.writeInt(1)
            p.writeInt(taluka_id!!)
        }
        // isPrimary is non-null and is written without a flag, unlike city_id and taluka_id above.
        p.writeInt(isPrimary)
        // brand_id is non-null, so this string is never null, and the reader applies !! to its
        // readString.
        p.writeString(brand_id)
        p.writeString(providerEmailId)
        if (businessCategoryPrefList == null)
            p.writeInt(0)
        else {
            p.writeInt(1)
            // The list is written as flag, count, then each element, so [4, 9] becomes the ints 1,
            // 2, 4, 9.
            p.writeInt(businessCategoryPrefList!!.size)
            businessCategoryPrefList!!.forEach {
                p.writeInt(it)
            }
        }

        p.writeString(subLocality)
        p.writeString(talukaName)
        p.writeString(districtName)
        p.writeString(stateName)
        p.writeString(countryName)
        p.writeString(partyId)
        p.writeString(crmUser)
        if (userPlanPause == null)
            p.writeInt(0)
        else {
            p.writeInt(1)
            p.writeInt(if (userPlanPause!!) 1 else 0)
        }
        // A non-null boolean, written as a single 1 or 0 with no flag.
        p.writeInt(if(isUsingFreeLogo) 1 else 0)
        p.writeString(userDeviceId)
        p.writeString(devices)
    }
    // Android finds the creator through a static CREATOR field, which a companion object of that
    // name provides.
    companion object CREATOR : Parcelable.Creator<UploadBrandDetailsModel> {
        override fun createFromParcel(p: Parcel): UploadBrandDetailsModel {
            // Arguments are positional, so each read must line up with both the constructor
            // parameter at the same position and the matching write; one extra or missing read
            // shifts every later value onto the wrong field or misreads a flag as data.
            return UploadBrandDetailsModel(
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readInt(),
                p.readString(),
                p.createStringArrayList(),
                p.createStringArrayList(),
                if (p.readInt() == 0) null else p.readInt() != 0,
                if (p.readInt() == 0) null else p.readInt(),
                p.readString(),
                if (p.readInt() == 0) null else p.readInt(),
                if (p.readInt() == 0) null else p.readInt(),
                p.readInt(),
                p.readString()!!,
                p.readString(),
                if (p.readInt() == 0) null else {
                    // Reads the count written after the flag and then exactly that many ints, so
                    // the sequence 1, 2, 4, 9 gives back [4, 9].
                    val size = p.readInt()
                    val list = ArrayList<Int>(size)
                    repeat(size) {
                        list.add(p.readInt())
                    }
                    list
                },
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                if (p.readInt() == 0) null else p.readInt() != 0,
                p.readInt() != 0,
                p.readString(),
                p.readString(),
            )
        }

        /**
         * Returns an array of the requested length with every slot null, used when arrays of this
         * type are unparcelled.
         */
        override fun newArray(size: Int): Array<UploadBrandDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
