/*
 * Takes contexts, model sources, components, settings and timings, but its constructor body is
 * empty, so building one has no effect.
 */
package translate.client;

import android.content.Context;

import translate.common.AppContext;
import translate.common.EarningsPresenter;
import translate.common.model.ModelSettings;

public final class ClientFactory {
    public ClientFactory(AppContext appContext, Context context, ModelSources modelSources, TranslatorComponents components, ModelSettings settings, EarningsPresenter timings) {
    }
}
