/*
 * Wraps a base Context, adding nothing beyond what ContextWrapper provides.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;

public class BaseContextWrapper extends ContextWrapper {


    public BaseContextWrapper(Context base) {
        super(base);
    }

}
