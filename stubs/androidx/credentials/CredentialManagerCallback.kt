// Stand-in for Jetpack Credential Manager (served here only as .aar files): the callback, and the
// delivery that its Play services controllers share.
package androidx.credentials

import android.os.CancellationSignal
import java.util.concurrent.Executor

interface CredentialManagerCallback<R, E> {
    fun onResult(result: R)
    fun onError(e: E)
}

/** Hands [result] to [callback] on [executor], unless [signal] is cancelled. */
@Suppress("UNCHECKED_CAST")
fun deliverResult(signal: CancellationSignal?, executor: Executor, callback: CredentialManagerCallback<*, *>, result: Any?) {
    if (signal?.isCanceled == true) return
    executor.execute { (callback as CredentialManagerCallback<Any?, *>).onResult(result) }
}
