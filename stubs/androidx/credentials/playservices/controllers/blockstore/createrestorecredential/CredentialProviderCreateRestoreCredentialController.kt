// Stand-in for Credential Manager's Play services controller (served here only as .aar files).
package androidx.credentials.playservices.controllers.blockstore.createrestorecredential

import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.deliverResult
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import java.util.concurrent.Executor

class CredentialProviderCreateRestoreCredentialController {
    companion object {
        @JvmStatic
        fun onCreateRestoreCredentialResponse(
            controller: CredentialProviderCreateRestoreCredentialController,
            signal: CancellationSignal?,
            executor: Executor,
            callback: CredentialManagerCallback<*, *>,
            response: CreateRestoreCredentialResponse,
        ) = deliverResult(signal, executor, callback, response)
    }
}
