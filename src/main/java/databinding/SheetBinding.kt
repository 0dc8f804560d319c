package databinding

/** Binding of the bottom choice sheet. */
typealias SheetBinding = app.ui.binding.BottomChoiceBinding
