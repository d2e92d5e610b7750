/*
 * Holds the arguments of one of two screens and draws that screen from Content. The private
 * primary constructor only records the kind. Each public constructor fixes the kind, 0 for the
 * category groups screen and 1 for settings, and fills only that screen's fields. Content switches
 * on the same kind, so it reads only fields that were set.
 */
package app.flix.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import app.settings.ui.SettingsScreen
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

// Renders either the Flix screen (kind 0) or the settings screen (kind 1) with the captured arguments.
@Suppress("FunctionName")
private class ScreenContent3 private constructor(private val kind: Int) {
    /**
     * Fields for kind 0 are lateinit and stay unset in a settings instance; reading one there
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onDismiss: Function0<Unit>
    private lateinit var items: List<Any?>
    /**
     * sortOrder and secondaryFlow share the type W2.d0_2 and are passed to the groups screen in
     * that order, so the compiler cannot catch the two being swapped.
     */
    private lateinit var sortOrder: W2.d0_2
    private lateinit var viewModel: FlixViewModel
    private lateinit var onFirstAction: Function1<Any?, Unit>
    private lateinit var onSecondAction: Function1<Any?, Unit>
    private lateinit var onThirdAction: Function1<Any?, Unit>
    private lateinit var filters: Map<Any?, Any?>
    private lateinit var secondaryFlow: W2.d0_2
    private lateinit var selectedIds: Set<Any?>
    private lateinit var title: String
    private lateinit var subtitle: String

    /**
     * Settings callbacks are likewise lateinit and stay unset in a kind 0 instance. The ten
     * actions share one type, so only their positions tie each one to its slot in SettingsScreen.
     */
    private lateinit var firstSettingsAction: Function0<Unit>
    private lateinit var secondSettingsAction: Function0<Unit>
    private lateinit var thirdSettingsAction: Function0<Unit>
    private lateinit var fourthSettingsAction: Function0<Unit>
    private lateinit var fifthSettingsAction: Function0<Unit>
    private lateinit var sixthSettingsAction: Function0<Unit>
    private lateinit var seventhSettingsAction: Function0<Unit>
    private lateinit var eighthSettingsAction: Function0<Unit>
    private lateinit var ninthSettingsAction: Function0<Unit>
    /**
     * Nullable, so it cannot be lateinit. It starts as null and keeps that value unless the
     * settings constructor passes a Uri.
     */
    private var settingsUri: Uri? = null
    private lateinit var tenthSettingsAction: Function0<Unit>
    private lateinit var settingsViewModel: SettingsViewModel

    /**
     * Settings constructor: it delegates to this(1) first, so kind is set before the fields are
     * assigned.
     */
    constructor(
        firstSettingsAction: Function0<Unit>,
        secondSettingsAction: Function0<Unit>,
        thirdSettingsAction: Function0<Unit>,
        fourthSettingsAction: Function0<Unit>,
        fifthSettingsAction: Function0<Unit>,
        sixthSettingsAction: Function0<Unit>,
        seventhSettingsAction: Function0<Unit>,
        eighthSettingsAction: Function0<Unit>,
        ninthSettingsAction: Function0<Unit>,
        settingsUri: Uri?,
        tenthSettingsAction: Function0<Unit>,
        settingsViewModel: SettingsViewModel,
    ) : this(1) {
        this.firstSettingsAction = firstSettingsAction
        this.secondSettingsAction = secondSettingsAction
        this.thirdSettingsAction = thirdSettingsAction
        this.fourthSettingsAction = fourthSettingsAction
        this.fifthSettingsAction = fifthSettingsAction
        this.sixthSettingsAction = sixthSettingsAction
        this.seventhSettingsAction = seventhSettingsAction
        this.eighthSettingsAction = eighthSettingsAction
        this.ninthSettingsAction = ninthSettingsAction
        this.settingsUri = settingsUri
        this.tenthSettingsAction = tenthSettingsAction
        this.settingsViewModel = settingsViewModel
    }

    /**
     * Groups-screen constructor: it delegates to this(0), then assigns all twelve of its fields,
     * leaving the settings fields unset and settingsUri null.
     */
    constructor(
        items: List<Any?>,
        sortOrder: W2.d0_2,
        viewModel: FlixViewModel,
        onFirstAction: Function1<Any?, Unit>,
        onSecondAction: Function1<Any?, Unit>,
        onThirdAction: Function1<Any?, Unit>,
        filters: Map<Any?, Any?>,
        secondaryFlow: W2.d0_2,
        selectedIds: Set<Any?>,
        title: String,
        subtitle: String,
        onDismiss: Function0<Unit>,
    ) : this(0) {
        this.items = items
        this.sortOrder = sortOrder
        this.viewModel = viewModel
        this.onFirstAction = onFirstAction
        this.onSecondAction = onSecondAction
        this.onThirdAction = onThirdAction
        this.filters = filters
        this.secondaryFlow = secondaryFlow
        this.selectedIds = selectedIds
        this.title = title
        this.subtitle = subtitle
        this.onDismiss = onDismiss
    }

    /**
     * Any kind other than 0 takes the settings branch. Because the constructors produce only 0 or
     * 1, that branch always has its fields set.
     */
    @Composable
    fun Content() {
        when (kind) {
            0 -> CategoryGroupsScreen(
                items,
                sortOrder,
                viewModel,
                onFirstAction,
                onSecondAction,
                onThirdAction,
                filters,
                secondaryFlow,
                selectedIds,
                title,
                subtitle,
                onDismiss
            )

            else -> SettingsScreen(
                firstSettingsAction,
                secondSettingsAction,
                thirdSettingsAction,
                fourthSettingsAction,
                fifthSettingsAction,
                sixthSettingsAction,
                seventhSettingsAction,
                eighthSettingsAction,
                ninthSettingsAction,
                settingsUri,
                tenthSettingsAction,
                settingsViewModel
            )
        }
    }
}
