package app.util

import context.d_2
import jb.p_2
import sb.a1_2
import sb.q_2
import ub.e_2
import ub.o_2

object CoroutineUtils {
    fun simpleNameOf(obj: Any): String = obj::class.java.simpleName
    fun identityHashHex(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))

    // Runs the block directly in the caller; returns COROUTINE_SUSPENDED when it suspended or the
    // scope still waits for its children, otherwise the unboxed final state.
    fun <T, R> startUndispatchedOrReturn(scope: o_2<in T>, receiver: R, block: p_2<in R, in d_2<in T>, Any?>): Any? {
        // The block runs in the caller's frame before anything is dispatched.
        scope.J()
        val result: Any? = try {
            block.h(receiver, scope)
        } catch (e: Throwable) {
            // A thrown exception becomes a q_2 value so it goes through scope.w like any other
            // result.
            q_2(e, false, 2)
        }
        if (result === cb.a_2.COROUTINE_SUSPENDED) return cb.a_2.COROUTINE_SUSPENDED
        val state = scope.w(result)
        if (state === a1_2.b) return cb.a_2.COROUTINE_SUSPENDED
        // A failed final state is rethrown as its stored exception.
        if (state is q_2) throw state.a
        return a1_2.a(state)
    }

    fun toStringSafe(d: d_2<*>): String {
        if (d is e_2) return d.toString()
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
