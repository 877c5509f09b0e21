// Stand-in for Play services' identity credential handles (served here only as .aar files): holders.
package com.google.android.gms.identitycredentials

import android.app.PendingIntent

class CreateCredentialHandle(val pendingIntent: PendingIntent?)

class PendingGetCredentialHandle(val pendingIntent: PendingIntent?)
