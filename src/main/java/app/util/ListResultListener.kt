/*
 * Receives either the loaded string list or an error message.
 */
package app.util

interface ListResultListener{
    fun onListLoaded(list: List<String>)
    fun onError(error: String)
}
