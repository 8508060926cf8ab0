package app.ui

import android.view.LayoutInflater

/** What a BottomSheetInfoFragment shows: an image, a title, a description and one action. */
class BottomSheetDescription(
    val inflater: LayoutInflater,
    val imageRes: Int,
    val title: String,
    val description: String,
    val actionOneText: String,
    val actionOne: () -> Unit,
)
