package translate.client;

import com.google.android.gms.internal.mlkit_translate.zzvy;
import com.google.mlkit.nl.translate.R;

/**
 * Holds the client and applies the defaults from {@code R.xml.rapid_response_client_defaults}.
 */
public final class RemoteConfigHolder {
    public final zzvy client;

    public RemoteConfigHolder(zzvy client) {
        this.client = client;
        // Defaults are applied once, at construction, right after the client is stored.
        this.client.zzi(R.xml.rapid_response_client_defaults);
    }
}
