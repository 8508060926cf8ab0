package app.feed.model

class DesignerProfile() {
    /**
     * Any two DesignerProfile instances compare equal, as the class holds no state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignerProfile) return false

        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        // Always the same fixed text; there are no fields to format.
        return "CreativeDesingerProfile(id=0, user_id=0, name=null, profile_pic=null, createdAt=null, updatedAt=null)"
    }
}
