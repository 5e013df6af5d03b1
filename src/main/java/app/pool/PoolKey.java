package app.pool;

/** A key that goes back to its pool (ObjectPool) once a lookup is done with it. */
public interface PoolKey {
    void recycle();
}
