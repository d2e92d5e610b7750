/*
 * Copies each address edit into the form state and clears any error message shown for the earlier
 * value.
 */
package app.server.setup

import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel

class ServerAddressChangeHandler(private val viewModel: ServerSetupViewModel) : (String) -> Unit {
    override fun invoke(address: String) {
        viewModel.formState.value = viewModel.formState.value.copy(serverUrl = address, errorMessage = null)
    }
}
