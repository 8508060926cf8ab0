/*
 * Built from an options holder and a client factory, though its constructor keeps neither.
 */
package translate.client;

import java.util.HashMap;

public final class ClientRegistry {
    public ClientRegistry(TranslatorOptionsHolder options, ClientFactory factory) { new HashMap(); }
}
