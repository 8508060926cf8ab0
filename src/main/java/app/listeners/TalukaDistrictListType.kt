/*
 * Captures the generic type List<TalukaDistrict> so Gson can turn a JSON array into that typed
 * list.
 */
package app.listeners

import com.alvovan.adbanao.model.TalukaDistrict
import com.google.gson.reflect.TypeToken

class TalukaDistrictListType: TypeToken<List<TalukaDistrict>>() {
}
