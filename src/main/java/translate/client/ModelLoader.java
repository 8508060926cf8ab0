/*
 * On construction, it calls zzvl.zzb with "translate" and reads the manager's task, keeping
 * neither result.
 */
package translate.client;

import com.google.android.gms.internal.mlkit_translate.zzvl;

public final class ModelLoader {
    public ModelLoader(ClientRegistry clientRegistry, TranslateModelManager manager) {
        zzvl.zzb("translate");
        manager.taskSource.getTask();
    }
}
