package io.brasarel.abuse_reports.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.abuse_reports.data.AbuseReportRepository
import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.ui.models.AbuseReportReason
import io.brasarel.abuse_reports.ui.util.description
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The reasons a user can pick to report [target] [targetId], and the sending of the report. */
class AbuseReportViewModel(
    private val target: String,
    private val targetId: Long,
    private val repository: AbuseReportRepository,
) : ViewModel() {

    enum class State { Choosing, Sending, Sent, Failed }

    val reasons: List<AbuseReportReason> = AbuseReason.entries.map { AbuseReportReason(it, it.description) }

    private val _state = MutableStateFlow(State.Choosing)
    val state: StateFlow<State> = _state

    /** Sends the report once; while one is on its way, another is not started. */
    fun send(reason: AbuseReason) {
        if (_state.value == State.Sending || _state.value == State.Sent) return
        _state.value = State.Sending
        viewModelScope.launch {
            _state.value = try {
                repository.report(target, targetId, reason)
                State.Sent
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                State.Failed
            }
        }
    }
}
