package app.evtavan

import app.ui2.BaseScreen
import categories.CategoryType
import com.bravovik.remotefortoshiba.startup.RootActivity

// The names ClosureFunction gives members of other classes.

/** Case 8, configuration missing: startup goes on with its connectivity check (JOBS.md §1). */
fun RootActivity.showFragmentLoadingLogin() = handleConnectivity()

/** Case 8, configuration complete: startup goes on with its connectivity check. */
fun RootActivity.marketDontShowCellFragment() = handleConnectivity()

/** Case 6: the screen opens a source category; EXTERNAL_TV asks which TV remote serves the TV keys. */
fun BaseScreen.selectSource(source: CategoryType) =
    if (source == CategoryType.EXTERNAL_TV) remote.ir.ExternalTvRemote.choose(this) else openCategory(source)
