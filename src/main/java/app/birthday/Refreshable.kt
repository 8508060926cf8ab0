/*
 * Single-method contract for objects that can be asked to refresh.
 */
package app.birthday

interface Refreshable {
    fun refresh()
}
