package app.ui.list

/**
 * The sheet that owns a StringListAdapter; the adapter runs the sheet's row hook for each bound
 * row.
 */
interface ListSheetHost
