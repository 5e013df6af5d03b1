package app.pool;

import android.graphics.Bitmap;

/** Where bitmaps are got and given back for reuse (SimpleBitmapPool keeps none). */
public interface BitmapStore {
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

    void putBitmap(Bitmap bitmap);

    void trimMemory(int level);

    void clearMemory();
}
