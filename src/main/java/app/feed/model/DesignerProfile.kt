/*
 * Holds a designer's name and profile picture URL, which Gson reads from the JSON keys name and
 * profile_pic.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName

class DesignerProfile(
    @SerializedName("name") var name: String?,
    @SerializedName("profile_pic") var picUrl: String?
) {
    /**
     * Any two DesignerProfile instances compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignerProfile) return false

        return true
    }

    /**
     * Returns a constant, so all instances, which all compare equal, share one hash code.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "CreativeDesingerProfile(id=0, user_id=0, name=null, profile_pic=null, createdAt=null, updatedAt=null)"
    }
}
