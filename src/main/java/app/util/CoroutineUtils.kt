package app.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import sb.CompletedExceptionally
import sb.JobSupportKt
import ub.DispatchedContinuation
import ub.ScopeCoroutine

object CoroutineUtils {
    fun simpleNameOf(obj: Any): String = obj::class.java.simpleName
    fun identityHashHex(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))

    // Runs the block directly in the caller; returns COROUTINE_SUSPENDED when it suspended or the
    // scope still waits for its children, otherwise the unboxed final state.
    fun <T, R> startUndispatchedOrReturn(scope: ScopeCoroutine<in T>, receiver: R, block: Function2<in R, in Continuation<in T>, Any?>): Any? {
        // The block runs in the caller's frame before anything is dispatched.
        scope.initParentJob()
        val result: Any? = try {
            block.invoke(receiver, scope)
        } catch (e: Throwable) {
            // A thrown exception becomes a CompletedExceptionally value so it goes through
            // scope.makeCompletingOnce like any other result.
            CompletedExceptionally(e, false, 2)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = scope.makeCompletingOnce(result)
        if (state === JobSupportKt.COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        // A failed final state is rethrown as its stored exception.
        if (state is CompletedExceptionally) throw state.cause
        return JobSupportKt.unboxState(state)
    }

    fun toStringSafe(d: Continuation<*>): String {
        if (d is DispatchedContinuation) return d.toString()
        val resultCatching = runCatching {
            "${d}@${identityHashHex(d)}"
        }
        // If the object's own toString throws, the class name plus identity hash is used, so this
        // call never fails.
        return resultCatching.getOrElse {
            "${d::class.java.name}@${identityHashHex(d)}"
        }
    }
}
