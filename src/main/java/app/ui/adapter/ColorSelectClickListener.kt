package app.ui.adapter

import android.view.View

/**
 * Reports the tapped row's position with its current colour to the adapter's callback.
 */
class ColorSelectClickListener(private val owner: ColorPaletteAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.callback.onColorChanged(position, owner.colorList[position])
    }
}
