package update

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.callbacks.ProgressStatus

/**
 * Progress of a download: while [state] is DOWNLOADING, [status] carries the text to show.
 */
class UpdateViewModel(val appContext: Context) {
    var state: UpdateState = UpdateState.IDLE
    val status = MutableLiveData<ProgressStatus>()

    enum class UpdateState {
        IDLE,
        DOWNLOADING,
    }
}
