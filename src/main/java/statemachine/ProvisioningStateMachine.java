/*
 * Tracks device provisioning as a condition-driven state machine: callers report conditions one at
 * a time, and each report may move the machine along ten fixed transitions, starting from STOPPED.
 * Conditions accumulate in a set until a transition out of the current state finds all of its own
 * conditions there. Most transitions empty the set when they fire; the two loading ones keep it.
 * The listener hears each new state after the lock is released.
 */
package statemachine;

import kotlin.collections.CollectionsKt;

import java.util.HashSet;
import java.util.Set;

public final class ProvisioningStateMachine extends StateMachine {
    public static final Companion companion = new Companion();
    public static final StateMachine.Condition PLATFORM_DEFAULT_CONFIG_RECEIVED;
    public static final StateMachine.Condition CHANNEL_LIST_RECEIVED;
    public static final StateMachine.State REGISTERED;
    public static final StateMachine.Condition DMS_SETTINGS_RECEIVED;
    public static final ConditionalTransition REGISTERED_TO_UNREGISTERED;
    public static final StateMachine.State UNCONFIGURED;
    public static final StateMachine.State STOPPED;
    public static final StateMachine.State UNREGISTERED;
    public static final ConditionalTransition STOPPED_TO_UNREGISTERED;
    public static final ConditionalTransition REGISTERED_TO_LOADED_PHASE_0;
    public static final StateMachine.Condition DEVICE_REGISTERED;
    public static final StateMachine.State LOADED_PHASE_0;
    public static final StateMachine.Condition DEVICE_NOT_CONFIGURED;
    public static final StateMachine.Condition DEVICE_NOT_REGISTERED;
    public static final StateMachine.Condition PLATFORM_COMMERCIAL_OFFERS;
    public static final ConditionalTransition LOADED_PHASE_0_TO_LOADED_PHASE_1;
    public static final StateMachine.Condition PLATFORM_API_ENDPOINTS_RECEIVED;
    public static final ConditionalTransition UNREGISTERED_TO_REGISTERED;
    public static final ConditionalTransition UNCONFIGURED_TO_UNREGISTERED;
    public static final StateMachine.State LOADED_PHASE_1;
    public static final StateMachine.Condition CHANNELS_METADATA_RECEIVED;
    public static final StateMachine.Condition PLATFORM_RIGHTS_USER;
    public static final StateMachine.Condition VOD_INSTALLED;
    public static final StateMachine.Condition PLATFORM_RIGHTS_DEFAULT;
    public static final ConditionalTransition STOPPED_TO_REGISTERED;
    public static final ConditionalTransition UNCONFIGURED_TO_REGISTERED;
    public static final ConditionalTransition STOPPED_TO_UNCONFIGURED;
    public static final ConditionalTransition LOADED_PHASE_0_TO_UNREGISTERED;
    /**
     * Conditions reported since the last clearing transition, guarded by its own monitor in
     * onCondition; duplicates collapse because Condition equality is by string.
     */
    public final HashSet conditions;

    /**
     * onCondition casts every found transition to this type, so the machine must be built only
     * from these.
     */
    public static final class ConditionalTransition extends StateMachine.Transition {
        // when set, the collected conditions are dropped once this transition fires
        public final boolean clearsConditions;

        public ConditionalTransition(StateMachine.State state, Set<StateMachine.Condition> set, StateMachine.State state2, boolean z) {
            super(state, set, state2);
            this.clearsConditions = z;
        }
    }

    public static final class Companion {}

    static {
        // The numbers order the states for compareTo, from STOPPED at 0 to LOADED_PHASE_1 at 5.
        STOPPED = new StateMachine.State("STOPPED", 0);
        UNCONFIGURED = new StateMachine.State("UNCONFIGURED", 1);
        UNREGISTERED = new StateMachine.State("UNREGISTERED", 2);
        REGISTERED = new StateMachine.State("REGISTERED", 3);
        LOADED_PHASE_0 = new StateMachine.State("LOADED_PHASE_0", 4);
        LOADED_PHASE_1 = new StateMachine.State("LOADED_PHASE_1", 5);
        // Equality goes by the string, not the field name: a caller building its own Condition
        // must use the same text, e.g. VOD_INSTALL_INSTALLED for VOD_INSTALLED.
        DEVICE_NOT_CONFIGURED = new StateMachine.Condition("CONDITION_DEVICE_NOT_CONFIGURED");
        DEVICE_NOT_REGISTERED = new StateMachine.Condition("CONDITION_DEVICE_NOT_REGISTERED");
        DEVICE_REGISTERED = new StateMachine.Condition("DEVICE_REGISTERED");
        DMS_SETTINGS_RECEIVED = new StateMachine.Condition("DMS_SETTINGS_RECEIVED");
        CHANNEL_LIST_RECEIVED = new StateMachine.Condition("CHANNEL_LIST_RECEIVED");
        CHANNELS_METADATA_RECEIVED = new StateMachine.Condition("CONDITION_CHANNELS_METADATA_RECEIVED");
        PLATFORM_API_ENDPOINTS_RECEIVED = new StateMachine.Condition("PLATFORM_API_ENDPOINTS_RECEIVED");
        PLATFORM_DEFAULT_CONFIG_RECEIVED = new StateMachine.Condition("PLATFORM_DEFAULT_CONFIG_RECEIVED");
        VOD_INSTALLED = new StateMachine.Condition("VOD_INSTALL_INSTALLED");
        PLATFORM_COMMERCIAL_OFFERS = new StateMachine.Condition("PLATFORM_RIGHTS_COMMERCIAL_OFFERS");
        PLATFORM_RIGHTS_DEFAULT = new StateMachine.Condition("PLATFORM_RIGHTS_DEFAULT");
        PLATFORM_RIGHTS_USER = new StateMachine.Condition("PLATFORM_RIGHTS_USER");
        // Every transition on a device condition fires on that single condition and clears the
        // set, so anything reported before reaching REGISTERED is dropped at that point and must
        // be reported again.
        HashSet hashSet = new HashSet(CollectionsKt.listOf(DEVICE_NOT_CONFIGURED));
        STOPPED_TO_UNCONFIGURED = new ConditionalTransition(STOPPED, hashSet, UNCONFIGURED, true);
        HashSet hashSet2 = new HashSet(CollectionsKt.listOf(DEVICE_NOT_REGISTERED));
        STOPPED_TO_UNREGISTERED = new ConditionalTransition(STOPPED, hashSet2, UNREGISTERED, true);
        HashSet hashSet3 = new HashSet(CollectionsKt.listOf(DEVICE_REGISTERED));
        STOPPED_TO_REGISTERED = new ConditionalTransition(STOPPED, hashSet3, REGISTERED, true);
        HashSet hashSet4 = new HashSet(CollectionsKt.listOf(DEVICE_NOT_REGISTERED));
        UNCONFIGURED_TO_UNREGISTERED = new ConditionalTransition(UNCONFIGURED, hashSet4, UNREGISTERED, true);
        HashSet hashSet5 = new HashSet(CollectionsKt.listOf(DEVICE_REGISTERED));
        UNCONFIGURED_TO_REGISTERED = new ConditionalTransition(UNCONFIGURED, hashSet5, REGISTERED, true);
        HashSet hashSet6 = new HashSet(CollectionsKt.listOf(DEVICE_REGISTERED));
        UNREGISTERED_TO_REGISTERED = new ConditionalTransition(UNREGISTERED, hashSet6, REGISTERED, true);
        HashSet hashSet7 = new HashSet(CollectionsKt.listOf(DEVICE_NOT_REGISTERED));
        REGISTERED_TO_UNREGISTERED = new ConditionalTransition(REGISTERED, hashSet7, UNREGISTERED, true);
        // The three may arrive in any order; since the set is kept, they already cover part of the
        // LOADED_PHASE_1 requirement.
        HashSet hashSet8 = new HashSet(CollectionsKt.listOf(new StateMachine.Condition[]{DMS_SETTINGS_RECEIVED, CHANNEL_LIST_RECEIVED, PLATFORM_API_ENDPOINTS_RECEIVED}));
        REGISTERED_TO_LOADED_PHASE_0 = new ConditionalTransition(REGISTERED, hashSet8, LOADED_PHASE_0, false);
        HashSet hashSet9 = new HashSet(CollectionsKt.listOf(DEVICE_NOT_REGISTERED));
        LOADED_PHASE_0_TO_UNREGISTERED = new ConditionalTransition(LOADED_PHASE_0, hashSet9, UNREGISTERED, true);
        // Example: entering LOADED_PHASE_0 with the three loading conditions, the six others
        // arriving completes this set and reaches LOADED_PHASE_1, which has no outgoing
        // transition, so later reports only accumulate.
        HashSet hashSet10 = new HashSet(CollectionsKt.listOf(new StateMachine.Condition[]{DMS_SETTINGS_RECEIVED, CHANNEL_LIST_RECEIVED, CHANNELS_METADATA_RECEIVED, PLATFORM_API_ENDPOINTS_RECEIVED, PLATFORM_DEFAULT_CONFIG_RECEIVED, PLATFORM_COMMERCIAL_OFFERS, PLATFORM_RIGHTS_DEFAULT, PLATFORM_RIGHTS_USER, VOD_INSTALLED}));
        LOADED_PHASE_0_TO_LOADED_PHASE_1 = new ConditionalTransition(LOADED_PHASE_0, hashSet10, LOADED_PHASE_1, false);
    }

    public ProvisioningStateMachine(StateMachine.StateListener stateListener) {
        // findTransition returns the first match, so if several transitions from one state are
        // satisfied, the earlier listed wins.
        super(CollectionsKt.listOf(new ConditionalTransition[]{STOPPED_TO_UNCONFIGURED, STOPPED_TO_UNREGISTERED, STOPPED_TO_REGISTERED, UNCONFIGURED_TO_REGISTERED, UNCONFIGURED_TO_UNREGISTERED, UNREGISTERED_TO_REGISTERED, REGISTERED_TO_UNREGISTERED, REGISTERED_TO_LOADED_PHASE_0, LOADED_PHASE_0_TO_UNREGISTERED, LOADED_PHASE_0_TO_LOADED_PHASE_1}), (StateMachine.StateListener) stateListener);
        this.conditions = new HashSet();
    }

    /**
     * Example: in REGISTERED, reporting DMS_SETTINGS_RECEIVED then CHANNEL_LIST_RECEIVED finds
     * nothing and returns silently; PLATFORM_API_ENDPOINTS_RECEIVED completes the set, moves to
     * LOADED_PHASE_0 and calls the listener once.
     */
    public final void onCondition(StateMachine.Condition condition) {
        StateMachine.State state;
        // Add, search and state change share one lock, so concurrent onCondition calls cannot both
        // consume the same set.
        synchronized (this.conditions) {
            this.conditions.add(condition);
            StateMachine.Transition findTransition = findTransition(this.conditions);
            if (findTransition == null) {
                state = null;
            } else {
                if (((ConditionalTransition) findTransition).clearsConditions) {
                    this.conditions.clear();
                }
                this.state = findTransition.to;
                state = findTransition.to;
            }
        }
        if (state == null) {
            return;
        }
        // Called outside the lock, so a slow listener does not hold up other reporters; by then
        // another call may already have moved the state.
        this.listener.onStateChanged(state);
    }
}
