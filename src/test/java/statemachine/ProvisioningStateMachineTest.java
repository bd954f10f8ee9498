/*
 * Feeds conditions to a ProvisioningStateMachine through onCondition and checks its state field
 * after each step. Each state change goes to the listener given at construction, here
 * changes::add, so changes records the sequence of entered states. JUnit creates a new instance
 * per test, so each test starts with a fresh machine and an empty list.
 */
package statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The provisioning flow that decides between the login screen and home at start (J1). */
public class ProvisioningStateMachineTest {

    private final List<StateMachine.State> changes = new ArrayList<>();
    /**
     * The list lets the first test check the exact order REGISTERED, LOADED_PHASE_0,
     * LOADED_PHASE_1, with no state reported twice.
     */
    private final ProvisioningStateMachine machine = new ProvisioningStateMachine(changes::add);

    @Test
    public void registeredDeviceLoadsThroughBothPhases() {
        machine.onCondition(ProvisioningStateMachine.DEVICE_REGISTERED);
        machine.onCondition(ProvisioningStateMachine.DMS_SETTINGS_RECEIVED);
        machine.onCondition(ProvisioningStateMachine.CHANNEL_LIST_RECEIVED);
        // Three conditions reach REGISTERED. PLATFORM_API_ENDPOINTS_RECEIVED then completes phase
        // 0.
        assertEquals(ProvisioningStateMachine.REGISTERED, machine.state);
        machine.onCondition(ProvisioningStateMachine.PLATFORM_API_ENDPOINTS_RECEIVED);
        assertEquals(ProvisioningStateMachine.LOADED_PHASE_0, machine.state);

        // Phase 1 needs the six other conditions too; the phase 0 ones are kept.
        machine.onCondition(ProvisioningStateMachine.PLATFORM_DEFAULT_CONFIG_RECEIVED);
        machine.onCondition(ProvisioningStateMachine.PLATFORM_COMMERCIAL_OFFERS);
        machine.onCondition(ProvisioningStateMachine.PLATFORM_RIGHTS_DEFAULT);
        machine.onCondition(ProvisioningStateMachine.PLATFORM_RIGHTS_USER);
        machine.onCondition(ProvisioningStateMachine.VOD_INSTALLED);
        // After five of the six phase 1 conditions the state is still LOADED_PHASE_0. Only the
        // sixth, CHANNELS_METADATA_RECEIVED, moves it to LOADED_PHASE_1.
        assertEquals(ProvisioningStateMachine.LOADED_PHASE_0, machine.state);
        machine.onCondition(ProvisioningStateMachine.CHANNELS_METADATA_RECEIVED);

        assertEquals(ProvisioningStateMachine.LOADED_PHASE_1, machine.state);
        assertEquals(List.of(ProvisioningStateMachine.REGISTERED, ProvisioningStateMachine.LOADED_PHASE_0,
                ProvisioningStateMachine.LOADED_PHASE_1), changes);
    }

    @Test
    public void unconfiguredDeviceGoesToLoginAndLosingRegistrationWinsOverLoading() {
        machine.onCondition(ProvisioningStateMachine.DEVICE_NOT_CONFIGURED);
        assertEquals(ProvisioningStateMachine.UNCONFIGURED, machine.state);
        // DEVICE_NOT_REGISTERED moves the machine from UNCONFIGURED to UNREGISTERED.
        machine.onCondition(ProvisioningStateMachine.DEVICE_NOT_REGISTERED);
        assertEquals(ProvisioningStateMachine.UNREGISTERED, machine.state);

        machine.onCondition(ProvisioningStateMachine.DEVICE_REGISTERED);
        machine.onCondition(ProvisioningStateMachine.DMS_SETTINGS_RECEIVED);
        machine.onCondition(ProvisioningStateMachine.CHANNEL_LIST_RECEIVED);
        // Sent after three loading conditions, losing registration takes precedence, and the state
        // returns to UNREGISTERED instead of advancing.
        machine.onCondition(ProvisioningStateMachine.DEVICE_NOT_REGISTERED);
        assertEquals(ProvisioningStateMachine.UNREGISTERED, machine.state);
        // The clearing transition dropped the loading conditions collected before it.
        assertNull(machine.findTransition(machine.conditions));
    }
}
