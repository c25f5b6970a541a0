/*
 * Parcelable creator for IntentSenderRequest. createFromParcel delegates to the Parcel
 * constructor, and newArray allocates an array of nulls of the given size.
 */
package app.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequestCreator implements Parcelable.Creator<IntentSenderRequest> {
    public final int kind;

    public IntentSenderRequestCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public IntentSenderRequest createFromParcel(Parcel parcel) {
        return new IntentSenderRequest(parcel);
    }

    @Override
    public IntentSenderRequest[] newArray(int size) {
        return new IntentSenderRequest[size];
    }
}
