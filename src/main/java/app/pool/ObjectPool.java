package app.pool;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * An object pool that saves up to 20 released objects for reuse.
 */
public abstract class ObjectPool<T extends PoolKey> {

    public final Queue<T> pool = new ArrayDeque<>(
            20);

    public abstract T create();

    public T acquire() {
        T re = pool.poll();
        // An empty pool falls back to create().
        return re != null ? re : create();
    }

    public void release(T object) {
        // Once 20 objects are stored, released objects are dropped and not kept.
        if (pool.size() < 20) {
            pool.offer(object);
        }
    }
}
