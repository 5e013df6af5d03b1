/*
 * Writes and reads keyed, length-prefixed blocks in an Android Parcel, along with plain values in
 * the Parcel's own formats. On write, startBlock records where a block begins and writes a zero
 * length and the key; the next startBlock or finishBlock goes back and fills in the real length.
 * On read, skipToKey walks block headers from readPos up to endPos. It stops at the wanted key, or
 * gives up once a header's key sorts after it as decimal text, so blocks must be written in that
 * order. createChild makes a nested stream over the same Parcel that reuses the method and class
 * maps.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public class ParcelStream extends ParcelStreamBase {
    public final Parcel parcel;
    public final int startPos;
    public final int endPos;

    /**
     * Maps each block key to the Parcel position of its header; finishBlock reads it back to patch
     * the length.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * -1 means no block is open, so finishBlock does nothing.
     */
    public int blockIndex = -1;

    public final String indent;

    /**
     * Position of the next block header skipToKey will read; lastKey is the key of the last header
     * read, -1 before any.
     */
    public int readPos = 0;
    public int lastKey = -1;

    public ParcelStream(final Parcel parcel) {
        // Covers the Parcel from its current position to the end of its data, with new empty maps.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(final Parcel parcel, final int startPos, final int endPos, final String indent, final ArrayMap<String, Method> readMethods, final ArrayMap<String, Method> writeMethods, final ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.readPos = startPos;
        this.indent = indent;
    }

    @Override
    public void startBlock(final int key) {
        // Closing the open block first means blocks follow one another and never nest within one
        // stream.
        finishBlock();
        blockIndex = key;
        positions.put(key, parcel.dataPosition());
        // placeholder for the block length, filled in by finishBlock
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public void finishBlock() {
        if (blockIndex >= 0) {
            final int startPos = positions.get(blockIndex);
            final int blockEndPos = parcel.dataPosition();
            parcel.setDataPosition(startPos);
            // The length counts from the header start, so it includes the 8-byte header: a block
            // at 100 with 12 payload bytes ends at 120, and 20 is written at 100.
            parcel.writeInt(blockEndPos - startPos);
            // Restores the end position so later writes append after the block.
            parcel.setDataPosition(blockEndPos);
        }
    }

    @Override
    public ParcelStreamBase createChild() {
        // Once skipToKey has advanced readPos past a found block (header at 100, length 20 gives
        // 120), the child ends there; before any header is read, it inherits this stream's end.
        return new ParcelStream(parcel, parcel.dataPosition(), readPos == startPos ? endPos : readPos, indent + "  ", readMethods, writeMethods, classes);
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero int reads as true; writeBoolean writes 1 or 0.
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readBytes() {
        final int len = parcel.readInt();
        // A length of -1, written by writeBytes for null, reads back as null.
        if (len < 0)
            return null;
        final byte[] bytes = new byte[len];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean skipToKey(final int key) {
        // On a match the Parcel sits just past that block's 8-byte header. A repeat call with the
        // same key returns true without moving the Parcel.
        while (readPos < endPos) {
            if (lastKey == key)
                return true;
            // keys are compared by their decimal text
            if (String.valueOf(lastKey).compareTo(String.valueOf(key)) > 0)
                return false;
            parcel.setDataPosition(readPos);
            final int len = parcel.readInt();
            lastKey = parcel.readInt();
            readPos += len;
        }
        // The last header read before reaching endPos may still be the match.
        return lastKey == key;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(final boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeBytes(final byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(final CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(final int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(final Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(final String value) {
        parcel.writeString(value);
    }
}
