package amplitude

import com.amplitude.android.Amplitude

/** Holds the Amplitude SDK instance, if there is one. */
class AmplitudeManager(val amplitude: Amplitude?)
