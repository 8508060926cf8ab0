/*
 * Shows the details of one item for an admin: a template under the "template" argument or a
 * cartoon under "cartoon", checked in that order. For whichever is present, it loads the preview
 * image with Glide and fills the four text fields. It also wires a copy button that puts text on
 * the clipboard and an edit action that opens the matching editor screen with is_admin set to
 * true. With neither key, or with a null parcel, no field is filled and no listener is set.
 */
package app.slideshow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R
import com.bumptech.glide.Glide
import unnamed.CartoonAllData

class TemplateInfoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_admin_template_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If both keys are present, only the template is shown.
        if (arguments != null && requireArguments().containsKey("template")) {
            val template = arguments?.getParcelable<GetTemplatesModel>("template")
            template?.let {
                Glide.with(requireContext()).load(it.sample_image)
                    .into(requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView))
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.templateName).text = it.templateName
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.categoryName).text = it.categoryName
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.subCategory).text = it.sub_category_name
                // For templates the date field shows created_at; the cartoon branch puts
                // updated_at in the same view.
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.createdAt).text = it.created_at

                requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.copyButton).setOnClickListener { _ ->
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    // "Copied data" is only the clip's label; the template name is the copied
                    // text.
                    val clip = ClipData.newPlainText("Copied data", it.templateName)
                    clipboard?.setPrimaryClip(clip)

                    Toast.makeText(
                        requireContext(),
                        getString(R.string.name_copied_to_clipboard), Toast.LENGTH_SHORT
                    ).show()
                }

                // The admin flag goes in a bundle merged into the extras. The template goes in as a
                // plain extra.
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.editTemplate).setOnClickListener { _ ->
                    val intent = Intent(requireContext(), EditActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("is_admin", true)
                    intent.putExtras(bundle)
                    // Here "it" is the template from the let block, so the whole parcel is passed
                    // to EditActivity under "template".
                    intent.putExtra("template", it)
                    startActivity(intent)
                }
            }
        } else if (arguments != null && requireArguments().containsKey("cartoon")) {
            // Read the same way as the template; a null parcel leaves the dialog unfilled.
            val cartoon = arguments?.getParcelable<CartoonAllData>("cartoon")

            cartoon?.let {
                Glide.with(requireContext()).load(it.preview_url)
                    .into(requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView))
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.templateName).text = it.template_name
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.categoryName).text = it.category_name
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.subCategory).text = it.sub_category_name
                // updated_at is shown in the view that holds created_at for templates.
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.createdAt).text = it.updated_at

                requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.copyButton).setOnClickListener { _ ->
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    // For cartoons the copied value is the caption, not the name, but the toast
                    // message is the same.
                    val clip = ClipData.newPlainText("Copied data", it.caption)
                    clipboard?.setPrimaryClip(clip)

                    Toast.makeText(
                        requireContext(),
                        getString(R.string.name_copied_to_clipboard), Toast.LENGTH_SHORT
                    ).show()
                }

                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.editTemplate).setOnClickListener { _ ->
                    val intent = Intent(requireContext(), CreateScriptDetailsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("is_admin", true)
                    intent.putExtras(bundle)
                    // The cartoon goes to CreateScriptDetailsActivity under "cartoon_template", a
                    // different key from the one this dialog read it from.
                    intent.putExtra("cartoon_template", cartoon)
                    startActivity(intent)
                }
            }
        }
    }

}
