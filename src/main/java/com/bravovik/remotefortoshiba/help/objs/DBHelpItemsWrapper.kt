package com.bravovik.remotefortoshiba.help.objs

/**
 * The help questions of the help data file, in their order.
 */
class DBHelpItemsWrapper(val items: List<DBHelpItem>)
