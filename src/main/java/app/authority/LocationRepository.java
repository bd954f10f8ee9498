/*
 * Describes a location authority: it submits forms, creates orders, fetches playback and streams,
 * picks locations, verifies certificates and reports whether it is connected and ready. Most data
 * calls follow the Kotlin suspend shape, taking a Continuation and returning either the result or
 * the suspension marker. The static verifyAll fans certificate verification out to every
 * registered authority and merges their answers into a single boolean for its caller.
 */
package app.authority;

import android.content.Context;

import com.alrelio.diamondcore.base.data.model.Location;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.license.LicenseStatus;
import app.license.LicenseTimeLeftSource;

import app.feed.ui.PlaybackData;

import player.PlayerViewModel;

import app.result2.Resource;

import timber.log.Timber;

public interface LocationRepository extends BaseItemHandler {

    Object submitForm(
            final Map<String, ?> params,
            final  Continuation<? super Unit> continuation);

    Object createOrder(
            final Location location, String lang,
            String save, String profile, String input,
            final Continuation<? super Resource<? extends LicenseStatus>> continuation);

    Object fetchPlayback(
            final Location location,
            String lang,
            String types,
            final Continuation<? super Resource<? extends LicenseStatus>> continuation);

    /**
     * Returns the chosen location together with its LicenseTimeLeftSource as a Kotlin Pair.
     */
    Pair<Location, LicenseTimeLeftSource> pickNearestLocation(List<? extends Location> locations);

    Location selectLocation(List<? extends Location> locations);

    Object loadData(
            final Map<String, ?> params,
            final  Continuation<? super PlaybackData> continuation);

    /**
     * The outcome is delivered through the callback, not the return value. Setup failures surface
     * as the declared exceptions instead.
     */
    void verifyCertificates(final Context context,
                                     Function1<? super Boolean, Unit> function) throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, CertificateException;

    boolean isConnected();

    /**
     * Verifies every registered location authority and reports once, when all have answered,
     * whether any of them is available. With none registered the answer is false at once; an
     * authority whose setup throws counts as unavailable.
     */
    static void verifyAll(Context context, Function1<? super Boolean, Unit> callback) {
        Collection<LocationRepository> authorities = AuthoritiesManager.INSTANCE.getLocationAuthorities().values();
        if (authorities.isEmpty()) {
            callback.invoke(false);
            return;
        }
        // One count per authority. The merged answer is sent only when the last one has answered,
        // in whatever order the answers come and whatever thread they come from.
        AtomicInteger pending = new AtomicInteger(authorities.size());
        AtomicBoolean available = new AtomicBoolean(false);
        // Example with three authorities answering false, true, false: available becomes true at
        // the second answer, and the third answer brings pending to 0, so callback gets true
        // exactly then.
        Function1<Boolean, Unit> onVerified = verified -> {
            if (verified) {
                available.set(true);
            }
            if (pending.decrementAndGet() == 0) {
                callback.invoke(available.get());
            }
            return Unit.INSTANCE;
        };
        for (LocationRepository authority : authorities) {
            try {
                authority.verifyCertificates(context, onVerified);
            } catch (Exception e) {
                Timber.e(e);
                // A thrown authority still counts down here; without this, pending would never
                // reach 0 and the caller would never hear back.
                onVerified.invoke(false);
            }
        }
    }

    void reload();

    boolean isReady();

    String getSessionToken();

    Object fetchStream(Location location, String token,
                                 boolean liveWindowNeeded, PlayerViewModel.PlaybackTarget source, Continuation<? super PlaybackData> continuation);
}
