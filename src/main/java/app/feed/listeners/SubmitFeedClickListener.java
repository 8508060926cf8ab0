/*
 * Checks the create-feed form when submit is clicked and starts the matching save route on the
 * activity. The feed type spinner picks the checks. Position 1 needs a template and a preview;
 * position 2 needs picked images or videos, stored URLs or a YouTube URL; any other position only
 * shows a prompt. A passing form calls uploadFeedFile, uploadFiles or createFeed, and a failed
 * check shows a snackbar on rootView. The loader replaces the submit button while a save runs.
 */
package app.feed.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.CreateFeedActivity;
import com.alvovan.adbanao.model.UploadImageViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import app.feed.model.FeedModel;
import app.util.AppUtilsKt;

public final class SubmitFeedClickListener implements View.OnClickListener {
    public final CreateFeedActivity activity;

    public SubmitFeedClickListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateFeedActivity activity = this.activity;
        int selectedItemPosition = ((MaterialSpinner) activity.findViewById(R.id.spinnerFeedType))
                .getSelectedItemPosition();
        // Example: position 1 runs the template checks, position 2 runs the media checks, and
        // position 0 falls to the last else, which asks for a feed type.
        if (selectedItemPosition == 1) {
            // Template feed: needs a template and a preview image
            FeedModel feedObject = activity.feedObject;
            // A null feedObject means a new feed, which has no stored template to fall back on, so
            // a template must be chosen in this session.
            if (feedObject == null) {
                if (activity.selectedTemplate == null) {
                    ConstraintLayout rootView = (ConstraintLayout) activity.findViewById(R.id.rootView);
                    AppUtilsKt.showSnackbar(rootView, "Please select template");
                } else {
                    String samplePicPath = activity.videoPath;
                    // The preview check passes if either the picked path or the sample URL is
                    // non-empty. Example: after the sample picture is cleared, the path is null
                    // and the URL is empty, so the snackbar shows.
                    if (samplePicPath == null || samplePicPath.length() == 0) {
                        String sampleUrl = activity.sampleUrl;
                        if (sampleUrl == null || sampleUrl.length() == 0) {
                            ConstraintLayout rootView = (ConstraintLayout) activity.findViewById(R.id.rootView);
                            AppUtilsKt.showSnackbar(rootView, "Please select preview image");
                            return;
                        }
                    }
                    // Only a null path goes straight to createFeed. An empty path with a URL set
                    // still takes the uploadFeedFile route.
                    if (activity.videoPath != null) {
                        activity.uploadFeedFile();
                    } else {
                        // With no local file to upload, createFeed runs straight away.
                        activity.createFeed();
                    }
                    ((LottieAnimationView) activity.findViewById(R.id.createFeedLoader)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.txtCreateAndSaveFeed)).setVisibility(View.GONE);
                }
            } else {
                // When editing with no new selection, the stored templateId is checked. A value of
                // -1 blocks the save, while any other value, or null, passes. Example: a stored 7
                // passes and a stored -1 shows the snackbar.
                if (activity.selectedTemplate == null) {
                    Integer templateId = feedObject.templateId;
                    if (templateId != null && templateId.intValue() == -1) {
                        ConstraintLayout rootView = (ConstraintLayout) activity.findViewById(R.id.rootView);
                        AppUtilsKt.showSnackbar(rootView, "Please select template");
                        return;
                    }
                }
                // Same preview rule as for a new feed, checked after the template test, so a
                // missing template is reported first.
                String samplePicPath = activity.videoPath;
                if (samplePicPath == null || samplePicPath.length() == 0) {
                    String sampleUrl = activity.sampleUrl;
                    if (sampleUrl == null || sampleUrl.length() == 0) {
                        ConstraintLayout rootView = (ConstraintLayout) activity.findViewById(R.id.rootView);
                        AppUtilsKt.showSnackbar(rootView, "Please select preview image");
                        return;
                    }
                }
                if (activity.videoPath != null) {
                    activity.uploadFeedFile();
                } else {
                    activity.createFeed();
                }
                ((LottieAnimationView) activity.findViewById(R.id.createFeedLoader)).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.txtCreateAndSaveFeed)).setVisibility(View.GONE);
            }
        } else if (((MaterialSpinner) activity.findViewById(R.id.spinnerFeedType)).getSelectedItemPosition() == 2) {
            // Other feed: needs images, videos or a youtube URL
            ((LottieAnimationView) activity.findViewById(R.id.createFeedLoader)).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.txtCreateAndSaveFeed)).setVisibility(View.GONE);
            // The loader is shown before this check and hidden again if the check fails. With no
            // picked images or videos, only the YouTube field can carry the post.
            if (activity.selectedImagesList.size() == 0 && activity.selectedVideoList.size() == 0) {
                Editable text = ((TextInputEditText) activity.findViewById(R.id.txtCreateFeedYoutubeUrl))
                        .getText();
                // A null Editable skips the prompt; only a non-null empty field blocks the save.
                // Example: no items and any text in the field lets the save go on.
                if (text != null && text.length() == 0) {
                    ((LottieAnimationView) activity.findViewById(R.id.createFeedLoader)).setVisibility(View.GONE);
                    ((TextView) activity.findViewById(R.id.txtCreateAndSaveFeed)).setVisibility(View.VISIBLE);
                    ConstraintLayout rootView = (ConstraintLayout) activity.findViewById(R.id.rootView);
                    AppUtilsKt.showSnackbar(rootView, "Please select images/videos or put youtube URL");
                    return;
                }
            }
            // When editing, the lists may hold items marked as already uploaded. Each list is
            // scanned for one that is not, stopping at the first.
            if (activity.feedObject != null) {
                // When editing, only upload if some item is not uploaded yet
                boolean hasNewImages = false;
                // Each item is cast to UploadImageViewModel, the type that the image pick result
                // adds.
                for (Object item : activity.selectedImagesList) {
                    UploadImageViewModel model = (UploadImageViewModel) item;
                    if (!model.isAlreadyUploaded()) {
                        hasNewImages = true;
                        break;
                    }
                }
                boolean hasNewVideos = false;
                for (Object item : activity.selectedVideoList) {
                    UploadImageViewModel model = (UploadImageViewModel) item;
                    if (!model.isAlreadyUploaded()) {
                        hasNewVideos = true;
                        break;
                    }
                }
                // Both counters go back to 0 before any uploadFiles call, so this submit starts
                // its count fresh. They are reset even when no upload follows.
                activity.setUploadCount(0);
                activity.setCompletedUploads(0);
                // Only one list goes to uploadFiles here: the images if any is new, otherwise the
                // videos.
                if (hasNewImages) {
                    // The boolean tells uploadFiles whether the list holds images (true) or videos
                    // (false).
                    activity.uploadFiles(activity.selectedImagesList, true);
                } else if (hasNewVideos) {
                    activity.uploadFiles(activity.selectedVideoList, false);
                } else {
                    // With nothing new to upload, the save can still go on with existing image or
                    // video URLs or a YouTube URL. Example: no URLs and an empty field shows the
                    // prompt, while one stored image URL goes straight to createFeed.
                    if (activity.imageUrls.size() == 0 && activity.videoUrls.size() == 0) {
                        Editable text = ((TextInputEditText) activity.findViewById(R.id.txtCreateFeedYoutubeUrl))
                                .getText();
                        if (text != null && text.length() == 0) {
                            ((LottieAnimationView) activity.findViewById(R.id.createFeedLoader)).setVisibility(View.GONE);
                            ((TextView) activity.findViewById(R.id.txtCreateAndSaveFeed)).setVisibility(View.VISIBLE);
                            ConstraintLayout rootView = (ConstraintLayout) activity.findViewById(R.id.rootView);
                            AppUtilsKt.showSnackbar(rootView, "Please select images/videos or put youtube URL");
                            return;
                        }
                    }
                    activity.createFeed();
                }
            } else {
                // For a new feed every picked item is new, so a non-empty list decides the route,
                // with images before videos.
                activity.setUploadCount(0);
                activity.setCompletedUploads(0);
                if (activity.selectedImagesList.size() != 0) {
                    activity.uploadFiles(activity.selectedImagesList, true);
                } else if (activity.selectedVideoList.size() != 0) {
                    activity.uploadFiles(activity.selectedVideoList, false);
                } else {
                    // Same fallback as the editing route: stored URLs or a YouTube URL let
                    // createFeed run without any upload.
                    if (activity.imageUrls.size() == 0 && activity.videoUrls.size() == 0) {
                        Editable text = ((TextInputEditText) activity.findViewById(R.id.txtCreateFeedYoutubeUrl))
                                .getText();
                        if (text != null && text.length() == 0) {
                            ((LottieAnimationView) activity.findViewById(R.id.createFeedLoader)).setVisibility(View.VISIBLE);
                            ((TextView) activity.findViewById(R.id.txtCreateAndSaveFeed)).setVisibility(View.GONE);
                            ConstraintLayout rootView = (ConstraintLayout) activity.findViewById(R.id.rootView);
                            AppUtilsKt.showSnackbar(rootView, "Please select images/videos or put youtube URL");
                            return;
                        }
                    }
                    activity.createFeed();
                }
            }
        } else {
            // Any spinner position other than 1 or 2 ends here, and no save starts.
            ConstraintLayout rootView = (ConstraintLayout) activity.findViewById(R.id.rootView);
            AppUtilsKt.showSnackbar(rootView, "Please select feed type");
        }
    }
}
