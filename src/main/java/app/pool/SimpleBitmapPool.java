package app.pool;

import android.graphics.Bitmap;

/**
 * Keeps nothing. Every get allocates a new bitmap, and every put recycles the bitmap it is given.
 */
public class SimpleBitmapPool implements BitmapStore {

    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override()
    public Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config) {
        // The same as getBitmap, because there is nothing to reuse.
        return Bitmap.createBitmap(width, height, config);
    }

    /** Nothing is kept, so the bitmap is recycled right away. */
    @Override()
    public void putBitmap(Bitmap bitmap) {
        // Callers must not draw or read the bitmap after putting it, because it is recycled here.
        bitmap.recycle();
    }

    /** Nothing is kept, so there is nothing to trim. */
    @Override public void trimMemory(int level) {}

    /** Nothing is kept, so there is nothing to clear. */
    @Override public void clearMemory() {}
}
