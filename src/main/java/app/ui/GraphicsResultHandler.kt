/*
 * Completes the graphics picker: the chosen graphic is recorded as recent, returned under
 * "graphics" with RESULT_OK, and the host activity finishes.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import app.util.addRecentGraphic
import com.alvovan.adbanao.model.GraphicsDetails

class GraphicsResultHandler(private val fragment: GraphicsSelectFragment) : (GraphicsDetails) -> Unit {
    override fun invoke(graphics: GraphicsDetails) {
        addRecentGraphic(graphics)
        val resultIntent = Intent().apply {
            putExtra("graphics", graphics)
        }
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()
    }
}
