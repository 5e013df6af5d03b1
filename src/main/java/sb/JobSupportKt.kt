package sb

/** The job states that the copied coroutine helpers read: COMPLETING_WAITING_CHILDREN, and unboxState for a final state. */
object JobSupportKt {
    @JvmField
    val COMPLETING_WAITING_CHILDREN = Any()
    fun unboxState(state: Any?): Any? = state
}
