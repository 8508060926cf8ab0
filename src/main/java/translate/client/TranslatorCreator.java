/*
 * An InstanceFactory that keeps the components, settings and model sources handed to it, and whose
 * create expects a ClientOptions argument.
 */
package translate.client;

import java.util.Objects;

import translate.ClientOptions;
import translate.common.InstanceFactory;
import translate.common.model.ModelSettings;

public final class TranslatorCreator extends InstanceFactory {
    public final TranslatorComponents components;
    public final ModelSettings settings;
    public final ModelSources sources;

    public TranslatorCreator(TranslatorComponents components, ModelSettings settings, ModelSources modelSources) {
        this.components = components;
        this.settings = settings;
        this.sources = modelSources;
    }

    /**
     * The cast runs first, so an argument of another type throws ClassCastException, while null
     * passes the cast and is then rejected by requireNonNull.
     */
    @Override
    public final Object create(Object obj) {
        // Checks the options, then always fails with a NullPointerException.
        Objects.requireNonNull((ClientOptions) obj);
        throw null;
    }
}
