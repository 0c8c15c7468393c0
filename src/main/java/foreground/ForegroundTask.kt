package foreground

import com.android.volley.RequestQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import ru.renrador.myalarm.App

/**
 * The job App runs while the app is in the foreground: it keeps the request queue of this
 * foreground period running, and stops it when App cancels the job on going to the background.
 */
class ForegroundTask(
    val app: App,
    val queue: RequestQueue,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.start()
        try {
            awaitCancellation()
        } finally {
            queue.stop()
        }
    }
}
