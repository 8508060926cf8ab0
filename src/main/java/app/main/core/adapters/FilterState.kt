package app.main.core.adapters

/**
 * The choices read from the filter screen's chip lists when the user applies them. A null value
 * means that list had nothing to choose from (it had not loaded yet).
 */
data class FilterState(val size: String?, val language: String?, val format: String?)
