/*
 * Applies the template's named animation to the editor when run. It does a linear search of a
 * freshly built animation list for the first entry whose type text equals the template's animation
 * name. It then stores and applies the match on the activity and starts the resulting animator
 * set. A null name or a name with no match leaves the activity unchanged.
 */
package app.listeners;

import android.animation.AnimatorSet;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.Animation;
import com.alvovan.adbanao.model.GetTemplatesModel;

import java.util.Objects;

import app.video.task.AnimationProvider;

public final class ApplyAnimationRunnable implements Runnable {
    public final GetTemplatesModel template;
    public final EditActivity activity;

    public ApplyAnimationRunnable(GetTemplatesModel template, EditActivity activity) {
        this.template = template;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (template.getAnimationName() != null) {
            String animationName = template.getAnimationName();
            if (animationName != null) {
                java.util.List<Animation> animationList = AnimationProvider.INSTANCE.buildAnimationList();
                int size = animationList.size();
                // Find the first animation whose type matches the template's animation name
                Animation animation = null;
                for (int i = 0; i < size; i++) {
                    // Matching compares the enum-style type's toString with the stored name, so
                    // the case and spelling must agree exactly; a template name of "FADE" only
                    // matches a type whose toString is "FADE".
                    if (Objects.equals(animationList.get(i).getAnimationType().toString(), animationName)) {
                        animation = animationList.get(i);
                        break;
                    }
                }
                if (animation == null) {
                    return;
                }
                // The selection is recorded before applyAnimation so the activity's chosen
                // animation and the applied one stay the same.
                activity.selectedAnimation = animation;
                activity.applyAnimation(animation);
                // applyAnimation is expected to leave the animator on activity.animatorSet; when
                // it leaves none, nothing is started.
                AnimatorSet set = activity.animatorSet;
                if (set == null) {
                    return;
                }
                set.start();
            }
        }
    }
}
