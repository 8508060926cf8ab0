package data.industry.model

import com.google.gson.annotations.SerializedName

/**
 * One industry of the paginated industries list (CardApiService.getPaginatedIndustriesData).
 */
data class CardItem(
    @SerializedName("_id") var id: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("image_url") var imageUrl: String?,
    @SerializedName("sub_industry_name") var subIndustryName: String?
)
