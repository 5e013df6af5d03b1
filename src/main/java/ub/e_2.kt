package ub

import context.d_2

/** A continuation that is dispatched, as the copied coroutine helpers name it. */
abstract class e_2<in T> : d_2<T>
