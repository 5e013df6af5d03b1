package q;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A function from one value to another, as the copied lambda groups name it. */
public interface a_2 {
    Object apply(Object input);
}
