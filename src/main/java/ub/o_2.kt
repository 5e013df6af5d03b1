package ub

import context.d_2

/** A coroutine scope that runs a block in place: J starts it, w completes it with a result and returns its state. */
abstract class o_2<in T> : d_2<T> {
    abstract fun J()

    abstract fun w(state: Any?): Any?
}
