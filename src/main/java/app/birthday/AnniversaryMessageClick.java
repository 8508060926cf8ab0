/*
 * Opens the message-editing dialog for the anniversary caption when the bound view is clicked. The
 * dialog gets the activity's current anniversary message under "old_text", and its result goes to
 * an AnniversaryCaptionListener built on the same activity, mirroring BirthdayMessageClick for the
 * birthday caption.
 */
package app.birthday;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

import app.birthday.dialog.BirthdayMessageDialog;
import app.birthday.model.BirthdayCustomerTemplateData;

public final class AnniversaryMessageClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        BirthdaySettingActivity activity = this.activity;
        BirthdayMessageDialog birthdayMessageDialog = new BirthdayMessageDialog();
        Bundle bundle = new Bundle();
        BirthdayCustomerTemplateData birthdayCustomerTemplateData = activity.templateData;
        // With no template data loaded yet, "old_text" is put as null, so the dialog opens without
        // previous text.
        bundle.putString("old_text", birthdayCustomerTemplateData == null ? null : birthdayCustomerTemplateData.annivMessage);
        birthdayMessageDialog.setArguments(bundle);
        birthdayMessageDialog.setCancelable(false);
        birthdayMessageDialog.show(activity.getSupportFragmentManager(), "BirthdayMessageDialogFragment");
        birthdayMessageDialog.listener = new AnniversaryCaptionListener(activity);
        return;
    }

    public AnniversaryMessageClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}
