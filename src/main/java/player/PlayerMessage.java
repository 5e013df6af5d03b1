package player;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public class PlayerMessage {
}
