package app.ui.list

/**
 * The view that owns a ChoiceListAdapter; the adapter runs the owner's row hook for each bound
 * row.
 */
interface ClickListener
