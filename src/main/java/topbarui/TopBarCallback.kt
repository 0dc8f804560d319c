package topbarui

import app.topbar.FeatureItem
import app.ui.binding.ContainerScreenBinding
import categories.CategoryType
import menu.MenuOption

/**
 * The screen under the top bar: it holds the floating list (binding.topBarRV) and hears which
 * category or menu option was picked.
 */
interface TopBarCallback {
    val binding: ContainerScreenBinding

    /** A tap on the actions container; item is null there. */
    fun onTopBarItemClicked(item: FeatureItem?)

    fun onCategorySelected(category: CategoryType)

    fun onMenuOptionSelected(option: MenuOption)

    /** A tap on the mic button: start a voice command. */
    fun onMicClicked()
}
