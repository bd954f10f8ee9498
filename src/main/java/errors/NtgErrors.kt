package errors

import app.result2.HttpError
import app.result2.Result
import com.alrelio.diamondcore.base.network.NtgError

/**
 * The [NtgError] that the service sent with a failed call: the parsed error body that the service
 * providers attach as the [HttpError]'s cause. Null for a success, a non-HTTP failure or an error
 * body that could not be read.
 */
fun Result<*>?.toNtgError(): NtgError? =
    ((this as? Result.Failure<*>)?.exception as? HttpError)?.cause as? NtgError
