/*
 * Translation model manager that adds nothing to BaseModelManager and passes the context and
 * settings straight through.
 */
package translate.client;

import android.content.Context;

import translate.common.model.BaseModelManager;
import translate.common.model.ModelSettings;

public final class TranslateModelManager extends BaseModelManager {
    public TranslateModelManager(Context context, ModelSettings settings) {
        super(context, settings);
    }
}
