package p5;

/** Stands for a playback error with its code. */
public final class o_2 extends Exception {
    public final int errorCode;

    private o_2(RuntimeException cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public static o_2 b(RuntimeException cause, int errorCode) {
        return new o_2(cause, errorCode);
    }
}
