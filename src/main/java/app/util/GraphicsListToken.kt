package app.util

import com.alvovan.adbanao.model.GraphicsDetails
import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] for a [List] of [GraphicsDetails], used with [com.google.gson.Gson].
 */
class GraphicsListToken : TypeToken<List<GraphicsDetails>>()
