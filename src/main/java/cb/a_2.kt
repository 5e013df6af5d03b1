package cb

/** The marker a suspending call returns when it suspended. */
enum class a_2 {
    COROUTINE_SUSPENDED
}
