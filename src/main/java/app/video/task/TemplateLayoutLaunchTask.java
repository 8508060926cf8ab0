/*
 * Starts a coroutine that captures a frame of a template layout, so the thread that runs this task
 * does not wait for the capture. The task only launches the work; captureTemplateFrame does it
 * with the stored layout, template, context, activity and deferred value.
 */
package app.video.task;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.alvovan.adbanao.model.GetTemplatesModel;

public final class TemplateLayoutLaunchTask implements Runnable {
    public final FrameLayout frameLayout;
    public final GetTemplatesModel template;
    public final Context context;
    public final Activity activity;
    public final kotlinx.coroutines.CompletableDeferred scope;


    @Override
    public final void run() {
        FrameLayout frameLayout = this.frameLayout;
        GetTemplatesModel template = this.template;
        Context context = this.context;
        Activity activity = this.activity;
        kotlinx.coroutines.CompletableDeferred scope = this.scope;
        // GlobalScope ties the coroutine to no lifecycle. With an empty context and the default
        // start, it is scheduled at once on the default dispatcher, and the deferred value is
        // handed on to the capture job.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> TemplateFrameCaptureJobKt.captureTemplateFrame(frameLayout, template, context, activity, scope, continuation));
    }

    public TemplateLayoutLaunchTask(FrameLayout frameLayout, GetTemplatesModel template, Context context, Activity activity, kotlinx.coroutines.CompletableDeferred scope) {
        this.frameLayout = frameLayout;
        this.template = template;
        this.context = context;
        this.activity = activity;
        this.scope = scope;
    }
}
