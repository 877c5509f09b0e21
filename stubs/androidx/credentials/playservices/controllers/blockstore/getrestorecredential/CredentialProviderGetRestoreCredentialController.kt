// Stand-in for Credential Manager's Play services controller (served here only as .aar files).
package androidx.credentials.playservices.controllers.blockstore.getrestorecredential

import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.deliverResult
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import java.util.concurrent.Executor

class CredentialProviderGetRestoreCredentialController {
    companion object {
        @JvmStatic
        fun onGetRestoreCredentialResponse(
            controller: CredentialProviderGetRestoreCredentialController,
            signal: CancellationSignal?,
            executor: Executor,
            callback: CredentialManagerCallback<*, *>,
            response: GetRestoreCredentialResponse,
        ) = deliverResult(signal, executor, callback, response)
    }
}
