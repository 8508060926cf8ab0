/*
 * Creates two sources once, at construction: a zzuy from zzvl.zzb with "translate" and a zzva from
 * the application context.
 */
package translate.client;

import com.google.android.gms.internal.mlkit_translate.zzuy;
import com.google.android.gms.internal.mlkit_translate.zzva;
import com.google.android.gms.internal.mlkit_translate.zzvl;

import translate.common.AppContext;

public final class ModelSources {
    public final zzuy engine;
    public final zzva store;

    public ModelSources() {
        this.engine = zzvl.zzb("translate");
        this.store = zzva.zza(AppContext.getInstance().getContext());
    }
}
