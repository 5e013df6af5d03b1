package e1;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A SQLite database as the copied statement helpers use it; unsupported until a copy implements it. */
public interface a_2 {
    default void n(String sql) {
        throw new UnsupportedOperationException(sql);
    }

    default void Z(String sql, Object[] args) {
        throw new UnsupportedOperationException(sql);
    }

    default d_2 t(String sql) {
        throw new UnsupportedOperationException(sql);
    }

    default Object E() {
        throw new UnsupportedOperationException();
    }

    default Object G() {
        throw new UnsupportedOperationException();
    }

    default Object P() {
        throw new UnsupportedOperationException();
    }
}
