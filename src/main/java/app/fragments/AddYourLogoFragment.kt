/*
 * Empty fragment declaring a nested callback that delivers a selected Uri.
 */
package app.fragments

import android.net.Uri
import androidx.fragment.app.Fragment

class AddYourLogoFragment : Fragment() {
    interface UriSelectionListener {
        fun onUriSelected(uri: Uri)
    }
}
