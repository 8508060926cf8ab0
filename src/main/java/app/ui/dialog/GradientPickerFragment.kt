/*
 * Bottom sheet that lets the user choose a solid color, a gradient or a color sampled from an
 * image, and forwards the choice to its listener along with the state of the apply-to-all
 * checkbox. Arguments control what appears. is_admin shows the checkbox, suggested_color_list
 * fills a grid of suggested colors and derived two-color gradients, show_gradient turns gradients
 * on, and selected_color is passed on to the free picker. The basic grid starts with a custom cell
 * that opens ColorPickerDialog, and the image row opens CustomColorPickerDialog. Each child picker
 * gets a wrapper listener that replaces its isAll value with this sheet's checkbox state.
 */
package app.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.util.getStringValue
import app.glide.BrandKitProvider
import app.ui.adapter.ColorOrGradientAdapter
import app.ui.adapter.ColorSelectAdapter
import java.io.File

class GradientPickerFragment : BottomSheetDialogFragment() {
    /**
     * Receives every selection. Its isAll value always comes from applyToAllCheckbox, never from
     * the child's own flag.
     */
    @JvmField var listener: ColorPickerListener? = null
    @JvmField var bitmap: Bitmap? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(com.adbanao.R.layout.dialog_color_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Full width, with the height following the content. dialog!! throws if no dialog has been
        // created.
        dialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gradientRecyclerView = requireView().findViewById<RecyclerView>(R.id.gradientRecyclerView)
        // If no arguments bundle was set, getBoolean yields null and !! throws, so callers must
        // always pass arguments.
        requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).visibility =
            if (arguments?.getBoolean("is_admin", false)!!) View.VISIBLE else View.GONE
        // When suggested_color_list is missing, the suggested grid gets no layout manager or
        // adapter.
        arguments?.getIntegerArrayList("suggested_color_list")?.let { arrayList ->
            val mutableList = mutableListOf<Any>(*arrayList.toTypedArray())
            if (arguments?.getBoolean("show_gradient", false) == true) {
                requireView().findViewById<RecyclerView>(R.id.suggestedGradientRecyclerView)
                    .layoutManager = GridLayoutManager(context, 8)
                // Each extra color unlocks more pairs. With colors A, B, C and D, the list gains
                // [A,B], [B,C], [C,A], [A,D] and [C,D]. Six colors give the maximum of eight
                // pairs, and any colors after the sixth never appear in a gradient.
                if (arrayList.size >= 2)
                    mutableList.add(
                        listOf(
                            arrayList[0],
                            arrayList[1]
                        )
                    )
                if (arrayList.size >= 3) {
                    mutableList.add(listOf(arrayList[1], arrayList[2]))
                    mutableList.add(listOf(arrayList[2], arrayList[0]))
                }
                if (arrayList.size >= 4) {
                    mutableList.add(listOf(arrayList[0], arrayList[3]))
                    mutableList.add(listOf(arrayList[2], arrayList[3]))
                }
                if (arrayList.size >= 5) {
                    mutableList.add(listOf(arrayList[4], arrayList[0]))
                    mutableList.add(listOf(arrayList[2], arrayList[4]))
                }
                if (arrayList.size >= 6) {
                    mutableList.add(listOf(arrayList[5], arrayList[0]))
                }
            }
            requireView().findViewById<RecyclerView>(R.id.suggestedColorRecyclerView).layoutManager =
                GridLayoutManager(context, 8)
            requireView().findViewById<RecyclerView>(R.id.suggestedColorRecyclerView).adapter =
                ColorOrGradientAdapter(mutableList, object : ColorPickerListener {
                    // w is the tapped suggested color. It is forwarded first, then the analytics
                    // check runs, and finally the sheet closes.
                    override fun onColorSelected(w: Int, isAll: Boolean) {
                        listener?.onColorSelected(
                            w,
                            requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).isChecked
                        )
                        val context = requireContext()
                        val user = Gson().fromJson(
                            getStringValue("UserData"),
                            UploadBrandDetailsModel::class.java
                        )
                        // The suggested_color_use event is logged only when the stored user is
                        // neither a content creator nor a master admin and partner_content_creator
                        // is empty.
                        if (user.isContentCreator != "YES" && getStringValue("partner_content_creator") == "" && user.isMasterAdmin != "YES") {
                            val firebaseAnalytics: FirebaseAnalytics? = context?.let {
                                FirebaseAnalytics.getInstance(
                                    it
                                )
                            }
                            val bundle = Bundle()
                            firebaseAnalytics?.logEvent("suggested_color_use", bundle)
                        }
                        dismiss()
                    }

                    // Gradient colors are forwarded in pair order: the first element is the first
                    // color of the pair built above.
                    override fun onGradientSelected(list: List<Int>, isAll: Boolean) {
                        listener?.onGradientSelected(
                            list,
                            requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).isChecked
                        )
                        dismiss()
                    }

                    // Texture taps from the suggested grid are ignored.
                    override fun onTextureSelected(texture: File, textureImageUrl: String) {

                    }

                })
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(context, 8)
        // Putting custom first makes the first cell of the basic grid open the free picker instead
        // of applying a hex value.
        val hexList = mutableListOf("custom")
        hexList.addAll(BrandKitProvider.getBasicColorHexes())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
            ColorSelectAdapter(hexList, onColorSelected = { hex ->
                if (hex == "custom") {
                    val fragment = ColorPickerDialog()
                    fragment.arguments = Bundle().apply {
                        // Once arguments exist, getInt returns 0 for a missing key, so the child
                        // always receives selected_color, set to 0 when none was given.
                        arguments?.getInt("selected_color")?.let { putInt("selected_color", it) }
                    }
                    fragment.listener = object : ColorPickerListener {
                        // This sheet is not dismissed here, so it stays open under the picker
                        // after a custom color is chosen.
                        override fun onColorSelected(w: Int, isAll: Boolean) {
                            listener?.onColorSelected(
                                w,
                                requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).isChecked
                            )
                        }

                        override fun onGradientSelected(list: List<Int>, isAll: Boolean) {
                        }

                        override fun onTextureSelected(texture: File, textureImageUrl: String) {
                        }

                    }
                    // Shown through childFragmentManager, which ties the child dialog to this
                    // fragment.
                    fragment.show(childFragmentManager, "CustomColorPickerDialog")
                } else {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse, so every basic hex must be a valid color string.
                    listener?.onColorSelected(
                        Color.parseColor(hex),
                        requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).isChecked
                    )
                    dismiss()
                }
            })

        // Image sampling is offered only when a bitmap was assigned before the view was created.
        requireView().findViewById<RelativeLayout>(R.id.pickColorFromImage).visibility =
            if (bitmap == null) View.GONE else View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.pickColorFromImage).setOnClickListener {
            val fragment = CustomColorPickerDialog()
            // The same bitmap is passed on unchanged. The child uses it as its palette.
            fragment.bitmap = bitmap
            fragment.listener = object : ColorPickerListener {
                override fun onColorSelected(w: Int, isAll: Boolean) {
                    listener?.onColorSelected(
                        w,
                        requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).isChecked
                    )
                    // Closes this sheet after the child has reported its color. The child
                    // dismisses itself in its own apply handler.
                    dismiss()
                }

                override fun onGradientSelected(list: List<Int>, isAll: Boolean) {
                }

                override fun onTextureSelected(texture: File, textureImageUrl: String) {
                }
            }
            fragment.show(childFragmentManager, "CustomColorPickerDialog")
        }
        // The gradient section shows only when show_gradient is true, the same flag that controls
        // whether gradient pairs are built.
        requireView().findViewById<LinearLayout>(R.id.gradientColor).visibility =
            if (arguments?.getBoolean("show_gradient", false) == true) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.gradientRecyclerView).layoutManager =
            GridLayoutManager(context, 8)
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener {
        }
        if (arguments?.getBoolean("texture_show", false) == true) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener {
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Callback contract used by this sheet, its child pickers and ColorOrGradientAdapter. w is a
     * color int such as Color.parseColor returns, and isAll is the apply-to-all choice.
     */
    interface ColorPickerListener {
        fun onColorSelected(w: Int, isAll: Boolean)
        fun onGradientSelected(list: List<Int>, isAll: Boolean)
        fun onTextureSelected(texture: File, textureImageUrl: String)
    }
}
