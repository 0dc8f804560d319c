/*
 * ViewState wrapping a UiAction. BaseViewModel.dispatch posts it to liveState, and equality
 * requires the same UiAction reference.
 */
package app.callbacks;

public final class SimulateActionEvent extends ViewState {
	public final UiAction action;

	public SimulateActionEvent(UiAction action) {
		this.action = action;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof SimulateActionEvent)) {
			return false;
		} else {
			SimulateActionEvent it = (SimulateActionEvent) o;
			return this.action == it.action;
		}
	}

	@Override
	public final int hashCode() {
		return this.action.hashCode();
	}

	@Override
	public final String toString() {
		return "SimulateAction(action=" + this.action + ')';
	}
}
