package com.alvovan.adbanao.content_creator.model

import o.l.e.a0.b

/**
 * Holds the available file renditions and preview pictures of one video.
 */
data class Video(
    @b("video_files")
    val videoFiles: List<VideoFile>,
    @b("video_pictures")
    val videoPictures: List<VideoPicture>
)
