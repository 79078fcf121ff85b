/*
 * Appends values into fixed-size array chunks chained through a link slot, then replays them in
 * insertion order to an Observer or a predicate. Appends touch only the tail chunk. Both replay
 * methods walk from head and leave a chunk at its first null slot.
 */
package app.core;

import io.reactivex.internal.util.NotificationLite;

public class LinkedArrayBuffer<T> {

    public interface NodePredicate<T> extends Predicate<T> {

        // true just breaks the loop (without throwing anything)
        @Override
        boolean test(T object);

    }

    // 本类属性

    public int size;

    /**
     * Each chunk has capacity value slots plus one extra slot, at index capacity, that holds the
     * next chunk.
     */
    public final int capacity;

    public final Object[] head;
    public Object[] tail;

    public LinkedArrayBuffer(int _capacity) {
        this.capacity = _capacity;
        this.head = new Object[_capacity + 1];
        this.tail = head;
    }

    // 循环取出缓存中的值并发送给观察者
    public <U> boolean drainTo(Observer<? super U> observer) {
        Object[] buffer = head;
        int cap = capacity;
        while (buffer != null) {
            for (int index = 0; index < cap; index++) {
                Object value = buffer[index];
                if (value == null) {
                    break;
                }
                // acceptFull returns true once it delivers a complete or error notification, which
                // ends the drain with true.
                if (NotificationLite.acceptFull(value, observer)) {
                    return true;
                }
            }
            buffer = (Object[]) buffer[cap];
        }
        return false;
    }

    public void add(T value) {
        int cap = capacity;
        // size counts only the filled slots of the tail chunk. With capacity 4, the fifth add
        // links a new chunk, writes at its index 0 and sets size to 1.
        int index = size;
        if (index == cap) {
            Object[] temp = new Object[cap + 1];
            tail[cap] = temp;
            tail = temp;
            index = 0;
        }
        tail[index] = value;
        size = index + 1;
    }

    // 依次测试缓存中的值，直到谓词返回true
    public void forEachWhile(NodePredicate<? super T> consumer) {
        Object[] array = head;
        int cap = capacity;
        while (array != null) {
            for (int index = 0; index < cap; index++) {
                Object element = array[index];
                if (element == null) {
                    break;
                } else {
                    if (consumer.test((T) element)) {
                        return;
                    }
                }
            }
            array = (Object[]) array[cap];
        }
    }

    public void setFirst(T first) {
        head[0] = first;
    }

}
