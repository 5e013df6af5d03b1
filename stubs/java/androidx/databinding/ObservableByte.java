/* Stand-in for the androidx data-binding runtime (not served): ObservableByte. */
package androidx.databinding;

public class ObservableByte extends BaseObservable {
    private byte mValue;

    public ObservableByte() {
    }

    public ObservableByte(byte value) {
        mValue = value;
    }

    public byte get() {
        return mValue;
    }

    public void set(byte value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
