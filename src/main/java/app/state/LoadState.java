/*
 * Three load states; the enum holds no data or behaviour.
 */
package app.state;

public enum LoadState {
    LOADING,
    COMPLETE,
    ERROR
}
