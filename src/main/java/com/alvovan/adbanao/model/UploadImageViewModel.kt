/*
 * Mutable state for one upload slot: a local Uri or remote URL, loading, success and failure
 * flags, and an image-or-video marker.
 */
package com.alvovan.adbanao.model

import android.net.Uri

data class UploadImageViewModel(
    var uri: Uri? = null,
    var imageUrl: String? = null,
    var showDeleteIcon: Boolean = false,
    var isImageLoading: Boolean = false,
    var isImageUploadSuccess: Boolean = false,
    var uploadFail: Boolean = false,
    var isAlreadyUploaded: Boolean = false,
    var isImage: Boolean = true,
    var videoThumbUrl: String? = null
)
