/*
 * Bottom sheet that hosts a BackgroundSelectFragment in its containerView and passes the chosen
 * audio on to its own listener. onViewCreated builds the child fragment with fixed arguments, sets
 * its selection callback and commits a replace on the child fragment manager. The inner fragment
 * therefore lives and is destroyed with this sheet.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BackgroundSelectFragment
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BackgroundMusicDialog  : BottomSheetDialogFragment(){
    interface AudioSelectListener{
        fun onAudioSelected(audio: String, audioName: String)
    }

    @JvmField
    var listener : AudioSelectListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_background_music, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(childFragmentManager.beginTransaction()) {
            val fragment  = BackgroundSelectFragment()
            val bundle =  Bundle()
            bundle.putString("id","1")
            bundle.putBoolean("is_premium",false)
            fragment.arguments = bundle

            // The qualified this@BackgroundMusicDialog sends the call to this sheet's listener.
            // After forwarding the URL and name, the sheet dismisses itself.
            fragment.listener  = object : BackgroundSelectFragment.OnSelectListener{
                override fun onSelected(audioUrl: String, audioName: String) {
                    this@BackgroundMusicDialog.listener?.onAudioSelected(audioUrl, audioName)
                    dismiss()
                }
            }
            // replace removes any fragment already in containerView, so a recreated view does not
            // stack a second copy.
            replace(R.id.containerView, fragment)
            commit()
        }
    }
}
