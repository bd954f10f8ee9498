package errors

import app.result2.HttpError
import app.result2.Resource
import com.alrelio.vf.api.model.Error

/**
 * The VOD store's error body behind a failed request: the [Error] the store client parsed from
 * the HTTP error's body; null for a success or a failure without one.
 */
fun Resource<*>.errorOf(): Error? = ((this as? Resource.Error)?.exception as? HttpError)?.cause as? Error
