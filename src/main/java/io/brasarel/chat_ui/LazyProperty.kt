/*
 * Caches the first non-null result of block and returns it on later calls.
 */
package io.brasarel.chat_ui

class LazyProperty<T> {

    private var mProperty: T? = null

    fun get(block: () -> T): T {
        if (mProperty == null) {
            mProperty = block()
        }
        return mProperty!!
    }
}
