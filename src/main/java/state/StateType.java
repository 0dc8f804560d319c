package state;

/** States of a StateMachine. */
public enum StateType {
    Initial,
    Active
}
