/*
 * Describes one feed post as Gson reads it from JSON: author details, media lists, an optional
 * YouTube link and template fields. The class also lets a post travel in a Parcel. writeToParcel
 * and createFromParcel walk the fields in the same order. Any field that is added or moved must
 * change in both, or every later field is read from the wrong place.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedModel(
    @SerializedName("creative_designer_user_id")
    val creative_designer_user_id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("profile_pic")
    val profile_pic: String?,
    @SerializedName("id")
    @JvmField val modelId: Int?,
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("images")
    @JvmField val images: List<String>?,
    @SerializedName("videos")
    @JvmField val videos: List<String>?,
    @SerializedName("video_thumbnails")
    @JvmField val videoThumbnails: List<String>?,
    @SerializedName("youtube_url")
    val youtubeUrl: String?,
    @SerializedName("type")
    @JvmField val type: String?,
    @SerializedName("sample_images")
    @JvmField val samplePimages: String?,
    @SerializedName("template_id")
    @JvmField val templateId: Int?,
    @SerializedName("description")
    @JvmField val description: String?,
    @SerializedName("created_at")
    val created_at: String?,
    @SerializedName("updated_at")
    val updated_at: String?
    ) : Parcelable {

    /**
     * Nullable Ints go out as a flag: 0 for null, or 1 followed by the value. So 42 writes 1 then
     * 42, and null writes only 0. Strings and string lists are written directly, because Parcel
     * keeps their nulls.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (creative_designer_user_id == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(creative_designer_user_id)
        }
        out.writeString(name)
        out.writeString(profile_pic)
        if (modelId == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(modelId)
        }
        // user_id is non-null, so it is written without a flag.
        out.writeInt(user_id)
        out.writeStringList(images)
        out.writeStringList(videos)
        out.writeStringList(videoThumbnails)
        out.writeString(youtubeUrl)
        out.writeString(type)
        out.writeString(samplePimages)
        if (templateId == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(templateId)
        }
        out.writeString(description)
        out.writeString(created_at)
        out.writeString(updated_at)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up.
     * Each flag is read first, and its value is read only when the flag is nonzero, mirroring
     * writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<FeedModel> {
        override fun createFromParcel(parcel: Parcel): FeedModel {
            return FeedModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }
        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<FeedModel?> = arrayOfNulls(size)
    }


}
