package app.collage.template.common.extensions

import android.content.Context
import android.text.Editable
import android.text.TextUtils

/** The text as an Editable, for EditText.setText and the like. */
fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/** True for null or "". */
fun isEmptyOrNull(context: Context, value: String?): Boolean = TextUtils.isEmpty(value)
