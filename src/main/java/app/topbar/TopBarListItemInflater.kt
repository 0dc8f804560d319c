/*
 * Exposes TopBarListItemBinding's inflate function as a reusable inflater value.
 */
package app.topbar

import app.ui.binding.TopBarListItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup

inline val TopBarListItemInflater: (LayoutInflater, ViewGroup?, Boolean) -> TopBarListItemBinding
    get() = TopBarListItemBinding::inflate
