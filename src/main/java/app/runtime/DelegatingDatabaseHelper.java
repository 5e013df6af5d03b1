package app.runtime;

import java.util.ArrayList;

public final class DelegatingDatabaseHelper implements e1.c_2, a1.l_2 {
    /**
     * This must be set before a, getDatabaseName or setWriteAheadLoggingEnabled is called, since
     * all three read it.
     */
    public e1.c_2 delegate;
    public NoOpStatement bindings;

    @Override
    public void close() {
        throw null;
    }

    @Override
    public e1.a_2 i0() {
        throw null;
    }

    @Override
    public e1.c_2 a() {
        return this.delegate;
    }

    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class NoOpStatement implements e1.a_2 {
    }

    /**
     * CallbackAdapter.apply binds args in order, element 0 to parameter 1.
     */
    public static class BindArgs implements e1.f_2 {
        public String sql;
        public ArrayList<Object> args;
    }
}
