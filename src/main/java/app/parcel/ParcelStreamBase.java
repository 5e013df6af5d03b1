/*
 * Declares the primitive operations of a keyed block stream: one read and one write method for
 * each of six types (boolean, bytes, CharSequence, int, Parcelable, String). It also declares
 * block start and finish, key skipping and child creation. Subclasses supply the Parcel-backed
 * behaviour, and the constructor takes three reflection caches from outside.
 */
package app.parcel;

import android.os.Parcelable;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

/** A stream of keyed blocks that ParcelStream writes to and reads from a Parcel, with the reflection caches its children share. */
public abstract class ParcelStreamBase {
    /**
     * Stored as given, not copied, so streams built with the same maps fill and read one shared
     * cache.
     */
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Class> classes;

    public ParcelStreamBase(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.classes = classes;
    }

    public abstract void startBlock(int key);

    public abstract void finishBlock();

    public abstract ParcelStreamBase createChild();

    public abstract boolean readBoolean();

    public abstract byte[] readBytes();

    public abstract CharSequence readCharSequence();

    /**
     * The boolean tells whether the key was reached.
     */
    public abstract boolean skipToKey(int key);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeBytes(byte[] value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
