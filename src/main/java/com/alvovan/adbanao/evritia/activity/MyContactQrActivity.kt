/*
 * Prefills a contact form from the saved user profile so the user can review and save it. The
 * profile is read as a JSON string stored under "UserData" and parsed with Gson into an
 * UploadBrandDetailsModel. Its name, contact number, address, email and website fill the text
 * inputs. The back and save actions are handled by listeners that are given this activity.
 */
package com.alvovan.adbanao.evritia.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.evritia.listeners.ContactFieldsReadClickListener
import app.evritia.listeners.ContactQrBackClickListener
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

class MyContactQrActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_contact_qr)
        val userModel = getStringValue("UserData")
        // Requires a profile saved under "UserData" before this screen opens, since the fields are
        // read from the parsed model without null checks.
        val businessModel = Gson().fromJson(userModel, UploadBrandDetailsModel::class.java)
        findViewById<TextInputLayout>(R.id.contactPersonName).editText?.setText(businessModel.name)
        // The business name field is filled from the same name property as the contact person
        // field.
        findViewById<TextInputLayout>(R.id.businessNameTextInputLayout).editText?.setText(businessModel.name)
        findViewById<TextInputLayout>(R.id.phoneNumberTextInputLayout).editText?.setText(businessModel.contact_no)
        findViewById<TextInputLayout>(R.id.addressTextInputLayout).editText?.setText(businessModel.address)
        findViewById<TextInputLayout>(R.id.emailTextInputLayout).editText?.setText(businessModel.email_id)
        findViewById<TextInputLayout>(R.id.websiteTextInputLayout).editText?.setText(businessModel.website)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(ContactQrBackClickListener(this))
        findViewById<TextView>(R.id.saveDetailsButton).setOnClickListener(
            ContactFieldsReadClickListener(this)
        )
    }


    companion object{
        const val defaultValue=0
    }
}
