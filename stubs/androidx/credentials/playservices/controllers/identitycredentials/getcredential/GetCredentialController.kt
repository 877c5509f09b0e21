// Stand-in for Credential Manager's Play services controller (served here only as .aar files).
package androidx.credentials.playservices.controllers.identitycredentials.getcredential

import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.deliverResult
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import java.util.concurrent.Executor

class GetCredentialController {
    companion object {
        @JvmStatic
        fun onPendingGetCredentialHandle(
            signal: CancellationSignal?,
            controller: GetCredentialController,
            executor: Executor,
            callback: CredentialManagerCallback<*, *>,
            handle: PendingGetCredentialHandle,
        ) = deliverResult(signal, executor, callback, handle)
    }
}
