package app.main.core.adapters

import android.content.Context
import app.ui.adapter.TemplatePosterAdapter

/**
 * The poster grid of this version is the current TemplatePosterAdapter (half-column posters sized
 * from the usable screen width). This list offers no copy or edit actions; bookmarks are shown.
 */
typealias PosterAdapter = TemplatePosterAdapter

fun PosterAdapter(
    context: Context,
    columnWidth: Int,
    posters: List<Any>,
    listener: TemplatePosterAdapter.TemplateActionListener
): PosterAdapter = TemplatePosterAdapter(context, columnWidth, posters, false, false, true, listener)
