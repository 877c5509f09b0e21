// Stand-in for Play services' Block Store responses (served here only as .aar files): holders.
package com.google.android.gms.auth.blockstore.restorecredential

import android.os.Bundle

class CreateRestoreCredentialResponse(val responseBundle: Bundle)

class GetRestoreCredentialResponse(val responseBundle: Bundle)
