package pelrotec

import androidx.compose.runtime.Composable
import app.navigation6.AnalyticsArgs
import app.ui.hilt.rememberNavScreenModel
import app.ui.screen.TabProvider
import app.ui.screen.TabProvider.TabConfig
import evderex.PelroTecContent
import models.TextResource
import com.telridex.app.R
import k0.w_2
import j0.a_2
import cafe.adriel.voyager.core.screen.Screen

data class PelroTecTab(
    private val args: AnalyticsArgs
) : TabProvider {
    /**
     * Built once per tab instance; the title resolves from the topics string resource.
     */
    override val config: TabConfig = TabConfig(
        index = 0,
        title = TextResource.textResource(R.string.topics),
        icon = w_2.a(a_2.a_3),
    )

    @Composable
    override fun Screen.TabContent() {
        // Uses the same screen model and factory as PelroTecVoyagerScreen, so both show
        // identical content for the same args.
        PelroTecContent(rememberNavScreenModel<PelroTecScreenModel, PelroTecScreenModel.Factory> { it.create(args) })
    }
}
