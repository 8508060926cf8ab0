/*
 * Holds one scanned business card as Gson reads or writes it, with each property bound to the JSON
 * key named in its SerializedName annotation. Phone numbers arrive as lists of strings, and the
 * industry field nests a SubIndustryCard object.
 */
package com.alvovan.adbanao.neev.model

import com.google.gson.annotations.SerializedName

/**
 * Company name and the landline list are declared non-null, so Kotlin code reads them without null
 * checks; every other field, including the mobile number list, is nullable.
 */
data class ScanCardData(

    @SerializedName("company_name") var company_name: String,
    @SerializedName("mobile_number") var mobile_number: ArrayList<String>?,
    @SerializedName("landline_number") var landline_number: ArrayList<String>,
    @SerializedName("contact_person_name") var contact_person_name: String?,
    @SerializedName("email_id") var email_id: String?,
    @SerializedName("designation") var designation: String?,
    @SerializedName("designation_keywords") var designation_keywords: String?,
    @SerializedName("image_url") var image_url: String?,
    @SerializedName("address") var address: String?,
    @SerializedName("tag_line") var tag_line: String?,
    @SerializedName("language") var language: String?,
    @SerializedName("website") var website: String?,
    @SerializedName("industry") var industry: SubIndustryCard?,
    @SerializedName("location_info") var location_info: LocationInfo?,
    @SerializedName("business_id") var business_id: String?,
    @SerializedName("created_by") var created_by: String?,
    @SerializedName("event_id") var event_id: String?,
    @SerializedName("_id") var _id: String?,
    @SerializedName("services") var services: String?,
    @SerializedName("zipcode") var zipcode: String?

)
