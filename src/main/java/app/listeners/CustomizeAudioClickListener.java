/*
 * Opens MessageTemplateTabActivity from the audio customization screen. It passes the activity's
 * message template types, a starting position of 0 and a from_audio flag, and waits for the pick
 * under captionRequestCode. While messageTemplates is still null a tap does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.CustomizeAudioActivity;
import com.alvovan.adbanao.activities.MessageTemplateTabActivity;
import com.alvovan.adbanao.model.MessageTemplateType;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the message template picker from CustomizeAudioActivity.
 */
public final class CustomizeAudioClickListener implements View.OnClickListener {
    public final CustomizeAudioActivity activity;

    public CustomizeAudioClickListener(CustomizeAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        List<MessageTemplateType> messageTemplates = activity.messageTemplates;
        if (messageTemplates != null) {

            // The copy gives a concrete ArrayList, which putExtra takes as a Serializable extra,
            // and later additions to or removals from the activity's list do not reach it.
            ArrayList<MessageTemplateType> messageTemplateTypes = new ArrayList<>();
            messageTemplateTypes.addAll(messageTemplates);
            Intent intent = new Intent(activity, MessageTemplateTabActivity.class);
            String position = "position";
            // The receiving activity reads these extras by these exact keys, so a key renamed only
            // here stops that value from arriving.
            intent.putExtra(position, 0);
            String messageTemplate = "message_template_type_list";
            intent.putExtra(messageTemplate, messageTemplateTypes);
            intent.putExtra("from_audio", true);
            activity.startActivityForResult(intent, activity.captionRequestCode);
        }
    }
}
