package h6;

/** Stands for a codec: its name a, and whether it can play a format. */
public abstract class k_2 {
    public String a;

    public abstract boolean e(p5.d0_2 format) throws p_2.c_2;
}
