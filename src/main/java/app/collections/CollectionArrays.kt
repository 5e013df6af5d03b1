package app.collections

object CollectionArrays {
    val EMPTY_ARRAY: Array<Any?> = emptyArray()

    /**
     * Copies in iteration order. The result's length equals the number of elements actually
     * iterated, even if the reported size was wrong.
     */
    fun toArray(e: Collection<*>): Array<Any?> {
        val size = e.size
        // Empty input returns the shared zero-length instance instead of allocating.
        if (size == 0) return EMPTY_ARRAY

        val iterator = e.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var r: Array<Any?> = arrayOfNulls(size)
        var i = 0
        while(true) {
            r[i++] = iterator.next()
            // array is full
            if (i >= r.size) {
                // stop unless the collection holds more elements than its size reported
                if (!iterator.hasNext()) break  /* done */
                // grow array by approximately 1.5
                var newLen = (i * 3 + 1) ushr 1
                // overflow-conscious code
                if (newLen <= i) {
                    // integer overflow -- cap at the largest supported size
                    newLen = Int.MAX_VALUE - 2
                    // Already at the cap, so no larger array can be made.
                    if (i >= newLen) throw OutOfMemoryError()
                }
                // Growth example: i = 10 gives (10*3+1) ushr 1 = 15. If i*3+1 overflows, newLen is
                // no larger than i and the cap above applies.
                r = r.copyOf(newLen)
            } else {
                // fewer elements than the reported size; trim the array
                if (!iterator.hasNext()) {
                    r = r.copyOf(i)
                    break
                }
            }
        }

        return r
    }

    /**
     * Fills des when it can hold the reported size. Otherwise it allocates a new array of des's
     * component type.
     */
    fun toArrayInto(e: Collection<*>, des: Array<Any?>): Array<Any?> {
        val size = e.size
        if (size == 0) {
            // For empty input, des itself is returned with a null at index 0 marking the end.
            if (des.size > 0) des[0] = null
            return des
        }
        val iterator = e.iterator()
        if (!iterator.hasNext()) {
            if (des.size > 0) des[0] = null
            return des
        }
        var r = if (size <= des.size) des else java.lang.reflect.Array
            .newInstance(des::class.java.componentType, size) as Array<Any?>
        var i = 0
        while(true) {
            r[i++] = iterator.next()
            // array is full
            if (i >= r.size) {
                // stop unless the collection holds more elements than its size reported
                if (!iterator.hasNext()) break  /* done */
                // grow array by approximately 1.5
                var newLen = (i * 3 + 1) ushr 1
                // overflow-conscious code
                if (newLen <= i) {
                    // integer overflow -- cap at the largest supported size
                    newLen = Int.MAX_VALUE - 2
                    if (i >= newLen) throw OutOfMemoryError()
                }
                r = r.copyOf(newLen)
            } else {
                // fewer elements than the reported size; trim the array
                if (!iterator.hasNext()) {
                    // The caller's array keeps its length; a null after the last element marks the
                    // end instead of trimming.
                    if (r === des) {
                        r[i] = null
                    } else {
                        r = r.copyOf(i)
                    }
                    break
                }
            }
        }
        return r
    }
}
