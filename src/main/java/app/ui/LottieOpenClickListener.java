/*
 * Click handler on the image preview that picks the next screen from the fragment's bundle. When
 * "from" is "template", it fetches that template's details through SortTemplateRepo and lets
 * TemplateOpener act on them. In every other case, a null bundle included, it starts
 * LottieFileDownloadActivity with the "lottie" parcelable as an extra.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.alvovan.adbanao.activities.LottieFileDownloadActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;
import com.alvovan.adbanao.model.SortTemplateModel;

import app.billing.SortTemplateRepo;
import kotlin.jvm.internal.Intrinsics;

public final class LottieOpenClickListener implements View.OnClickListener {

    public final Bundle bundle;

    public final ImagePreviewFragment imagePreviewFragment;

    public LottieOpenClickListener(Bundle bundle, ImagePreviewFragment imagePreviewFragment) {
        this.bundle = bundle;
        this.imagePreviewFragment = imagePreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = this.bundle;
        ImagePreviewFragment imagePreviewFragment = this.imagePreviewFragment;
        Intrinsics.checkNotNullParameter(imagePreviewFragment, "this$0");
        // areEqual copes with a null bundle or a missing "from" value; both fall through to the
        // Lottie branch.
        if (Intrinsics.areEqual(bundle == null ? null : bundle.getString("from"), "template")) {
            Parcelable parcelable = bundle.getParcelable("template");
            // The template branch needs a SortTemplateModel under "template"; if it is missing,
            // this throws NullPointerException.
            Intrinsics.checkNotNull(parcelable);
            String id = ((SortTemplateModel) parcelable).getId();
            TemplateOpener templateOpener = new TemplateOpener(imagePreviewFragment);
            SortTemplateRepo.INSTANCE.fetchTemplateDetails(id, new TemplatesSuccessCallback(templateOpener));
            return;
        }
        Intent intent = new Intent(imagePreviewFragment.getContext(), LottieFileDownloadActivity.class);
        // With a null bundle the "lottie" extra is set to null.
        intent.putExtra("lottie", bundle == null ? null : (LottieVideoModel) bundle.getParcelable("lottie"));
        imagePreviewFragment.startActivity(intent);
    }
}
