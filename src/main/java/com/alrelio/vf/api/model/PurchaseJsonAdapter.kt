/*
 * Reads and writes Purchase objects as JSON objects for Moshi without reflecting on properties.
 * fromJson gathers each known key into a local and records in a bitmask which keys appeared. It
 * then builds the object through the primary constructor, or through the Kotlin default-arguments
 * constructor when keys were missing, so the data class defaults apply. toJson writes all nine
 * keys in a fixed order. Both directions share nested adapters created once from the supplied
 * Moshi instance.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseJsonAdapter(moshi: Moshi) : JsonAdapter<Purchase>() {
    
    /**
     * Key order here fixes the indices that selectName returns, so it must match the when branches
     * in fromJson, where titId is 0 and currentTime is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titId", "vtiId", "vhiId", 
        "vhiDate", "token", "licenseTimeLeft", "licenseStatus", "canal", 
        "currentTime")
    
    /**
     * One nullable String adapter serves all six string keys; the trailing argument names a field
     * for Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "titId")
    
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation>(), "licenseStatus")
    
    @Volatile
    private var constructorRef: Constructor<Purchase>? = null
    
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Purchase").append(')')
        }
    
    override fun fromJson(reader: JsonReader): Purchase {
        // Starts with every bit set, and each key found clears its own bit, from titId at bit 0 to
        // currentTime at bit 8, so any set bit left among the low nine marks a key absent from the
        // input.
        var result: Int = -1 
        var titId: String? = null
        var vtiId: String? = null
        var vhiId: String? = null
        var vhiDate: String? = null
        var token: String? = null
        var licenseTimeLeftInternal: String? = null
        var licenseStatus: Int? = null
        var canal: Int? = null
        var currentTime: Int? = null
        with (reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        titId = stringAdapter.fromJson(this@with)
                        result = result and 1.inv()
                    }
                    1 -> {
                        vtiId = stringAdapter.fromJson(this@with)
                        result = result and 2.inv()
                    }
                    2 -> {
                        vhiId = stringAdapter.fromJson(this@with)
                        result = result and 4.inv()
                    }
                    3 -> {
                        vhiDate = stringAdapter.fromJson(this@with)
                        result = result and 8.inv()
                    }
                    4 -> {
                        token = stringAdapter.fromJson(this@with)
                        result = result and 16.inv()
                    }
                    5 -> {
                        licenseTimeLeftInternal = stringAdapter.fromJson(this@with)
                        result = result and 32.inv()
                    }
                    6 -> {
                        licenseStatus = integerAdapter.fromJson(this@with)
                        result = result and 64.inv()
                    }
                    7 -> {
                        canal = integerAdapter.fromJson(this@with)
                        result = result and 128.inv()
                    }
                    8 -> {
                        currentTime = integerAdapter.fromJson(this@with)
                        result = result and 256.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
        }
            endObject()
        }
        // With all nine keys present, exactly bits 0 to 8 are cleared, which equals 0.inv() shl 9,
        // so the primary constructor is called directly. For example, a body missing only canal
        // keeps bit 7 set and takes the else branch, where canal gets its default of 0.
        return if (result == 0.inv() shl 9) {
            Purchase(
                titId = titId,
                vtiId = vtiId,
                vhiId = vhiId,
                vhiDate = vhiDate,
                token = token,
                licenseTimeLeftInternal = licenseTimeLeftInternal,
                licenseStatus = licenseStatus,
                canal = canal,
                currentTime = currentTime
            )
        } else {
            // The synthetic constructor takes the nine values, then the bitmask telling it which
            // parameters to replace with defaults, then a marker argument that is passed as null.
            val localConstructor = this.constructorRef ?: Purchase::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it         }
            localConstructor.newInstance(
                titId,
                vtiId,
                vhiId,
                vhiDate,
                token,
                licenseTimeLeftInternal,
                licenseStatus,
                canal,
                currentTime,
                result,
                null
            )        }
        
    }
    
    override fun toJson(writer: JsonWriter, value: Purchase?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with (writer) {
            // Keys are written in declaration order, and values go through the same shared
            // adapters used for reading.
            beginObject()
            
            name("titId")
            stringAdapter.toJson(writer, value.titId)
            
            name("vtiId")
            stringAdapter.toJson(writer, value.vtiId)
            
            name("vhiId")
            stringAdapter.toJson(writer, value.vhiId)
            
            name("vhiDate")
            stringAdapter.toJson(writer, value.vhiDate)
            
            name("token")
            stringAdapter.toJson(writer, value.token)
            
            name("licenseTimeLeft")
            stringAdapter.toJson(writer, value.licenseTimeLeftInternal)
            
            name("licenseStatus")
            integerAdapter.toJson(writer, value.licenseStatus)
            
            name("canal")
            integerAdapter.toJson(writer, value.canal)
            
            name("currentTime")
            integerAdapter.toJson(writer, value.currentTime)
            
            endObject()
        }
        
    }
}
