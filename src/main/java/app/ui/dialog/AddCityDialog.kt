/*
 * A bottom sheet that inflates the city request layout and gives clicks on its save button to a
 * LocationInputClickListener built around this dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adbanao.R
import kotlinx.android.synthetic.main.dialog_add_city_request.*

/**
 * Dialog for requesting a new city.
 */
class AddCityDialog : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    /**
     * Receives the values entered in [AddCityDialog].
     */
    interface AddCityListener {
        fun onCitySubmitted(city: String, state: String)
    }

    // Public and null until something outside the dialog assigns it, so any code reading it has to
    // allow for null.
    var listener: AddCityListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_add_city_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is done here, not in onCreateView, because the synthetic saveButton lookup needs
        // the view that onCreateView returned.
        saveButton.setOnClickListener(LocationInputClickListener(this))
    }
}
