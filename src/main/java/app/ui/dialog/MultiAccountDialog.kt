/*
 * Shows a full-screen dialog listing the brand accounts passed in its arguments, with a row to add
 * an account and a cancel text. In onViewCreated the "user_brand_details" parcelable list goes
 * into AccountAdapter along with a SelectionDismissAction bound to this dialog. The add and cancel
 * views get click helpers built around the dialog. Callers receive events through the public
 * AccountListener field.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import app.ui.adapter.AccountAdapter
import app.util2.AppUtils

class MultiAccountDialog : DialogFragment() {

    /**
     * Stays null when the arguments carry no "user_brand_details" entry, and then no adapter is
     * attached.
     */
    private var brandDetails:ArrayList<UploadBrandDetailsModel> ?=null
    @JvmField var listener: AccountListener ?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_multi_account, container, false)
    }

    companion object {
        private const val DEFAULT_THEME = 0
    }
    interface AccountListener{
        fun onAccountSelected(index:Int)
        fun onAddAccount()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs after the dialog has been created, so dialog.window is available here. MATCH_PARENT on
     * both axes plus a transparent window background lets the layout fill the screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            dialog.window?.let { AppUtils.setWindowBackground(Color.TRANSPARENT, it) }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments bundle must exist, since the !! throws when it is null. A bundle without
        // the key only skips the list setup.
        if(arguments?.containsKey("user_brand_details")!!){
            brandDetails = arguments?.getParcelableArrayList("user_brand_details")
            view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerViewAccounts).apply {
                layoutManager = LinearLayoutManager(this@MultiAccountDialog.context, LinearLayoutManager.VERTICAL, false)
                adapter = AccountAdapter(requireContext(), brandDetails!!, SelectionDismissAction(this@MultiAccountDialog))
            }
        }
        view.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linearAddNewAccount).setOnClickListener(
            MultiAccountAccessClickListener(this)
        )
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.multiAccountPopupCancel).setOnClickListener(
            DialogDismissClickListener(this)
        )
    }

}
