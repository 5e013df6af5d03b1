package speedtest;

/** One server's speed test: the speed in bit/s, or failed. */
public final class SpeedResult {
    public final boolean failed;
    public final int speed;

    public SpeedResult(boolean failed, int speed) {
        this.failed = failed;
        this.speed = speed;
    }
}
