/*
 * Handles a tap on the floating in-app video. It hides the draggable window, releases and clears
 * the activity's player, then acts on the video's cta type. Mobile opens the dialer, and
 * whatsapp_sticker fetches an ID token and continues in InAppVideoTokenListener. Lottie opens the
 * matching Lottie category screen, and subcategory opens a poster list. Every matched case returns
 * early, so a null or unrecognised cta falls through to DeepLinkHandler with the cta value.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;
import com.alvovan.adbanao.model.InAppVideo;
import com.alvovan.adbanao.util.DraggableFrameLayout;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import app.api.tasks.LottieVideosViewModel;
import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class InAppVideoClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final InAppVideo inAppVideo;

    public InAppVideoClickListener(DashboardActivity activity, InAppVideo inAppVideo) {
        this.activity = activity;
        this.inAppVideo = inAppVideo;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(inAppVideo, "$inAppVideo");
        ((DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow)).setVisibility(View.GONE);

        // The player is released before the field is nulled so its resources are freed; clearing
        // the field keeps later code from touching a released player.
        com.google.android.exoplayer2.ExoPlayer player = activity.player;
        if (player != null) {
            ((com.google.android.exoplayer2.ExoPlayer) player).release();
        }
        activity.player = null;

        String cta = inAppVideo.getCta();
        String ctaValue;
        if (cta != null) {
            switch (cta) {
                case "Mobile":
                    ctaValue = inAppVideo.getCtaValue();
                    // A null number becomes empty; without this, stringPlus would build the URI
                    // tel:null.
                    if (ctaValue == null) {
                        ctaValue = "";
                    }
                    // ACTION_DIAL only fills the number into the dialer and does not place the
                    // call, so no call permission is needed.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", ctaValue)));
                    activity.startActivity(intent);
                    return;
                case "whatsapp_sticker":
                    com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    // With no signed-in user or no token task, the tap ends here, after the video
                    // was already closed.
                    if (user == null) return;
                    Task task = user.getIdToken(false);
                    if (task == null) return;
                    task.addOnCompleteListener(new InAppVideoTokenListener(inAppVideo, activity));
                    return;
                case "lottie":
                    // The view model is scoped to the activity, so this reads whatever categories
                    // it currently holds; if that value is null or nothing matches, no screen
                    // opens.
                    LottieVideosViewModel lottieViewModel = new androidx.lifecycle.ViewModelProvider(activity).get(LottieVideosViewModel.class);
                    List<LottieVideosLayoutCategories> arrayList = null;
                    if (lottieViewModel != null) {
                        LiveData liveData = lottieViewModel.categories;
                        if (liveData != null) {
                            List list = (List) liveData.getValue();
                            if (list != null) {
                                arrayList = new ArrayList<>();
                                for (Object obj : list) {
                                    // Each category id is turned into its string form, so a
                                    // category with id 12 matches a video whose
                                    // videoLayoutCategoryId is the string 12.
                                    if (Intrinsics.areEqual((Object) String.valueOf(((LottieVideosLayoutCategories) obj).getId()), inAppVideo.getVideoLayoutCategoryId())) {
                                        arrayList.add((LottieVideosLayoutCategories) obj);
                                    }
                                }
                            }
                        }
                    }
                    if (arrayList != null && !arrayList.isEmpty()) {
                        Intent lottieIntent = new Intent(activity, LottieCategoryVideoActivity.class);
                        // Only the first matching category is passed on; later matches with the
                        // same id are ignored.
                        lottieIntent.putExtra("lottie_category", (Parcelable) kotlin.collections.CollectionsKt.first(arrayList));
                        activity.startActivity(lottieIntent);
                    }
                    return;
                case "subcategory":
                    Intent postersIntent;
                    // Category id 8 uses the industry fields for both the cartoon flag and the
                    // subcategory id, and it marks the list poster_only_subcategory. For example,
                    // category 8 with an industry cartoon flag of 1 opens the cartoon list with
                    // the industry subcategory id.
                    if (Intrinsics.areEqual(inAppVideo.getCategoryId(), "8")) {
                        postersIntent = inAppVideo.getIndustrySubCategoryCartoon() == 1
                                ? new Intent(activity, CartoonSubcategoryListActivity.class)
                                : new Intent(activity, SubcategoryListActivity.class);
                    } else {
                        postersIntent = inAppVideo.getSubCategoryCartoon() == 1
                                ? new Intent(activity, CartoonSubcategoryListActivity.class)
                                : new Intent(activity, SubcategoryListActivity.class);
                    }
                    postersIntent.putExtra("category_name", inAppVideo.getSubCategoryName());
                    postersIntent.putExtra("subcategory_id", Intrinsics.areEqual(inAppVideo.getCategoryId(), "8")
                            ? inAppVideo.getIndustrySubCategoryId() : inAppVideo.getSubCategoryId());
                    postersIntent.putExtra("poster_only_subcategory", Intrinsics.areEqual(inAppVideo.getCategoryId(), "8"));
                    activity.startActivity(postersIntent);
                    return;
            }
        }

        // Reached only for a null cta or one not matched above; a null ctaValue is passed as an
        // empty string.
        DeepLinkHandler.INSTANCE.handleLink(activity, activity, (ctaValue = inAppVideo.getCtaValue()) == null ? "" : ctaValue);
    }
}
