/*
 * Records one use of a template: the action taken, a sample image string and a creation time
 * string, read through Gson under the annotated JSON names. Every field is nullable, so a JSON
 * object missing any key still deserializes. Gson by default leaves null fields out when
 * serializing.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class TemplateUseLog(
    @SerializedName("template_id")
    private var templateId:Int?,
    @SerializedName("action")
    private var action:String?,
    @SerializedName("sample_image")
    private var sampleImage:String?,
    @SerializedName("created_at")
    private var createdAt:String?
) {
    fun getTemplateId():Int?{
        return this.templateId
    }

    fun setTemplateId(templateId:Int?){
        this.templateId = templateId
    }

    fun getAction():String?{
        return this.action
    }

    fun setAction(action:String?){
        this.action = action
    }

    fun getSampleImage():String?{
        return this.sampleImage
    }

    fun setSampleImage(sampleImage:String?){
        this.sampleImage = sampleImage
    }

    fun getCreatedAt():String?{
        return this.createdAt
    }

    fun setCreatedAt(createdAt:String?){
        this.createdAt = createdAt
    }
}
