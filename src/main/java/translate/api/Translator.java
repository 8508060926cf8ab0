/*
 * Describes an asynchronous translator whose instances can be closed. They also act as lifecycle
 * observers, so a lifecycle owner can close them.
 */
package translate.api;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.List;

import app.lifecycle.AdminLogoTemplateCompleteListener;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.OnLifecycleEvent;
import translate.api.result.TranslationResult;
import translate.input.TranslatorInput;

public interface Translator extends Closeable, LifecycleObserver {

    /**
     * The results arrive as a list through the returned Task, not as a direct return value.
     */
    Task<List<TranslationResult>> translate(TranslatorInput translatorInput);

    /**
     * Closes this instance; also called on {@code ON_DESTROY}.
     */
    @Override
    @OnLifecycleEvent(AdminLogoTemplateCompleteListener.Event.ON_DESTROY)
    void close();
}
