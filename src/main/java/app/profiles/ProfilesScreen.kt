package app.profiles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.hilt.navigation.compose.hiltViewModel
import app.screens.ScreenFrame
import app.sync.ProfilePinJob
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import components.AppTextField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The profile choice ("profiles?next={next}"): picking a profile makes it the active one (a profile
 * with a PIN first asks for it), stores that a Flix profile is chosen and goes on with [onNext];
 * Guest does the same with the guest profile. Back calls [onBack].
 */
@Composable
fun ProfilesScreen(onNext: () -> Any?, onBack: () -> Unit, viewModel: ProfilesViewModel = hiltViewModel()) {
    val profiles by viewModel.profiles.collectAsState()
    val busy = remember { mutableStateOf(false) }
    val pinFor = remember { mutableStateOf<UserProfile?>(null) }
    val pin = remember { mutableStateOf("") }
    val wrongPin = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val chosen = remember(viewModel) { ProfileChooseAction(viewModel, { onNext() }, busy) }
    val asking = pinFor.value
    ScreenFrame("Who is watching?", onBack) {
        if (asking != null) {
            Text(asking.name, style = MaterialTheme.typography.titleMedium)
            AppTextField(
                pin.value, { pin.value = it; wrongPin.value = false }, Modifier.fillMaxWidth(), label = "PIN",
                isError = wrongPin.value, visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            if (wrongPin.value) Text("Wrong PIN", color = MaterialTheme.colorScheme.error)
            Button({
                viewModel.verifyPin(asking.id, pin.value) { ok ->
                    if (!ok) wrongPin.value = true
                    else scope.launch {
                        // The PIN was checked against its hash; the job activates the profile.
                        val active = withContext(Dispatchers.IO) {
                            ProfilePinJob(viewModel.profileRepository, asking.id, asking.pinCode).execute()
                        }
                        if (active) chosen()
                    }
                }
            }) { Text("OK") }
            TextButton({ pinFor.value = null; pin.value = "" }) { Text("Cancel") }
        } else {
            profiles.forEach { profile ->
                Card(
                    onClick = {
                        if (profile.pinCode != null) pinFor.value = profile
                        else scope.launch { saveProfile(viewModel, profile.id) { chosen() } }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(profile.name, Modifier.padding(16.dp)) }
            }
            TextButton(remember(viewModel) { ProfileChooseAction(viewModel, busy) { onNext() } }) { Text("Guest") }
        }
    }
}
