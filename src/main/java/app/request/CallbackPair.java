/*
 * Bundles a provider and a handler into one immutable pair; the constructor sets both fields once
 * and nothing reassigns them.
 */
package app.request;

import providers.ProviderImpl;

import handlers.HandlerImpl;

import adapters.HandlerAdapter;

public final class CallbackPair {
    public final Provider provider;
    public final HandlerImpl handler;

    public CallbackPair(ProviderImpl provider, HandlerAdapter handler) {
        this.provider = provider;
        this.handler = handler;
    }
}
