/*
 * Prepares the current story template for display. It pauses the story progress bar, then checks
 * that the current index is still inside the fragment's status list. If it is, it either starts a
 * Glide download of the template's background image or, with no image path, resumes the story at
 * once. In the download path nothing here resumes the progress bar; the bitmap goes to
 * BackgroundImageTarget for the same fragment.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateLoadRunnable implements Runnable {
    public final StoryFragment fragment;
    public final GetTemplatesModel template;

    public TemplateLoadRunnable(StoryFragment fragment, GetTemplatesModel getTemplatesModel) {
        this.fragment = fragment;
        this.template = getTemplatesModel;
    }

    @Override
    public final void run() {
        // A null context means the fragment is detached, so the runnable does nothing, not even
        // the pause.
        if (fragment.getContext() != null) {
            int storiesProgressView = R.id.storiesProgressView;
            ((StoriesProgressView) fragment._$_findCachedViewById(storiesProgressView)).pause();
            int currentIndex = fragment.currentStoryIndex;
            ArrayList<SortTemplateModel> templates = fragment.getStatusList();
            Intrinsics.checkNotNull(templates);
            // An index at or past the list size, for example 5 in a list of 5, leaves the story
            // paused and loads nothing.
            if (currentIndex < templates.size()) {
                String backgroundImagePath = template.getBackground_image_path();
                if (backgroundImagePath != null) {
                    // DiskCacheStrategy.ALL keeps both the original and the transformed image on
                    // disk, so a later view of the same template can skip the network.
                    Glide.with(fragment.requireContext()).asBitmap().load(backgroundImagePath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(new BackgroundImageTarget(fragment));
                } else {
                    // No background image: continue the story without waiting for a download
                    ((StoriesProgressView) fragment._$_findCachedViewById(storiesProgressView)).resume();
                    ((LottieAnimationView) fragment._$_findCachedViewById(R.id.progressBar)).setVisibility(View.GONE);
                    // The progress animation is hidden (View.GONE) before the template is
                    // shown.
                    fragment.showSwipeTooltip();
                }
            }
        }
    }
}
