package app.parcel;

import android.os.Parcelable;

import java.lang.reflect.Method;

import r.a_2;

/** A stream of keyed blocks that ParcelStream writes to and reads from a Parcel, with the reflection caches its children share. */
public abstract class ParcelStreamBase {
    public final a_2<String, Method> readMethods;
    public final a_2<String, Method> writeMethods;
    public final a_2<String, Class> classes;

    public ParcelStreamBase(a_2<String, Method> readMethods, a_2<String, Method> writeMethods, a_2<String, Class> classes) {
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
