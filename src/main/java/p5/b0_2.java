package p5;

/** Stands for a player operation that timed out. */
public final class b0_2 extends RuntimeException {
    public final int operation;

    public b0_2(int operation) {
        this.operation = operation;
    }
}
