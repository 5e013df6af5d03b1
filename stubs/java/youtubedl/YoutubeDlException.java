/* Stand-in for the youtube-dl Android library's exception (not served). */
package youtubedl;

public class YoutubeDlException extends Exception {
    public YoutubeDlException(String message, Throwable cause) {
        super(message, cause);
    }
}
