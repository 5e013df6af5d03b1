package app.runtime;

import p5.x0_2;

public final class ConnectionErrorHandler implements q.a_2, j7.n_2.a_2, j7.n_2.b_2 {

    public static final ConnectionErrorHandler instanceZero = new ConnectionErrorHandler(0);
    public static final ConnectionErrorHandler instanceOne = new ConnectionErrorHandler(1);
    public static final ConnectionErrorHandler instanceTwo = new ConnectionErrorHandler(2);

    /**
     * The argument is ignored, so all three instances behave the same.
     */
    public ConnectionErrorHandler(int z) {}

    /**
     * Every call builds a new error from p5.b0_2(1) with code 1003.
     */
    @Override
    public void a(Object obj) {
        ((x0_2.c_2) obj).Q(p5.o_2.b(new p5.b0_2(1), 1003));
    }

    @Override
    public Object apply(Object obj) {
        return ((e1.f_2) obj).j0();
    }

    @Override
    public void g(Object obj, j7.k_2 flags) {
        q5.v_2 listener = (q5.v_2) obj;
    }
}
