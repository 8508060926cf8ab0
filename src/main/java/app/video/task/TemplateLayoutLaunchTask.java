package app.video.task;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.alvovan.adbanao.model.GetTemplatesModel;

/**
 * Builds a TemplateFrameCaptureJob from the captured fields and hands it off. This runnable does
 * no layout or capture itself.
 */
public final class TemplateLayoutLaunchTask implements Runnable {
    public final FrameLayout frameLayout;
    public final GetTemplatesModel template;
    public final Context context;
    public final Activity activity;
    public final v.a.k0 scope;


    @Override
    public final void run() {
        FrameLayout frameLayout = this.frameLayout;
        GetTemplatesModel template = this.template;
        Context context = this.context;
        Activity activity = this.activity;
        v.a.k0 scope = this.scope;
        u.z.o.b.y0.m.k1.c.W(v.a.a1.a, null, null, new TemplateFrameCaptureJob(frameLayout, template, context, activity, scope, null), 3, null);
    }

    public TemplateLayoutLaunchTask(FrameLayout frameLayout, GetTemplatesModel template, Context context, Activity activity, v.a.k0 scope) {
        this.frameLayout = frameLayout;
        this.template = template;
        this.context = context;
        this.activity = activity;
        this.scope = scope;
    }
}
