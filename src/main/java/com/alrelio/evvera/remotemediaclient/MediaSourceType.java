/*
 * Kinds of media source, read and written by Moshi as "live", "timeshift" or "app".
 */
package com.alrelio.evvera.remotemediaclient;

import com.squareup.moshi.Json;

public enum MediaSourceType {
    @Json(name = "live")
    LIVE,
    @Json(name = "timeshift")
    TIMESHIFT,
    @Json(name = "app")
    APP
}
