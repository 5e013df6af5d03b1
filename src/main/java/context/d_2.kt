package context

/** A continuation, as the copied coroutine helpers in app.util.CoroutineUtils name it. */
interface d_2<in T>
