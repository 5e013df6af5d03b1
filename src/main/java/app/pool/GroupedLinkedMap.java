/*
 * Pools values in lists keyed by PoolKey, with those lists kept on a circular doubly linked list
 * ordered by use. get moves its key's entry to the front and pops that entry's newest value. put
 * appends a value and places only brand-new keys at the back. removeLast evicts from the back, so
 * the least recently requested key loses values first. keyToEntry and the linked list always
 * change together.
 */
package app.pool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that groups objects into associated resizable arrayList
 * and arrange these arrayList in an LRU manner.
 */
public class GroupedLinkedMap<K extends PoolKey, V> {
    /**
     * Sentinel with no key: head.next is the most recently used entry and head.prev the least, and
     * an empty map has head linked to itself.
     */
    public final LinkedEntry<K, V> head =
            new LinkedEntry<>();

    public final Map<K, LinkedEntry<K, V>> keyToEntry =
            new HashMap<>();

    public V get(K key) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            keyToEntry.put(key, entry);
        } else {
            // An equal key already sits in the entry, so this duplicate is handed back through
            // recycle and the stored key is kept.
            key.recycle();
        }
        makeHead(entry);
        // A missing key still gets an empty entry at the front, and the call returns null;
        // removeLast drops such entries later.
        return entry.removeLastValue();
    }

    public void put(K key, V value) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            makeTail(entry);
            keyToEntry.put(key, entry);
        } else {
            key.recycle();
        }

        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }

        entry.values.add(value);
    }

    public V removeLast() {
        // Walks from least to most recently used. An entry with no values is unlinked, unmapped
        // and its key recycled before moving on, and a null result means every entry was empty.
        for (LinkedEntry<K, V> last = head.prev; !last.equals(head); last = last.prev) {
            V removed = last.removeLastValue();
            if (removed != null) {
                return removed;
            }

            removeEntry(last);
            keyToEntry.remove(last.key);
            //noinspection ConstantConditions
            last.key.recycle();
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (LinkedEntry<K, V> current = head.next; !current.equals(head); current = current.next) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            // Strips the trailing ", " after the last entry.
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    private void makeHead(LinkedEntry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head;
        entry.next = head.next;
        updateEntry(entry);
    }

    private void makeTail(LinkedEntry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head.prev;
        entry.next = head;
        updateEntry(entry);
    }

    private static <K, V> void updateEntry(LinkedEntry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    private static <K, V> void removeEntry(LinkedEntry<K, V> entry) {
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
    }

    public static class LinkedEntry<K, V> {
        public final K key;
        public List<V> values;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;
        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key) {
            prev = this;
            next = this;
            this.key = key;
        }

        public V removeLastValue() {
            final int valueSize = size();
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        int size() {
            return values != null ? values.size() : 0;
        }
    }
}
