package app.settings;

import errors.BlockReason;

/** A refused request: the reason, and the server's own message when it sent one. */
public final class BlockInfo {
    public final BlockReason reason;
    public final String message;

    public BlockInfo(BlockReason reason, String message) {
        this.reason = reason;
        this.message = message;
    }
}
