package app.security;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import proto.ProtoMessage;

/**
 * Convenience class for encapsulating an arbitrary {@code ProtoMessage} in a Parcel.
 * Each message is retained as a byte array.
 *
 * @param <T> type of messages to encapsulate.
 */
public class ParcelableBytes<T extends ProtoMessage> implements Parcelable {

    public byte[] data = null;

    public ParcelableBytes() {
    }

    public ParcelableBytes(Parcel in) {
        // A null array written by writeByteArray comes back as null here, so data can be null
        // after unparceling.
        data = in.createByteArray();
    }

    @Override
    public final String toString() {
        int size = data == null ? 0 : data.length;
        return "ParcelableProto[" + size + " bytes]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(data);
    }

    @Override
    public final int hashCode() {
        // Hashes the array contents and gives 0 for null, so instances holding equal bytes share a
        // hash code.
        return Arrays.hashCode(data);
    }
}
