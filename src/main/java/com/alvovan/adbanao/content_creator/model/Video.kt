/*
 * Gson model of one video, reading the video_files and video_pictures JSON arrays into typed
 * lists.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("video_files")
    val videoFiles: List<VideoFile>,
    @SerializedName("video_pictures")
    val videoPictures: List<VideoPicture>
)
