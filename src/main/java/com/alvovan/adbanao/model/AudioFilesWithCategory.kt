/*
 * Gson-mapped group of audio file metadata listed under one category name.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class AudioFilesWithCategory(
    @SerializedName("category_name")
    var categoryName: String,
    @SerializedName("audio_files")
    var audioFiles: List<AudioMetaData>
)
