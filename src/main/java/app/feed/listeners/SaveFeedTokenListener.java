/*
 * Sends the create or update request once the Firebase ID token task finishes. On success it works
 * out the template id and gathers the form fields and the activity's URL lists into a map. It then
 * posts the map with the token through createUpdatePublishFeed and hands the reply to
 * CreateFeedCallback. On failure no request is sent: the loader is hidden, the submit button comes
 * back and the exception is logged. Every value is read from the activity when the task completes,
 * so the URL lists must already hold the uploaded files' URLs by then.
 */
package app.feed.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.CreateFeedActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.GetTokenResult;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.feed.model.FeedModel;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SaveFeedTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CreateFeedActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        CreateFeedActivity createFeedActivity = this.activity;
        if (task.isSuccessful()) {
            FeedModel feedObject = createFeedActivity.feedObject;
            // This value is sent as template_id for every non-template feed.
            String noTemplateId = "-1";
            String templateId;
            // A template chosen in this session wins, then the edited feed's stored templateId,
            // then -1 for a new feed. Example: editing a feed stored with 7 and picking nothing
            // sends "7"; a null stored id becomes the text "null".
            if (feedObject != null) {
                GetTemplatesModel selectedTemplate = createFeedActivity.selectedTemplate;
                if (selectedTemplate != null) {
                    templateId = String.valueOf(selectedTemplate.getId());
                } else {
                    templateId = String.valueOf(feedObject.templateId);
                }
            } else {
                GetTemplatesModel selectedTemplate = createFeedActivity.selectedTemplate;
                if (selectedTemplate != null) {
                    templateId = String.valueOf(selectedTemplate.getId());
                } else {
                    templateId = "-1";
                }
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            Object feedId = "";
            // The id is an empty string for a new feed. When the screen was opened with a
            // feedObject extra, it is the edited feed's modelId, or null if the activity holds no
            // feed object.
            if (createFeedActivity.getIntent().hasExtra("feedObject")) {
                FeedModel editedFeed = createFeedActivity.feedObject;
                feedId = editedFeed == null ? null : editedFeed.modelId;
            }
            hashMap.put("id", feedId);
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            hashMap.put("array_images", createFeedActivity.imageUrls);
            hashMap.put("array_video", createFeedActivity.videoUrls);
            hashMap.put("video_thumbnails", createFeedActivity.videoThumbUrls);
            hashMap.put("youtube_url", String.valueOf(((TextInputEditText) createFeedActivity._$_findCachedViewById(R.id.txtCreateFeedYoutubeUrl)).getText()));
            // The same spinner test decides template_id below, so an "other" feed always sends -1,
            // even when a template was picked.
            hashMap.put("type", ((MaterialSpinner) createFeedActivity._$_findCachedViewById(R.id.spinnerFeedType)).getSelectedItemPosition() == 1 ? "template" : "other");
            hashMap.put("sample_images", createFeedActivity.sampleUrl);
            hashMap.put("template_id", ((MaterialSpinner) createFeedActivity._$_findCachedViewById(R.id.spinnerFeedType)).getSelectedItemPosition() == 1 ? templateId : noTemplateId);
            hashMap.put("description", String.valueOf(((TextInputEditText) createFeedActivity._$_findCachedViewById(R.id.txtCreateFeedDescription)).getText()));
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult != null ? tokenResult.getToken() : null;
            // A successful task that has no token throws here, and no request is sent.
            Intrinsics.checkNotNull(token);
            api.createUpdatePublishFeed(token, hashMap).enqueue(new CreateFeedCallback(createFeedActivity));
        } else {
            ((LottieAnimationView) createFeedActivity._$_findCachedViewById(R.id.createFeedLoader)).setVisibility(View.GONE);
            ((TextView) createFeedActivity._$_findCachedViewById(R.id.txtCreateAndSaveFeed)).setVisibility(View.VISIBLE);
            // Bringing the submit button back lets the user try again.
            Log.e("CreateFeed", " tokenResult failed " + task.getException());
        }
    }

    public SaveFeedTokenListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }
}
