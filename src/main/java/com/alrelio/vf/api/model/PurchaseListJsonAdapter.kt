/*
 * Converts a PurchaseList to and from a JSON object with a single purchases key. fromJson hands
 * the array to a List<Purchase> adapter obtained from Moshi and uses a one-bit mask to track
 * whether the key was seen. It then picks the primary or the default-arguments constructor the
 * same way the Purchase adapter does. toJson writes the list back under the same key.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseListJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseList>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("purchases")
    
    private val purchasesAdapter: JsonAdapter<List<Purchase>?> = moshi.adapter<List<Purchase>?>(Types.newParameterizedType(List::class.java, Purchase::class.java), emptySet<Annotation>(), "purchases")
    
    @Volatile
    private var constructorRef: Constructor<PurchaseList>? = null
    
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("PurchaseList").append(')')
        }
    
    override fun fromJson(reader: JsonReader): PurchaseList {
        // Bit 0 is cleared whenever purchases appears, even with a JSON null value, so an explicit
        // null stays null instead of becoming the default empty list.
        var result: Int = -1 
        var purchases: List<Purchase>? = null
        with (reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        purchases = purchasesAdapter.fromJson(this@with)
                        result = result and 1.inv()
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
        return if (result == 0.inv() shl 1) {
            PurchaseList(
                purchases = purchases
            )
        } else {
            // When the key is absent, bit 0 stays set and result is still -1, so the synthetic
            // constructor substitutes emptyList() for purchases.
            val localConstructor = this.constructorRef ?: PurchaseList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it         }
            localConstructor.newInstance(
                purchases,
                result,
                null
            )        }
        
    }
    
    override fun toJson(writer: JsonWriter, value: PurchaseList?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with (writer) {
            beginObject()
            
            name("purchases")
            purchasesAdapter.toJson(writer, value.purchases)
            
            endObject()
        }
        
    }
}
