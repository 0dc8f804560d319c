package state;

/** A machine in one StateType at a time; transition moves it, with a payload. */
public class StateMachine {
    public static final int DEFAULT_MODE = 0;
    public StateType current = StateType.Active;
    public Object payload;

    public boolean isActive() {
        return current != StateType.Initial;
    }

    public void transition(StateType to, Object data) {
        current = to;
        payload = data;
    }
}
