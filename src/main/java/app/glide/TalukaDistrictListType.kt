/*
 * Gson type token for a nullable list of nullable TalukaDistrict entries.
 */
package app.glide

import com.alvovan.adbanao.model.TalukaDistrict
import com.google.gson.reflect.TypeToken

class TalukaDistrictListType : TypeToken<List<TalukaDistrict?>?>()
