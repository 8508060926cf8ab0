package app.ui

import androidx.fragment.app.Fragment

/**
 * Common base of the slideshow screens' fragments.
 */
open class BaseFragment : Fragment()
