package io.brasarel.sdk.messaging.utils

/** Which JSON objects the annotated method takes: each non-empty key must hold its value (key1 is required). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class JsFilter(
    val key1: String = "", val value1: String = "",
    val key2: String = "", val value2: String = "",
    val key3: String = "", val value3: String = "",
    val key4: String = "", val value4: String = "",
)

/** The JSON field that fills the annotated parameter. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class JsProperty(val name: String)

open class ObjectRouterException(message: String) : Exception(message)

class ObjectRouterMethodInvocationFailed(message: String) : ObjectRouterException(message)
