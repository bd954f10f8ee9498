/*
 * Models a response whose result holds metadata; the Data field has no default value, so it is
 * always passed when Data is built.
 */
package com.alrelio.diamondcore.base.network

import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MetadataServiceResponse : ServiceResponse<MetadataServiceResponse.Data>() {
    val metadata
        get() = result?.metadata

    @JsonClass(generateAdapter = true)
    data class Data(@Json(name = "metadata") val metadata: MetadataProgram?)
}
