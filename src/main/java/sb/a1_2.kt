package sb

/** The job states that the copied coroutine helpers read: b is "waiting for children", a unboxes a final state. */
object a1_2 {
    @JvmField
    val b = Any()

    fun a(state: Any?): Any? = state
}
