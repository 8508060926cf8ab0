/*
 * Builds the save request for a message template from the stored user id, the trimmed message text
 * and, when the dialog arguments carry a message_template, that template's id.
 * TemplateSaveCallback receives the fragment and the template, which is null when no template was
 * passed.
 */
package app.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.MessageTemplate;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the message template once the token task succeeds.
 * A failed token task goes to TemplateSaveCallback's error side, which restores the save button.
 */
public final class SendMessageTokenListener implements OnCompleteListener {
    public final EditTemplateDialogFragment fragment;

    public SendMessageTokenListener(EditTemplateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> params = new HashMap<>();
            // The user id is read from stored values under "UserId" when the token arrives, not
            // taken from the fragment.
            params.put("user_id", AppUtilsKt.getStringValue("UserId"));
            String message = ((EditText) fragment._$_findCachedViewById(R.id.messageTemplateEditText)).getText().toString();
            // The text is read again from the edit text here, so it reflects the field's contents
            // at the moment the token task completes.
            params.put("message", kotlin.text.StringsKt.trim(message).toString());
            Bundle arguments = fragment.getArguments();
            // Missing arguments and a missing template both give null, and then no id is sent.
            MessageTemplate template = arguments == null ? null : (MessageTemplate) arguments.getParcelable("message_template");
            // Editing an existing template sends its id
            if (template != null) {
                params.put("id", String.valueOf(template.getId()));
            }

            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task with no token throws here, after the click listener has already
            // shown the loader.
            Intrinsics.checkNotNull(token);
            api.addOrUpdateUserCaption(token, params).enqueue(new TemplateSaveCallback(fragment, template));
        } else {
            new TemplateSaveCallback(fragment, null).showErrorMessage("");
        }

    }
}
