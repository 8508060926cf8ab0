package com.alvovan.adbanao.model

import com.google.gson.Gson

/**
 * Parses the three JSON string fields into their lists on this same instance and returns it. A
 * field that is null or the literal "null" keeps any existing list, or gets an empty one.
 */
fun GetTemplatesModel.convertRowTextImageMetaData(): GetTemplatesModel {
    val gson = Gson()
    val textArrayData = textArrayMetaData
    if (textArrayData != null && textArrayData != "null") {
        // Deletes each backslash-quote pair entirely, quote included, before parsing.
        val removeBackSlash = textArrayData.replace("\\\"", "")
        textArrayMetaData = removeBackSlash
        val textArray = gson.fromJson(
            removeBackSlash,
            Array<TemplateTextModel>::class.java
        )
        text = ArrayList(textArray.asList())
    } else if (text == null) {
        text = arrayListOf()
    }
    val imageArrayData = imagesMetaData
    if (imageArrayData != null && imageArrayData != "null") {
        val removeBackSlash = imageArrayData.replace("\\\"", "")
        imagesMetaData = removeBackSlash
        val imageArray = gson.fromJson(
            removeBackSlash,
            Array<TemplatesImageModel>::class.java
        )

        images = ArrayList(imageArray.asList())

    } else if (images == null) {
        images = arrayListOf()
    }
    val videoArrayData = videoMetaData
    if (videoArrayData != null && videoArrayData != "null") {
        // Unlike text and images, this strips every single backslash and keeps the quotes.
        val removeBackSlash = videoArrayData.replace("\\", "")
        videoMetaData = removeBackSlash
        val videoArray = gson.fromJson(
            removeBackSlash,
            Array<TemplateVideoModel>::class.java
        )

        video = ArrayList(videoArray.asList())

    } else if (video == null) {
        video = arrayListOf()
    }
    return this
}
