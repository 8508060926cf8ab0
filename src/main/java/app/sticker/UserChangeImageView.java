/*
 * Image view based on BaseImageView that carries a flag, changedByUser, which callers set through
 * setImageChangeByUser; nothing in this class reads it.
 */
package app.sticker;

import android.content.Context;
import android.util.AttributeSet;

public class UserChangeImageView
        extends app.media.view.BaseImageView {

    // region Fields.
    public boolean changedByUser = false;
    // endregion

    // region Constructors.
    public UserChangeImageView(Context context){
        super(context);
    }

    public UserChangeImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    // endregion

    public void setImageChangeByUser(boolean changedByUser) {
        // Only stores the flag; the displayed image is not touched.
        this.changedByUser = changedByUser;
    }
}
