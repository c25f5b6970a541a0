/*
 * Carries an IntentSender, an Intent and two flag ints through a Parcel; writeToParcel and the
 * Parcel constructor must handle them in the same order.
 */
package app.request;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new IntentSenderRequestCreator(1);

    public final IntentSender sender;
    public final int flagsMask;
    public final int flagsValues;
    public final Intent intent;

    public IntentSenderRequest(IntentSender intentSender, Intent intent, int flagsMask, int flagsValues) {
        this.sender = intentSender;
        this.intent = intent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public final int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(sender, i);
        parcel.writeParcelable(intent, i);
        parcel.writeInt(flagsMask);
        parcel.writeInt(flagsValues);
    }

    /**
     * Each parcelable is read with its own class's loader, in the same order writeToParcel used.
     */
    public IntentSenderRequest(Parcel parcel) {
        this.sender = parcel.readParcelable(IntentSender.class.getClassLoader());
        this.intent = parcel.readParcelable(Intent.class.getClassLoader());
        this.flagsMask = parcel.readInt();
        this.flagsValues = parcel.readInt();
    }
}
