package errors;

/** Why a request was refused. code is the backend's error.code; 0 means no error. */
public enum BlockReason {
    UNKNOWN_ERROR(-1),
    NO_ERROR(0),
    LOGIN_NOT_FOUND(1),
    BLOCKED(2),
    NO_MONEY(3),
    BLOCKED_BY_QUOTA(4),
    BLOCKED_BY_IP(5),
    NETWORK_ERROR(-2),
    INCORRECT_PARENT_PASS(-3);

    public final int code;

    BlockReason(int code) {
        this.code = code;
    }
}
