package context

/**
 * A context of keyed elements, the type the copied CombinedContext (kotlin's coroutine context
 * chain) is built on: an element is a context of its own, and plus keeps one element a key.
 */
interface Context2 {
    operator fun <E : Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun plus(context: Context2): Context2 =
        if (context === EmptyContext) this else context.fold(this, PlusOperation)

    fun minusKey(key: Key<*>): Context2

    interface Key<E : Element>

    interface Element : Context2 {
        val key: Key<*>

        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? = if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

        override fun minusKey(key: Key<*>): Context2 = if (this.key == key) EmptyContext else this
    }
}

/** The context without elements. */
object EmptyContext : Context2 {
    override fun <E : Context2.Element> get(key: Context2.Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R = initial

    override fun plus(context: Context2): Context2 = context

    override fun minusKey(key: Context2.Key<*>): Context2 = this

    override fun toString(): String = "EmptyContext"
}

/** Adds an element to a context, in place of the element it had under the same key. */
internal object PlusOperation : (Context2, Context2.Element) -> Context2 {
    override fun invoke(acc: Context2, element: Context2.Element): Context2 {
        val removed = acc.minusKey(element.key)
        return if (removed === EmptyContext) element else CombinedContext(removed, element)
    }
}
