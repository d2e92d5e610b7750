package device

import android.os.Build
import com.brivetor.streamla.data.preferences.BackendPreferences

/**
 * The device the app runs on, as the settings screen shows it: its name (maker and model), the
 * Android release and the API level.
 */
data class DeviceInfo(
    val name: String,
    val release: String,
    val sdkInt: Int,
) {
    companion object {
        /** Reads the running device's build values. */
        fun current() = DeviceInfo(BackendPreferences.deviceName(), Build.VERSION.RELEASE, Build.VERSION.SDK_INT)
    }
}
