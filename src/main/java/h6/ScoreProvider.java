package h6;

/** Stands for ExoPlayer's codec scoring callback, private in this version, that the copied codec filters in app/runtime implement. */
public interface ScoreProvider {
    int getScore(Object codec);
}
