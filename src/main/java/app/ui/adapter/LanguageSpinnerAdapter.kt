/*
 * Gives a Spinner the audio language names. getView and getDropDownView both go through
 * bindItemView, so the closed spinner and its dropdown show the same spinner_text layout, with the
 * item's languageName as the text. The ArrayAdapter is built with resource 0 because views are
 * always inflated here, not by the base class.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.alvovan.adbanao.model.AudioSupportLanguage
import com.adbanao.R

class LanguageSpinnerAdapter(ctx: Context, languages: List<AudioSupportLanguage>) : ArrayAdapter<AudioSupportLanguage?>(ctx, 0,languages) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        return bindItemView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

        return bindItemView(position, convertView, parent)
    }

    /**
     * Binds the view
     * @param convertView recycled view, or null
     * @param parent parent view
     */
    fun bindItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView

        val item1= getItem(position)

        // A new row is inflated only when the spinner has no recycled view to offer. Otherwise the
        // old view is reused and only its text is replaced.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.spinner_text, parent,
            false)
        val mTextView = convertView!!.findViewById<TextView>(R.id.txt_spinner_title)

        mTextView.text = item1!!.languageName

        return convertView
    }
}
