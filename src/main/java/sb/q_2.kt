package sb

/** A coroutine's result that failed with a, as the copied coroutine helpers name it. */
class q_2(@JvmField val a: Throwable, val handled: Boolean, mask: Int)
