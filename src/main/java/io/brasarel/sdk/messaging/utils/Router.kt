/*
 * Dispatches a JSON object to a method of a target object that is chosen by annotations. route
 * scans the target's public methods for a JsFilter whose key/value pairs match fields of the
 * object, and match performs that test. call then reads the field named by each parameter's
 * JsProperty, converts it with the shared Gson to that parameter's type and invokes the method
 * reflectively. Only the first matching method runs.
 */
package io.brasarel.sdk.messaging.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal class Router {

    /**
     * Shared converter for every argument that call builds.
     */
    val instance: Gson = Gson()

    private fun call(
        target: Any,
        method: Method,
        json: JsonObject
    ) {
        val properties = method.parameterAnnotations
            .map { annotations -> annotations.find { annotation -> annotation is JsProperty } as JsProperty }
            .toTypedArray()
        val parameters = method.parameterTypes

        if (properties.size != parameters.size) {
            throw IllegalStateException("All parameters must be annotated with JsProperty")
        }

        // Annotations and types line up by parameter position.
        val pairs = properties.mapIndexed { index, jsonParameter -> jsonParameter to parameters[index] }
        // A key missing from json hands Gson a null element, so that argument becomes null.
        val parsed = pairs
            .map { (jsonParameter, jsonValueClass) ->
                instance.fromJson(
                    json.get(jsonParameter.name),
                    jsonValueClass
                )
            }

        try {
            method.invoke(target, *parsed.toTypedArray())
        } catch (e: InvocationTargetException) {
            throw ObjectRouterMethodInvocationFailed("Failed to invoke ${method.name}(${pairs.joinToString()}) with object ${json}")
        }
    }


    private fun match(
        json: JsonObject,
        filter: JsFilter
    ): Boolean {
        // key1 is required, while an empty key2, key3 or key4 drops that condition. Values compare
        // as primitive text, so {"type":"chat","id":7} matches key1 type with value1 chat, and the
        // number 7 matches the string 7.
        return (
                filter.key1.isNotEmpty() &&
                        json.has(filter.key1) &&
                        json[filter.key1].let { it.isJsonPrimitive && it.asString == filter.value1 }
                ) && (
                filter.key2.isEmpty() ||
                        (json.has(filter.key2) &&
                                json[filter.key2].let { it.isJsonPrimitive && it.asString == filter.value2 })
                ) && (
                filter.key3.isEmpty() ||
                        (json.has(filter.key3) &&
                                json[filter.key3].let { it.isJsonPrimitive && it.asString == filter.value3 })
                ) && (
                filter.key4.isEmpty() ||
                        (json.has(filter.key4) &&
                                json[filter.key4].let { it.isJsonPrimitive && it.asString == filter.value4 })
                )
    }

    fun route(target: Any, json: JsonObject) {
        try {
            // The scan stops at the first match; if nothing matches, the object is dropped without
            // notice.
            for (method in target.javaClass.methods) {
                val filter = method.getAnnotation(JsFilter::class.java) ?: continue
                if (match(json, filter)) {
                    call(target, method, json)
                    return
                }
            }
        } catch (e: ObjectRouterException) {
            e.printStackTrace()
        }
    }
}
