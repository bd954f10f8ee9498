/*
 * Holds short code state for the sign-in screen as flows. Both state flows start from the
 * repository's last stored code and response, so a new instance shows what was last loaded.
 * runLoader starts a ShortCodeLoader for a new code, and each mutable flow is exposed through a
 * read-only view.
 */
package app.login2;

import androidx.lifecycle.ViewModel;

import app.result.ShortCodeRepository;
import com.alrelio.diamondcore.auth.ShortCodeBody;
import com.alrelio.diamondcore.auth.ShortCodeData;
import com.alrelio.diamondcore.auth.ShortCodeResponseData;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ShortCodeViewModel extends ViewModel {
    public final ShortCodeRepository repository;
    /**
     * Mutable source for the current short code data; writers use this, and observers use
     * shortCodeFlow.
     */
    public final MutableStateFlow<ShortCodeData> shortCodeState;
    public final StateFlow<ShortCodeData> shortCodeFlow;
    /**
     * Latest short code response data, exposed read-only through expirationFlow.
     */
    public final MutableStateFlow<ShortCodeResponseData> expirationState;
    public final StateFlow<ShortCodeResponseData> expirationFlow;
    public final MutableSharedFlow<String> eventsState;
    public final SharedFlow<String> eventsFlow;

    public ShortCodeViewModel(ShortCodeRepository repository) {
        this.repository = repository;
        this.shortCodeState = StateFlowKt.MutableStateFlow(ShortCodeRepository.Companion.getLastShortCodeData());
        this.shortCodeFlow = FlowKt.asStateFlow(this.shortCodeState);
        this.expirationState = StateFlowKt.MutableStateFlow(ShortCodeRepository.Companion.getLastResponseData());
        this.expirationFlow = FlowKt.asStateFlow(this.expirationState);
        // No replay and no buffer: an emit suspends until every subscriber has taken the value.
        // With no subscribers the value is dropped, so collectors that start late miss earlier
        // events.
        this.eventsState = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventsFlow = FlowKt.asSharedFlow(this.eventsState);
    }

    /** Requests a new short code for the body; the result arrives in shortCodeState. */
    public final void runLoader(ShortCodeBody body) {
        new ShortCodeLoader(this, body).launch();
    }
}
