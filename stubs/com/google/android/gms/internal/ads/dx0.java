// Stand-in for the ads SDK's client handle; MainActivity only holds it.
package com.google.android.gms.internal.ads;

public final class dx0 {
}
