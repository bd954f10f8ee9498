/*
 * Turns a JSON object into an OfferTemplate and back. fromJson reads the five known names in any
 * order and skips unknown ones, recording in a bit mask which fields it saw. toJson writes all
 * five names in a fixed order. When some field was absent, the object is built through the class's
 * default-argument constructor so the missing ones get their declared defaults.
 */
package com.alrelio.subscription.network

import com.alrelio.diamondcore.base.data.model.Translation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class OfferTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<OfferTemplate>() {
	/**
	 * The position of each name here is the index selectName returns in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "subscribedTeasing", "details")
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
	/**
	 * Also used for description and subscribedTeasing, since all three are List<Translation>.
	 */
	private val titleListAdapter: JsonAdapter<List<Translation>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java), emptySet(), "_title")
	private val detailsAdapter: JsonAdapter<OfferDetailsTemplate?> =
		moshi.adapter(OfferDetailsTemplate::class.java, emptySet(), "details")

	/**
	 * The default-argument constructor, looked up on first need and then cached; a race between
	 * threads only repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<OfferTemplate>? = null

	override fun toString(): String = "GeneratedJsonAdapter(OfferTemplate)"

	override fun fromJson(reader: JsonReader): OfferTemplate? {
		var id: String? = null
		var title: List<Translation>? = null
		var description: List<Translation>? = null
		var subscribedTeasing: List<Translation>? = null
		var details: OfferDetailsTemplate? = null
		// All bits start set, and each field found clears its own bit, from -2 for bit 0 (id) up
		// to -17 for bit 4 (details).
		var mask = -0x01
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> { id = stringAdapter.fromJson(reader); mask = mask and -2 }
				1 -> { title = titleListAdapter.fromJson(reader); mask = mask and -3 }
				2 -> { description = titleListAdapter.fromJson(reader); mask = mask and -5 }
				3 -> { subscribedTeasing = titleListAdapter.fromJson(reader); mask = mask and -9 }
				4 -> { details = detailsAdapter.fromJson(reader); mask = mask and -17 }
				-1 -> { reader.skipName(); reader.skipValue() }
			}
		}
		reader.endObject()
		// -0x20 means bits 0 to 4 are all clear, so every field was present. E.g. JSON with only
		// id and title leaves mask -4, and the constructor below gives the other three fields
		// their defaults.
		if (mask == -0x20) {
			return OfferTemplate(id, title, description, subscribedTeasing, details)
		}
		val ctor = constructorRef ?: OfferTemplate::class.java.getDeclaredConstructor(
			String::class.java, List::class.java, List::class.java, List::class.java, OfferDetailsTemplate::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		return ctor.newInstance(id, title, description, subscribedTeasing, details, mask, null)
	}

	override fun toJson(writer: JsonWriter, value: OfferTemplate?) {
		val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("id"); stringAdapter.toJson(writer, v.id)
		writer.name("title"); titleListAdapter.toJson(writer, v._title)
		writer.name("description"); titleListAdapter.toJson(writer, v._description)
		writer.name("subscribedTeasing"); titleListAdapter.toJson(writer, v._subscribedTeasing)
		writer.name("details"); detailsAdapter.toJson(writer, v.details)
		writer.endObject()
	}
}
