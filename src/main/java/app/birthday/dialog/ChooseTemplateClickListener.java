/*
 * Click handler that starts MessageTemplateChooseActivity from the message dialog and waits for
 * its result.
 */
package app.birthday.dialog;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.birthday.MessageTemplateChooseActivity;

public final class ChooseTemplateClickListener implements View.OnClickListener {
    public final BirthdayMessageDialog fragment;

    public ChooseTemplateClickListener(BirthdayMessageDialog birthdayMessageDialog) {
        this.fragment = birthdayMessageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The chosen result is delivered back to this fragment under request code 321.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), MessageTemplateChooseActivity.class), 321);
    }
}
