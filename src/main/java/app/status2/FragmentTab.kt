/*
 * Holds a tab's fragment for the pager; only fragment is kept as a property.
 */
package app.status2

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

class FragmentTab(
    id: String = "",
    title: String = "",
    val fragment: Fragment,
    icon: Drawable? = null,
    selectedIcon: Drawable? = null
)
