/*
 * Implements the empty Provider marker and adds nothing to it.
 */
package providers;

import app.request.Provider;

public final class ProviderImpl implements Provider {
}
