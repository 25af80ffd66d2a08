/*
 * Defines five marker objects: registration, completion, cancellation, no result and a parameter
 * clause. Each is a separate PropsCallback built with the same first argument and its own label,
 * so no two markers share identity.
 */
package select;

public abstract class FlowStates {
    public static final props.PropsCallback noResult;
    public static final props.PropsCallback paramClause0;
    public static final props.PropsCallback stateCancelled;
    public static final props.PropsCallback stateCompleted;
    public static final props.PropsCallback stateReg;

    static {
        props.PropsCallback registered = new props.PropsCallback(28, "STATE_REG");
        stateReg = registered;
        props.PropsCallback completed = new props.PropsCallback(28, "STATE_COMPLETED");
        stateCompleted = completed;
        props.PropsCallback cancelled = new props.PropsCallback(28, "STATE_CANCELLED");
        stateCancelled = cancelled;
        noResult = new props.PropsCallback(28, "NO_RESULT");
        paramClause0 = new props.PropsCallback(28, "PARAM_CLAUSE_0");
    }
}
