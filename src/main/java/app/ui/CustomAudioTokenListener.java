package app.ui;

import com.alvovan.adbanao.model.CustomAudioJingleData;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

import u.v.c.k_2;
import u.v.c.y_2;

import java.util.HashMap;

/**
 * When the token task succeeds, sends the typed text and voice settings to textToSpeech and hands
 * the reply to JingleProcessCallback.
 */
public final class CustomAudioTokenListener implements OnCompleteListener {

    public final y_2 customString;

    public final CustomAudioJingleData audio;

    public final UploadBrandDetailsModel brandDetails;

    public final BackgroundSelectFragment3 owner;

    public CustomAudioTokenListener(y_2 customString, CustomAudioJingleData audio, UploadBrandDetailsModel brandDetailsModel, BackgroundSelectFragment3 backgroundSelectFragment3) {
        this.customString = customString;
        this.audio = audio;
        this.brandDetails = brandDetailsModel;
        this.owner = backgroundSelectFragment3;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        y_2 customString = this.customString;
        CustomAudioJingleData audio = this.audio;
        UploadBrandDetailsModel brandDetails = this.brandDetails;
        BackgroundSelectFragment3 this$0 = this.owner;
        int i = BackgroundSelectFragment3.NO_FLAG;
        k_2.f(customString, "$customString");
        k_2.f(audio, "$audio");
        k_2.f(this$0, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task sends nothing and gives no feedback.
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The pattern matches any character outside letters, marks, numbers, punctuation,
            // separators, format characters, surrogates and whitespace. So "Hi, 5!" matches
            // nothing, while "+" (a math symbol) matches.
            hashMap.put("text", u.b0.a.C((String) customString.a, "[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", "", false, 4));
            hashMap.put("language_code", audio.getLanguageCode());
            hashMap.put("voice_name", audio.getVoiceName());
            hashMap.put("speaking_rate", audio.getSpeakingRate());
            // The brand details must carry an id; it is checked before the token is read.
            String id = brandDetails.getId();
            k_2.c(id);
            hashMap.put("user_id", id);
            ApiService api = ApiClient.INSTANCE.getApi();
            String str = null;
            o.l.d.m.g inquiry = (o.l.d.m.g) tokenResult.getResult();
            if (inquiry != null) {
                str = inquiry.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            api.textToSpeech(str, hashMap).H(new JingleProcessCallback(this$0, audio));
        }
    }
}
