package io.brasarel.app.v2.presentation.ui.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Suspending callback bound to a fragment's popup handler. The arity of 2 counts the popup plus
 * the continuation.
 */
private class PopupStateReceiver(
    fragment: MainFragment,
) : (MainFragmentState.Popup, Continuation<Unit>) -> Any?,
    SuspendFunction,
    FunctionReferenceImpl(
        2,
        fragment,
        MainFragment::class.java,
        "onPopupStateReceived",
        "onPopupStateReceived(Lio/brasarel/app/v2/presentation/ui/main/MainFragmentState\$Popup;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ) {
    override fun invoke(popup: MainFragmentState.Popup, continuation: Continuation<Unit>): Any? {
        // Forwards to the bound fragment's suspending handler with the caller's continuation
        val handler: suspend (MainFragmentState.Popup) -> Unit = (receiver as MainFragment)::onPopupStateReceived
        // Returns either the handler's result or the suspension marker. Once suspended, the
        // caller's continuation is resumed later.
        return handler.startCoroutineUninterceptedOrReturn(popup, continuation)
    }
}
