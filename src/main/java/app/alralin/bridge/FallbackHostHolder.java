/*
 * Shared singleton HostCallbacks implementation that declares no members of its own.
 */
package app.alralin.bridge;

import app.alralin.host.callback.HostCallbacks;

public class FallbackHostHolder implements HostCallbacks {

    public static final FallbackHostHolder INSTANCE = new FallbackHostHolder();
}
