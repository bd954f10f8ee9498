/*
 * Turns a JSON object into PaymentInfo and back, the same way as the offer adapter. Known names
 * are matched in any order and unknown ones are skipped. A bit mask records which fields were
 * seen, so absent ones fall back to their declared defaults through the default-argument
 * constructor.
 */
package com.alrelio.subscription.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInfo>() {
	private val options: JsonReader.Options = JsonReader.Options.of("deleted", "status", "invoiceStatus", "dunningStatus")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "deleted")
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

	@Volatile
	private var constructorRef: Constructor<PaymentInfo>? = null

	override fun toString(): String = "GeneratedJsonAdapter(PaymentInfo)"

	override fun fromJson(reader: JsonReader): PaymentInfo? {
		var deleted = false
		var status: String? = null
		var invoiceStatus: String? = null
		var dunningStatus: String? = null
		var mask = -0x01
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// deleted is a non-null Boolean, so an explicit JSON null fails with an error
				// naming the field instead of becoming false.
				0 -> { deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader); mask = mask and -2 }
				1 -> { status = stringAdapter.fromJson(reader); mask = mask and -3 }
				2 -> { invoiceStatus = stringAdapter.fromJson(reader); mask = mask and -5 }
				3 -> { dunningStatus = stringAdapter.fromJson(reader); mask = mask and -9 }
				-1 -> { reader.skipName(); reader.skipValue() }
			}
		}
		reader.endObject()
		// -0x10 means all four low bits were cleared. E.g. JSON holding only status gives -1 and
		// -3 = -3; bit 0 is still set, so the constructor below gives deleted its default of
		// false.
		if (mask == -0x10) {
			return PaymentInfo(deleted, status, invoiceStatus, dunningStatus)
		}
		// Cached after the first lookup; its parameters are the four fields, then the mask and a
		// marker passed as null.
		val ctor = constructorRef ?: PaymentInfo::class.java.getDeclaredConstructor(
			Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		return ctor.newInstance(deleted, status, invoiceStatus, dunningStatus, mask, null)
	}

	override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
		val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		// All four names are always written, with deleted written as a plain boolean.
		writer.name("deleted"); booleanAdapter.toJson(writer, v.deleted)
		writer.name("status"); stringAdapter.toJson(writer, v.status)
		writer.name("invoiceStatus"); stringAdapter.toJson(writer, v.invoiceStatus)
		writer.name("dunningStatus"); stringAdapter.toJson(writer, v.dunningStatus)
		writer.endObject()
	}
}
