package sb

/** A coroutine's result that failed with cause, as the copied coroutine helpers in app.util.CoroutineUtils build it. */
class CompletedExceptionally(@JvmField val cause: Throwable, val handled: Boolean, mask: Int)
