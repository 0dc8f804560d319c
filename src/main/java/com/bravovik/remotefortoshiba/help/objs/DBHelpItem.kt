package com.bravovik.remotefortoshiba.help.objs

import app.help2.HelpItem

/**
 * A help question as the help data file holds it (list_item_title, list_item_description); the
 * screen sets its title and its one answer before showing it.
 */
class DBHelpItem(
    @JvmField val list_item_title: String,
    @JvmField val list_item_description: String,
) : HelpItem() {
    override fun getItemTitle(): String = title ?: list_item_title
}
