package io.brasarel.sdk.util

import java.util.concurrent.CopyOnWriteArraySet

fun interface FieldObserver<T> {
    fun update(o: ObservableFiled<T>, arg: T?)
}

/** A value that tells its observers of each change; an observer gets the current value when it is added. */
class ObservableFiled<T>(initial: T) {
    private val observers = CopyOnWriteArraySet<FieldObserver<T>>()

    @Volatile
    var value: T = initial
        set(value) {
            field = value
            observers.forEach { it.update(this, value) }
        }

    fun addObserver(observer: FieldObserver<T>) {
        observers.add(observer)
        observer.update(this, value)
    }

    fun removeObserver(observer: FieldObserver<T>) {
        observers.remove(observer)
    }
}
