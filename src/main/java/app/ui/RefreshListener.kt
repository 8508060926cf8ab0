/*
 * A contract with one method, for anything that can be told to reload its content.
 */
package app.ui

interface RefreshListener {
    fun refresh()
}
