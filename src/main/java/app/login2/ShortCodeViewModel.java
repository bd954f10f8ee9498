package app.login2;

import androidx.lifecycle.ViewModel;

import app.flow.MutableSharedFlow;
import app.flow.MutableStateFlow;
import app.flow.SharedFlow;
import app.flow.SharedFlowBase;
import app.flow.StateFlow;
import app.flow.StateFlowBase;
import app.result.ShortCodeRepository;
import db.StateFlowFactory;
import v4.SharedFlowFactory;

/**
 * Holds the short-code state, the last response and one-off events, each as a mutable flow plus a
 * read-only view of it.
 */
public final class ShortCodeViewModel extends ViewModel {
    public final ShortCodeRepository repository;
    public final MutableStateFlow shortCodeState;
    public final StateFlow shortCodeFlow;
    public final MutableStateFlow expirationState;
    public final StateFlow expirationFlow;
    public final MutableSharedFlow eventsState;
    public final SharedFlow eventsFlow;

    public ShortCodeViewModel(ShortCodeRepository repository) {
        this.repository = repository;
        // Seeded from the repository's static last values, so a new view model starts from
        // whatever code and response were last cached, possibly null.
        StateFlowBase shortCodeBase = StateFlowFactory.create(ShortCodeRepository.lastShortCodeData);
        this.shortCodeState = (MutableStateFlow) shortCodeBase;
        // The read-only wrapper shares its base flow with the mutable field, so writes to one are
        // seen through the other.
        this.shortCodeFlow = new StateFlow<>(shortCodeBase);
        StateFlowBase expirationBase = StateFlowFactory.create(ShortCodeRepository.lastResponseData);
        this.expirationState = (MutableStateFlow) expirationBase;
        this.expirationFlow = new StateFlow<>(expirationBase);
        SharedFlowBase eventsBase = SharedFlowFactory.createDefault(0, null, 7);
        this.eventsState = (MutableSharedFlow) eventsBase;
        this.eventsFlow = new SharedFlow<>(eventsBase);
    }
}
