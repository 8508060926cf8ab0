/*
 * All three fields are final and set in the constructor, so a holder never changes after it is
 * created.
 */
package translate.client;

import com.google.android.gms.internal.mlkit_translate.zzvy;

import translate.common.model.ModelSettings;

/**
 * Groups dependencies used by {@link TranslatorCreator}.
 */
public final class TranslatorComponents {
    /**
     * The RemoteConfigHolder has already passed its defaults resource to its client while it was
     * being built.
     */
    public final RemoteConfigHolder config;
    public final ModelSources modelSources;
    public final ModelSettings settings;

    public TranslatorComponents(zzvy client, RemoteConfigHolder config, ModelSources modelSources, ModelSettings settings) {
        this.config = config;
        this.modelSources = modelSources;
        this.settings = settings;
    }
}
