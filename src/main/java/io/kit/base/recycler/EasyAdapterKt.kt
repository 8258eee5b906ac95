/*
 * Creates an EasyAdapter and runs the block with it as receiver, so delegates and clickers are
 * registered before it is returned.
 */
package io.kit.base.recycler

fun <T> adapter(init: EasyAdapter<T>.() -> Unit): EasyAdapter<T> {
    val e = EasyAdapter<T>()
    e.init()
    return e
}
