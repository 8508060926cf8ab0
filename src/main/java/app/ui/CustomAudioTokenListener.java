/*
 * Turns a successful token task into a text-to-speech request. The custom text, with unsupported
 * characters stripped, goes into a form map together with the jingle's language, voice and
 * speaking rate and the brand's id. The reply is handed to JingleProcessCallback with the owning
 * fragment and audio settings. When the token task fails, nothing is sent.
 */
package app.ui;

import com.alvovan.adbanao.model.CustomAudioJingleData;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

public final class CustomAudioTokenListener implements OnCompleteListener<GetTokenResult> {

    public final String customString;

    public final CustomAudioJingleData audio;

    public final UploadBrandDetailsModel brandDetails;

    public final BackgroundSelectFragment3 owner;

    public CustomAudioTokenListener(String customString, CustomAudioJingleData audio, UploadBrandDetailsModel brandDetailsModel, BackgroundSelectFragment3 backgroundSelectFragment3) {
        this.customString = customString;
        this.audio = audio;
        this.brandDetails = brandDetailsModel;
        this.owner = backgroundSelectFragment3;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        String customString = this.customString;
        CustomAudioJingleData audio = this.audio;
        UploadBrandDetailsModel brandDetails = this.brandDetails;
        BackgroundSelectFragment3 owner = this.owner;
        Intrinsics.checkNotNullParameter(customString, "$customString");
        Intrinsics.checkNotNullParameter(audio, "$audio");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The regex deletes every character that is not a letter, mark, number, punctuation,
            // separator, format character, surrogate or whitespace, so symbol characters go. For
            // example, "Sale 50% + free" becomes "Sale 50%  free": the math sign + is removed
            // while % stays, being punctuation. Emoji survive because their surrogate halves are
            // kept.
            hashMap.put("text", customString.replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", ""));
            hashMap.put("language_code", audio.getLanguageCode());
            hashMap.put("voice_name", audio.getVoiceName());
            hashMap.put("speaking_rate", audio.getSpeakingRate());
            // The brand id is required: checkNotNull throws when it is null, so no request goes
            // out without a user_id.
            String id = brandDetails.getId();
            Intrinsics.checkNotNull(id);
            hashMap.put("user_id", id);
            ApiService api = ApiClient.INSTANCE.getApiService();
            String token = null;
            com.google.firebase.auth.GetTokenResult inquiry = tokenResult.getResult();
            if (inquiry != null) {
                token = inquiry.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The five string fields are sent with the token as a separate argument. The request
            // runs asynchronously, and JingleProcessCallback receives the fragment and the audio
            // model captured here.
            api.convertTextToSpeech(token, hashMap).enqueue(new JingleProcessCallback(owner, audio));
        }
    }
}
