// Stand-in for Credential Manager's Play services controller (served here only as .aar files).
package androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential

import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.deliverResult
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import java.util.concurrent.Executor

class CreatePublicKeyCredentialController {
    companion object {
        @JvmStatic
        fun onCreateCredentialHandle(
            signal: CancellationSignal?,
            controller: CreatePublicKeyCredentialController,
            executor: Executor,
            callback: CredentialManagerCallback<*, *>,
            handle: CreateCredentialHandle,
        ) = deliverResult(signal, executor, callback, handle)
    }
}
