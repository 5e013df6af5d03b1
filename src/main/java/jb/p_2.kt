package jb

/** A function of two arguments, as the copied coroutine helpers name it. */
fun interface p_2<in P1, in P2, out R> {
    fun h(p1: P1, p2: P2): R
}
