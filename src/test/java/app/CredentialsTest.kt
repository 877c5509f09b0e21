/*
 * Checks that each credential controller's result handler passes the response or handle it gets to
 * the callback unchanged, and only through the given executor.
 */
package app

import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController
import app.dispatch.LambdaDispatcher
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CredentialsTest {
    @Test
    fun responsesAndHandlesReachTheCallbackThroughTheExecutor() {
        // The executor only queues work, so the test can see that nothing reaches the callback
        // until the queue is run.
        val queued = ArrayList<Runnable>()
        val executor = Executor { queued.add(it) }
        val results = ArrayList<Any?>()
        val callback = object : CredentialManagerCallback<Any?, Any?> {
            override fun onResult(result: Any?) { results.add(result) }
            // Any error reported to the callback fails the test.
            override fun onError(e: Any?) = throw AssertionError(e)
        }
        val signal = CancellationSignal()
        // Two block-store restore responses and two identity-credential handles, one per
        // controller, in the order the dispatchers below receive them.
        val inputs = listOf(
            CreateRestoreCredentialResponse(Bundle()), GetRestoreCredentialResponse(Bundle()),
            CreateCredentialHandle(null), PendingGetCredentialHandle(null),
        )
        LambdaDispatcher(CredentialProviderCreateRestoreCredentialController(), signal, executor, callback, 4)(inputs[0])
        LambdaDispatcher(CredentialProviderGetRestoreCredentialController(), signal, executor, callback, 5)(inputs[1])
        // These two controllers take the cancellation signal before the controller; the first two
        // take it after.
        LambdaDispatcher(signal, CreatePublicKeyCredentialController(), executor, callback, 13)(inputs[2])
        LambdaDispatcher(signal, GetCredentialController(), executor, callback, 14)(inputs[3])
        // Invoking the dispatchers alone delivers nothing yet.
        assertEquals(emptyList<Any?>(), results)
        queued.forEach(Runnable::run)
        // Running the queue delivers each input as the result, in dispatch order.
        assertEquals(inputs, results)
    }
}
