/*
 * Tests Router against a Target whose methods each carry a JsFilter of one or two key/value pairs
 * and JsProperty-named parameters. Each handled call appends a line to calls, so the assertions
 * compare which methods ran, with which arguments and in what order. The tests cover matching
 * JSON, JSON that matches no filter, and a handler that throws.
 */
package io.brasarel.sdk.messaging.utils

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

/** The router hands a JSON object to the method whose filter it matches, its fields as the arguments. */
class RouterTest {

    /**
     * Records each handled call as a string, so a test reads the invocations in order.
     */
    class Target {
        val calls = mutableListOf<String>()

        @JsFilter(key1 = "type", value1 = "message", key2 = "messageType", value2 = "Text")
        fun text(@JsProperty("chatId") chatId: Long, @JsProperty("text") text: String?) {
            calls += "text $chatId $text"
        }

        @JsFilter(key1 = "type", value1 = "typing")
        fun typing(@JsProperty("userId") userId: Long, @JsProperty("typing") typing: Boolean) {
            calls += "typing $userId $typing"
        }

        /**
         * Throws on every call; aFailingHandlerStopsAtTheRouter expects route to contain the
         * exception.
         */
        @JsFilter(key1 = "type", value1 = "fails")
        fun fails(@JsProperty("chatId") chatId: Long) {
            throw IllegalStateException("handler failed for $chatId")
        }
    }

    /**
     * A new Router is built for each call, so nothing is carried between routings.
     */
    private fun route(target: Target, json: String) = Router().route(target, JsonParser.parseString(json).asJsonObject)

    @Test
    fun theMatchingMethodGetsTheFieldsItsParametersName() {
        val target = Target()
        route(target, """{"type":"message","messageType":"Text","chatId":701,"text":"Hi"}""")
        route(target, """{"type":"message","messageType":"Text","chatId":702}""")
        // The extra chatId is ignored, because typing names only userId and typing.
        route(target, """{"type":"typing","userId":4,"typing":true,"chatId":701}""")
        assertEquals(listOf("text 701 Hi", "text 702 null", "typing 4 true"), target.calls)
    }

    @Test
    fun aJsonThatMissesAKeyOrHasAnotherValueReachesNoMethod() {
        val target = Target()
        route(target, """{"type":"message","messageType":"Info","chatId":701,"text":"Hi"}""")
        route(target, """{"type":"message","chatId":701,"text":"Hi"}""")
        // Key "kind" instead of "type", so no filter's first key is present.
        route(target, """{"kind":"typing","userId":4,"typing":true}""")
        route(target, """{"type":"message","messageType":null,"chatId":701,"text":"Hi"}""")
        assertEquals(emptyList<String>(), target.calls)
    }

    @Test
    fun aFailingHandlerStopsAtTheRouter() {
        val target = Target()
        route(target, """{"type":"fails","chatId":701}""")
        // Routing after the exception still reaches typing.
        route(target, """{"type":"typing","userId":5,"typing":false}""")
        assertEquals(listOf("typing 5 false"), target.calls)
    }
}
