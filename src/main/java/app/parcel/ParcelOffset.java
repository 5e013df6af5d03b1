/*
 * Keeps no state: the constructor accepts an int offset and stores nothing.
 */
package app.parcel;

public class ParcelOffset {
    public ParcelOffset(int offset) {
    }
}
