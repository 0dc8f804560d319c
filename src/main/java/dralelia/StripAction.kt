package dralelia

/**
 * The callback of the touch pad's strip view: the model that fills it and saves its items.
 */
interface StripAction
