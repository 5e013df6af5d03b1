package ub

import kotlin.coroutines.Continuation

/** A continuation that is dispatched, as the copied coroutine helpers name it. */
abstract class DispatchedContinuation<in T> : Continuation<T>
