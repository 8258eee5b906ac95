package io.brasarel.app.v2.presentation.ui.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Suspending callback bound to a fragment's state handler. The arity of 2 counts the state plus
 * the continuation.
 */
private class ScreenStateReceiver(
    fragment: MainFragment,
) : (MainFragmentState, Continuation<Unit>) -> Any?,
    SuspendFunction,
    FunctionReferenceImpl(
        2,
        fragment,
        MainFragment::class.java,
        "onScreenStateReceived",
        "onScreenStateReceived(Lio/brasarel/app/v2/presentation/ui/main/MainFragmentState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ) {
    override fun invoke(state: MainFragmentState, continuation: Continuation<Unit>): Any? {
        // Forwards to the bound fragment's suspending handler with the caller's continuation
        val handler: suspend (MainFragmentState) -> Unit = (receiver as MainFragment)::onScreenStateReceived
        // Returns either the handler's result or the suspension marker. Once suspended, the
        // caller's continuation is resumed later.
        return handler.startCoroutineUninterceptedOrReturn(state, continuation)
    }
}
