/*
 * Base for condition-driven state machines: holds the ordered transitions, the listener and the
 * current state, which starts at ProvisioningStateMachine.STOPPED. Subclasses keep their own
 * condition set, call findTransition to pick the next move, then update state and notify the
 * listener themselves. State and Condition are value types compared by their fields.
 */
package statemachine;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class StateMachine {
    public final StateMachine.StateListener listener;
    /**
     * Public and written by subclasses; this class reads it only in findTransition.
     */
    public StateMachine.State state;
    public final Collection<Transition> transitions;

    public static class Transition {
        /**
         * All of these must be present for a match; an empty set would match from its source state
         * at once.
         */
        public final Set<StateMachine.Condition> conditions;
        public final StateMachine.State from;
        public final StateMachine.State to;

        public Transition(StateMachine.State state, Set<StateMachine.Condition> hashSet, StateMachine.State state2) {
            this.from = state;
            this.conditions = hashSet;
            this.to = state2;
        }
    }

    public interface StateListener {
        void onStateChanged(StateMachine.State state);
    }

    public static final class State implements Comparable {
        public final String name;
        public final Integer value;

        public State(String str, Integer num) {
            this.name = str;
            this.value = num;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StateMachine.State)) {
                return false;
            }
            StateMachine.State state = (StateMachine.State) obj;
            if (!Objects.equals(this.name, state.name)) {
                return false;
            }
            return Objects.equals(this.value, state.value);
        }

        public int hashCode() {
            String str = this.name;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            Integer num = this.value;
            if (num != null) {
                i = num.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "State(mState=" + this.name + ", mValue=" + this.value + ")";
        }

        /**
         * Orders by value only, ignoring name: REGISTERED (3) sorts before LOADED_PHASE_0 (4);
         * both values must be non-null.
         */
        public int compareTo(Object obj) {
            StateMachine.State state2 = (StateMachine.State) obj;
            Integer num = this.value;
            int intValue = num.intValue();
            Integer num2 = state2.value;
            return Integer.compare(intValue, num2.intValue());
        }
    }

    public static final class Condition {
        public final String condition;

        public Condition(String str) {
            this.condition = str;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StateMachine.Condition)) {
                return false;
            }
            return Objects.equals(this.condition, ((StateMachine.Condition) obj).condition);
        }

        public int hashCode() {
            // Requires a non-null string, while equals tolerates null.
            return this.condition.hashCode();
        }

        public String toString() {
            return "Condition(condition=" + this.condition + ")";
        }
    }

    public StateMachine(Collection collection, StateListener stateListener) {
        // Reading this constant runs ProvisioningStateMachine's static initializer if it has not
        // run yet.
        State state = ProvisioningStateMachine.STOPPED;
        this.transitions = collection;
        this.listener = stateListener;
        this.state = state;
    }

    /**
     * Example: in REGISTERED with set {DMS_SETTINGS_RECEIVED, CHANNEL_LIST_RECEIVED,
     * PLATFORM_API_ENDPOINTS_RECEIVED, VOD_INSTALLED}, the intersection with
     * REGISTERED_TO_LOADED_PHASE_0's three conditions equals them, so that transition is returned;
     * extra conditions never block a match.
     */
    public final Transition findTransition(Set<Condition> set) {
        Transition transition;
        Iterator<Transition> it = this.transitions.iterator();
        while (true) {
            if (it.hasNext()) {
                transition = it.next();
                // first transition from the current state whose conditions are all present in the set
                if (Objects.equals(transition.from, this.state) && Objects.equals(CollectionsKt.intersect(set, transition.conditions), transition.conditions)) {
                    break;
                }
            } else {
                transition = null;
                break;
            }
        }
        // A match leading back to the current state counts as none, so callers do not notify for a
        // state already held.
        if (transition == null || Objects.equals(transition.to, this.state)) {
            return null;
        }
        return transition;
    }
}
