package app.util

import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] for a [HashMap] of [String] keys to [Pair]s of [String] and [Int], used with [com.google.gson.Gson].
 */
class StringPairMapToken : TypeToken<java.util.HashMap<String, Pair<String, Int>>>()
