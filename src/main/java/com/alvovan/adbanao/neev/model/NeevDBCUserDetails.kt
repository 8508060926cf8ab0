/*
 * Holds one user's contact, social, payment, media and watermark fields, filled from JSON by Gson
 * through the SerializedName keys, and moved between Android components as a Parcelable.
 * writeToParcel flattens the fields in declaration order, and the Parcel constructor reads them
 * back in that same order, so the two must always change together. Strings and string lists are
 * written directly. The products list and the five Booleans each get an int presence marker first,
 * so that null survives the round trip. CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys absent
 * from the JSON therefore keep these defaults: a missing "images" stays an empty list, while a
 * missing "name" stays null. An explicit JSON null still overwrites a default.
 */
data class NeevDBCUserDetails(
    @SerializedName(value = "_id")
    var _id: String? = null,
    @SerializedName(value = "userId")
    var userId: String? = null,
    @SerializedName(value = "mobileNumber")
    var mobileNumber: String? = null,
    @SerializedName(value = "email")
    var email: String? = null,
    @SerializedName(value = "whatsappNumber")
    var whatsappNumber: String? = null,
    @SerializedName(value = "address")
    var address: String? = null,
    @SerializedName(value = "website")
    var website: String? = null,
    @SerializedName(value = "facebook")
    var facebook: String? = null,
    @SerializedName(value = "youtube")
    var youtube: String? = null,
    @SerializedName(value = "instagram")
    var instagram: String? = null,
    @SerializedName(value = "twitter")
    var twitter: String? = null,
    @SerializedName(value = "linkedIn")
    var linkedIn: String? = null,
    @SerializedName(value = "logo")
    var logo: String? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "tagline")
    var tagline: String? = null,
    @SerializedName(value = "extra_information")
    var extraInformation: String? = null,
    @SerializedName(value = "description")
    var description: String? = null,
    @SerializedName(value = "telegram")
    var telegram: String? = null,
    @SerializedName(value = "phonePe")
    var phonePe: String? = null,
    @SerializedName(value = "paytm")
    var paytm: String? = null,
    @SerializedName(value = "bharatPe")
    var bharatPe: String? = null,
    @SerializedName(value = "gPay")
    var gPay: String? = null,
    @SerializedName(value = "googleMyBusiness")
    var googleMyBusiness: String? = null,
    @SerializedName(value = "amazonPay")
    var amazonPay: String? = null,
    @SerializedName(value = "videos")
    var videos: ArrayList<String>? = arrayListOf(),
    @SerializedName(value = "images")
    var images: ArrayList<String>? = arrayListOf(),
    @SerializedName(value = "addressUrl")
    var addressUrl: String? = "",
    @SerializedName(value = "coverImage")
    var coverImage: String? = null,
    @SerializedName(value = "profileImage")
    var profileImage: String? = null,
    @SerializedName(value = "youtubeUrl")
    var youtubeUrl: ArrayList<String>? = arrayListOf(),
    @SerializedName(value = "products")
    var products: ArrayList<Products>? = arrayListOf(),
    @SerializedName(value = "defaultWaterMark")
    var defaultWaterMark: Boolean? = null,
    @SerializedName(value = "defaultWaterMarkImage")
    var defaultWaterMarkImage: Boolean? = null,
    @SerializedName(value = "customWaterMarkImage")
    var customWaterMarkImage: Boolean? = null,
    @SerializedName(value = "appStore")
    var appStore: Boolean? = null,
    @SerializedName(value = "playStore")
    var playStore: Boolean? = null
) : Parcelable {
    // Reads 24 strings, two string lists, three strings, one string list, the products block and
    // five Booleans, mirroring writeToParcel step by step. Reading one item out of order shifts
    // every later field onto the wrong bytes.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        // a 0 marker means null, otherwise the size followed by the items
        if (parcel.readInt() == 0) null else {
            // The writer puts the size right after the marker 1, so it is read only on the
            // non-null branch.
            val size = parcel.readInt()
            // The known size is used as the initial capacity, so the list does not grow while it
            // is being filled.
            val list = ArrayList<Products>(size)
            for (i in 0 until size) {
                list.add(Products.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the wire format that the Parcel constructor depends on.
        parcel.writeString(_id)
        parcel.writeString(userId)
        parcel.writeString(mobileNumber)
        parcel.writeString(email)
        parcel.writeString(whatsappNumber)
        parcel.writeString(address)
        parcel.writeString(website)
        parcel.writeString(facebook)
        parcel.writeString(youtube)
        parcel.writeString(instagram)
        parcel.writeString(twitter)
        parcel.writeString(linkedIn)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(tagline)
        parcel.writeString(extraInformation)
        parcel.writeString(description)
        parcel.writeString(telegram)
        parcel.writeString(phonePe)
        parcel.writeString(paytm)
        parcel.writeString(bharatPe)
        parcel.writeString(gPay)
        parcel.writeString(googleMyBusiness)
        parcel.writeString(amazonPay)
        // A null list is written so that createStringArrayList on the reading side returns null
        // again rather than an empty list.
        parcel.writeStringList(videos)
        parcel.writeStringList(images)
        parcel.writeString(addressUrl)
        parcel.writeString(coverImage)
        parcel.writeString(profileImage)
        parcel.writeStringList(youtubeUrl)
        // The property is copied into a local val because a mutable var property cannot be
        // smart-cast after the null check. The same pattern is used for each Boolean below.
        val products = this.products
        if (products == null) {
            // Encoding of the list: null is the single int 0, while a list of two products becomes
            // 1, 2 and then the two products' own data.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }
        // Encoding of a nullable Boolean: null is 0; true is 1 then 1; false is 1 then 0. The
        // reader treats a first int of 0 as null, and otherwise any nonzero second int as true.
        val defaultWaterMark = this.defaultWaterMark
        if (defaultWaterMark == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (defaultWaterMark) 1 else 0)
        }
        val defaultWaterMarkImage = this.defaultWaterMarkImage
        if (defaultWaterMarkImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (defaultWaterMarkImage) 1 else 0)
        }
        val customWaterMarkImage = this.customWaterMarkImage
        if (customWaterMarkImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (customWaterMarkImage) 1 else 0)
        }
        val appStore = this.appStore
        if (appStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (appStore) 1 else 0)
        }
        val playStore = this.playStore
        if (playStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (playStore) 1 else 0)
        }
    }

    // Zero reports that the flattened form holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
    // where Android looks for a Parcelable's factory.
    companion object CREATOR : Parcelable.Creator<NeevDBCUserDetails> {
        override fun createFromParcel(parcel: Parcel): NeevDBCUserDetails {
            // Hands the whole Parcel to the secondary constructor, which does all of the reading.
            return NeevDBCUserDetails(parcel)
        }

        override fun newArray(size: Int): Array<NeevDBCUserDetails?> {
            // Gives Android an array of the requested size, with every slot null, to fill when it
            // unparcels arrays of this type.
            return arrayOfNulls(size)
        }
    }
}
