package v6;

/** Stands for a decoder callback type that the lambda group only declares. */
public final class i_2 {
    public interface a_2 {
    }
}
