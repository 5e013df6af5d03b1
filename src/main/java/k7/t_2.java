package k7;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A video size: width, height, rotation and pixel ratio. */
public final class t_2 {
    public int a;
    public int b;
    public int c;
    public float d;
}
