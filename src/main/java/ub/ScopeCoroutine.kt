package ub

import kotlin.coroutines.Continuation

/** A coroutine scope that runs a block in place: initParentJob starts it, makeCompletingOnce completes it with a result and returns its state. */
abstract class ScopeCoroutine<in T> : Continuation<T> {
    abstract fun initParentJob()
    abstract fun makeCompletingOnce(state: Any?): Any?
}
