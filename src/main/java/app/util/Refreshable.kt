/*
 * Single-method contract; each implementer defines what refresh does.
 */
package app.util

interface Refreshable {
    fun refresh()
}
