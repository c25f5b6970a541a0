// Stand-in for the ads SDK's context factory: yields the Context it holds.
package com.google.android.gms.internal.ads;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
    public final Context context;

    public ContextFactory(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
