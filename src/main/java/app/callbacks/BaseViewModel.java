/*
 * Abstract base for view models. init stores the activity Context and the CoroutineScope. dispatch
 * posts UI actions into liveState, which observers read as ViewState values.
 */
package app.callbacks;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

import state.AppState;

import remoteconfig.j_2;

public abstract class BaseViewModel extends AppState {

	public Context context;
	public CoroutineScope scope;

	public MutableLiveData<ViewState> liveState;

	/**
	 * Java form of a suspending function: the caller passes the Continuation and may get
	 * COROUTINE_SUSPENDED back.
	 */
	public abstract Object handleAction(kotlin.coroutines.Continuation continuation);

	public final void init(Context activityContext, CoroutineScope scope) {
		j_2.w(activityContext, "activityContext");
		j_2.w(scope, "scope");

		System.out.println("Setting risky props: " + activityContext);

		this.context = activityContext;
		this.scope = scope;
	}

	/**
	 * posts the action to the live state as a {@link SimulateActionEvent}
	 *
	 * @param action action
	 */
	public final void dispatch(UiAction action) {
		// liveState must be assigned before the first dispatch; postValue accepts calls from any
		// thread.
		liveState.postValue(new SimulateActionEvent(action));
	}

}
