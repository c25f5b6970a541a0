// Stand-in for the ads SDK's ad request, built from its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
    }
}
