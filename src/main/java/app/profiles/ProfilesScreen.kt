/*
 * Screen for choosing, adding and managing profiles, run as a set of dialogs. Each dialog opens
 * when its state is set to a profile (or to true) and closes when that state is cleared. The rows
 * builder writes pinFor, unlocked, managed and creating. A manage option clears managed and sets
 * renaming, settingPin or deleting, so one dialog replaces another. A profile that reaches
 * unlocked is activated by ProfilePinJob off the main thread, and ProfileChooseAction then moves
 * on, sharing busy with the rows.
 */
package app.profiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.flix.ui.RowsLazyBuilder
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
 * "Continue as guest" does the same with the guest profile. "Add profile" creates one (a kids
 * profile when ticked); holding OK on a profile offers rename, a PIN (set or remove) and delete.
 * Back calls [onBack].
 */
@Composable
fun ProfilesScreen(onNext: () -> Any?, onBack: () -> Unit, viewModel: ProfilesViewModel = hiltViewModel()) {
    // Seeded with the current list so the first frame is not empty, then kept current by the
    // effect below.
    val profiles = remember { mutableStateOf<List<*>>(viewModel.profiles.value) }
    LaunchedEffect(viewModel) { viewModel.profiles.collect { profiles.value = it } }
    val focusRequester = remember { FocusRequester() }
    val busy = remember { mutableStateOf(false) }
    // Each of these nullable states opens its own dialog when set and closes it when cleared.
    val pinFor = remember { mutableStateOf<UserProfile?>(null) }
    val unlocked = remember { mutableStateOf<UserProfile?>(null) }
    val pin = remember { mutableStateOf("") }
    // wrongPin and kids are typed Any? to fit the untyped dialog bodies; kids is cast back to
    // Boolean when a profile is created.
    val wrongPin = remember { mutableStateOf<Any?>(false) }
    val creating = remember { mutableStateOf(false) }
    val newName = remember { mutableStateOf("") }
    val kids = remember { mutableStateOf<Any?>(false) }
    val managed = remember { mutableStateOf<UserProfile?>(null) }
    val renaming = remember { mutableStateOf<UserProfile?>(null) }
    val settingPin = remember { mutableStateOf<UserProfile?>(null) }
    val deleting = remember { mutableStateOf<UserProfile?>(null) }
    val input = remember { mutableStateOf("") }
    // Remembered per view model, so every choice goes through the same action and the same busy
    // flag.
    val chosen = remember(viewModel) { ProfileChooseAction(viewModel, { onNext() }, busy) }
    // The profiles, the add entry and the guest entry: the first commit's RowsLazyBuilder (profile kind).
    ScreenFrame("Who is watching?", onBack) {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            RowsLazyBuilder(profiles, focusRequester, viewModel, { onNext() }, pinFor, busy, unlocked, managed, creating).buildRows(this)
        }
    }
    // The add entry only opens the dialog: its form starts empty.
    LaunchedEffect(creating.value) { if (creating.value) FormResetAction(creating, newName, kids, 0)() }
    // A chosen profile without a PIN, or one whose PIN was right: the job activates it.
    LaunchedEffect(unlocked.value) {
        // Clearing the state reruns this effect too, and it stops here.
        val profile = unlocked.value ?: return@LaunchedEffect
        // The job runs on the IO dispatcher and answers whether the profile became active.
        val active = withContext(Dispatchers.IO) { ProfilePinJob(viewModel.profileRepository, profile.id, profile.pinCode).execute() }
        // Cleared before moving on, so choosing the same profile again changes the key and reruns
        // the effect.
        unlocked.value = null
        // A false answer leaves the screen as it is.
        if (active) chosen()
    }
    // Each new PIN target, and the dialog closing, resets the entry to empty and clears the
    // wrong-PIN flag.
    LaunchedEffect(pinFor.value) { pin.value = ""; wrongPin.value = false }
    pinFor.value?.let { profile ->
        val submit = remember(profile) { PinSubmitCallback(viewModel, profile, pinFor, unlocked) }
        // A wrong PIN only sets the flag, and the dialog stays open for another try.
        ProfileDialog({ ProfileTitleContent(profile, 0)() }, { SettingsSectionContent(pin.asAny(), wrongPin, 1)() },
            { TextButton({ submit(pin.value) { wrongPin.value = true } }, content = { with(ProfileButtonContent.UNLOCK_BUTTON) { ButtonContent() } }) },
            { TextButton({ pinFor.value = null; pin.value = "" }, content = { with(ProfileButtonContent.CANCEL_PIN_BUTTON) { ButtonContent() } }) },
        ) { pinFor.value = null }
    }
    // Create is enabled only for a non-blank name. The name is trimmed, creation is launched in
    // the view model's scope, and the dialog closes at once without waiting for it to finish.
    if (creating.value) {
        ProfileDialog({ Text("Create profile") }, { SettingsSectionContent(newName.asAny(), kids, 0)() },
            {
                TextButton({
                    val name = newName.value.trim()
                    viewModel.viewModelScope.launch { createProfile(viewModel, kids.value as Boolean, name) }
                    creating.value = false
                }, enabled = newName.value.isNotBlank(), content = { with(ProfileButtonContent.CREATE_BUTTON) { ButtonContent() } })
            },
            { TextButton({ creating.value = false }, content = { with(ProfileButtonContent.CANCEL_CREATE_BUTTON) { ButtonContent() } }) },
        ) { creating.value = false }
    }
    // Every option clears managed before opening its follow-up, so the manage dialog never shows
    // beneath another one. This dialog has no dismiss button; Close takes the confirm slot.
    managed.value?.let { profile ->
        ProfileDialog({ ProfileTitleContent(profile, 2)() }, {
            androidx.compose.foundation.layout.Column {
                // Rename starts the field with the profile's current name.
                TextButton({ managed.value = null; input.value = profile.name; renaming.value = profile },
                    content = { with(ProfileButtonContent.RENAME_BUTTON) { ButtonContent() } })
                // Set PIN starts from an empty entry with no error shown.
                TextButton({ managed.value = null; pin.value = ""; wrongPin.value = false; settingPin.value = profile }) { Text("Set PIN") }
                // Remove PIN appears only for a profile that has a PIN.
                if (profile.pinCode != null) {
                    TextButton(ProfileRemoveAction(viewModel, profile, managed, 0),
                        content = { with(ProfileButtonContent.REMOVE_PIN_BUTTON) { ButtonContent() } })
                }
                TextButton({ managed.value = null; deleting.value = profile },
                    content = { with(ProfileButtonContent.DELETE_PROFILE_BUTTON) { ButtonContent() } })
            }
        }, { TextButton({ managed.value = null }, content = { with(ProfileButtonContent.CLOSE_BUTTON) { ButtonContent() } }) }, null) { managed.value = null }
    }
    renaming.value?.let { profile ->
        ProfileDialog({ Text("Rename profile") }, {
            // Edits the shared input state that the rename confirm reads.
            AppTextField(input.value, { input.value = it }, Modifier.fillMaxWidth(), label = "Profile name")
        }, { PinInputContent(viewModel, profile, input, renaming, 1)() },
            { TextButton({ renaming.value = null }, content = { with(ProfileButtonContent.CANCEL_DIALOG_BUTTON) { ButtonContent() } }) },
        ) { renaming.value = null }
    }
    settingPin.value?.let { profile ->
        ProfileDialog({ ProfileTitleContent(profile, 1)() }, { SettingsSectionContent(pin.asAny(), wrongPin, 1)() },
            { PinInputContent(viewModel, profile, pin, settingPin, 0)() },
            { TextButton({ settingPin.value = null }, content = { with(ProfileButtonContent.CANCEL_BUTTON) { ButtonContent() } }) },
        ) { settingPin.value = null }
    }
    // Delete confirms through ProfileRemoveAction with kind 1 and this dialog's state, while the
    // manage dialog's PIN removal uses kind 0.
    deleting.value?.let { profile ->
        ProfileDialog({ ProfileTitleContent(profile, 3)() }, {
            Text("Its My List, watch history and Continue Watching go with it.", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }, {
            TextButton(ProfileRemoveAction(viewModel, profile, deleting, 1), content = { with(ProfileButtonContent.DELETE_BUTTON) { ButtonContent() } })
        }, { TextButton({ deleting.value = null }, content = { with(ProfileButtonContent.CANCEL_DELETE_BUTTON) { ButtonContent() } }) }) { deleting.value = null }
    }
}

/** The dialog bodies take their fields as untyped states. */
@Suppress("UNCHECKED_CAST")
private fun MutableState<String>.asAny() = this as MutableState<Any?>

/** One of the profile dialogs: a title, a body and its buttons. */
@Composable
private fun ProfileDialog(
    title: @Composable () -> Unit,
    body: @Composable () -> Unit,
    confirm: @Composable () -> Unit,
    dismiss: (@Composable () -> Unit)?,
    onDismiss: () -> Unit,
) {
    // Positional arguments: the first is the dismiss request and the second is the confirm button.
    AlertDialog(onDismiss, confirm, dismissButton = dismiss, title = title, text = body)
}
