/*
 * Converts MetadataProgram objects to and from JSON objects with fourteen keys, passing each value
 * to a Moshi adapter that the constructor obtains once for its declared type. fromJson reads keys
 * in any order and records in a bitmask which of the fourteen were seen. When all were seen it
 * calls the MetadataProgram constructor directly. Otherwise it calls the Kotlin default-arguments
 * constructor through reflection, which fills the absent ones with their defaults. toJson writes
 * all fourteen keys in a fixed order.
 */
package com.alrelio.diamondcore.base.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetadataProgramJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataProgram>() {
  @Volatile private var constructorRef: Constructor<MetadataProgram>? = null

  /**
   * selectName returns the index of a name in this list, so the case numbers in fromJson and the
   * mask bits depend on this order: index 0 is bit 0x1 and index 13 is bit 0x2000. The JSON key
   * productionCountry fills the country property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "icon", "images",
      "productionCountry", "parentalGuidance", "releaseDate", "titles", "synopses", "genres",
      "category", "credits", "episodeOf", "trailerUrl")

  /**
   * One String adapter reads and writes id, url, icon, productionCountry and releaseDate.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val imagesAdapter: JsonAdapter<List<MetadataProgram.Image?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MetadataProgram.Image::class.java), emptySet(), "images")

  private val parentalGuidanceAdapter: JsonAdapter<ParentalGuidance> =
      moshi.adapter(ParentalGuidance::class.java, emptySet(), "parentalGuidance")

  /**
   * Also used for synopses, which has the same List<Translation> type.
   */
  private val titlesAdapter: JsonAdapter<List<Translation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java),
      emptySet(), "titles")

  private val genresAdapter: JsonAdapter<Translation2> =
      moshi.adapter(Translation2::class.java, emptySet(), "genres")

  private val categoryAdapter: JsonAdapter<Translation> =
      moshi.adapter(Translation::class.java, emptySet(), "category")

  private val creditsAdapter: JsonAdapter<List<Credit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Credit::class.java), emptySet(),
      "credits")

  private val episodeOfAdapter: JsonAdapter<MetadataProgram.EpisodeOf> =
      moshi.adapter(MetadataProgram.EpisodeOf::class.java, emptySet(), "episodeOf")

  private val trailerUrlAdapter: JsonAdapter<PlaybackUrl> =
      moshi.adapter(PlaybackUrl::class.java, emptySet(), "trailerUrl")

  override fun toString(): String = "GeneratedJsonAdapter(MetadataProgram)"

  override fun fromJson(reader: JsonReader): MetadataProgram {
    reader.beginObject()
    // Bits still set mark constructor arguments that keep their default value
    var mask0 = -1
    var id: String? = null
    var url: String? = null
    var icon: String? = null
    var images: List<MetadataProgram.Image?>? = null
    var productionCountry: String? = null
    var parentalGuidance: ParentalGuidance? = null
    var releaseDate: String? = null
    var titles: List<Translation>? = null
    var synopses: List<Translation>? = null
    var genres: Translation2? = null
    var category: Translation? = null
    var credits: List<Credit>? = null
    var episodeOf: MetadataProgram.EpisodeOf? = null
    var trailerUrl: PlaybackUrl? = null
    // Unknown keys are skipped, and a repeated key overwrites the earlier value. A key that is
    // present clears its bit whatever value it reads as, so a JSON null reaches the constructor in
    // place of the property's default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          icon = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          images = imagesAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          productionCountry = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          parentalGuidance = parentalGuidanceAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          releaseDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          titles = titlesAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          synopses = titlesAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          genres = genresAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          category = categoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          credits = creditsAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          episodeOf = episodeOfAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          trailerUrl = trailerUrlAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
      }
    }
    reader.endObject()
    // -16384 is -1 with the low 14 bits cleared, so this branch runs only when every key appeared.
    // Example: an object lacking only titles and trailerUrl leaves bits 0x80 and 0x2000 set,
    // giving -16384 + 8320 = -8064, which takes the reflective branch.
    return if (mask0 == -16384) {
      @Suppress("UNCHECKED_CAST")
      MetadataProgram(
        id = id,
        url = url,
        icon = icon,
        images = images,
        country = productionCountry,
        parentalGuidance = parentalGuidance,
        releaseDate = releaseDate,
        titles = titles,
        synopses = synopses,
        genres = genres,
        category = category,
        credits = credits,
        episodeOf = episodeOf,
        trailerUrl = trailerUrl
      )
    } else {
      // The parameter list must match the MetadataProgram constructor's types in order, followed
      // by the Int mask and Moshi's marker type. Changing the class's properties means updating
      // this list, options, the bits and toJson together.
      val localConstructor: Constructor<MetadataProgram> = this.constructorRef ?:
          MetadataProgram::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, ParentalGuidance::class.java,
          String::class.java, List::class.java, List::class.java, Translation2::class.java,
          Translation::class.java, List::class.java, MetadataProgram.EpisodeOf::class.java,
          PlaybackUrl::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask makes the constructor substitute defaults for every argument whose bit is still
      // set, so the nulls passed for absent keys are not used. The final null fills the marker
      // slot.
      localConstructor.newInstance(
          id,
          url,
          icon,
          images,
          productionCountry,
          parentalGuidance,
          releaseDate,
          titles,
          synopses,
          genres,
          category,
          credits,
          episodeOf,
          trailerUrl,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value, so callers wrap the adapter with nullSafe() to write a nullable
   * MetadataProgram. Every key is written even when its property is null, and country is written
   * as productionCountry.
   */
  override fun toJson(writer: JsonWriter, value: MetadataProgram?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("productionCountry")
    stringAdapter.toJson(writer, value.country)
    writer.name("parentalGuidance")
    parentalGuidanceAdapter.toJson(writer, value.parentalGuidance)
    writer.name("releaseDate")
    stringAdapter.toJson(writer, value.releaseDate)
    writer.name("titles")
    titlesAdapter.toJson(writer, value.titles)
    writer.name("synopses")
    titlesAdapter.toJson(writer, value.synopses)
    writer.name("genres")
    genresAdapter.toJson(writer, value.genres)
    writer.name("category")
    categoryAdapter.toJson(writer, value.category)
    writer.name("credits")
    creditsAdapter.toJson(writer, value.credits)
    writer.name("episodeOf")
    episodeOfAdapter.toJson(writer, value.episodeOf)
    writer.name("trailerUrl")
    trailerUrlAdapter.toJson(writer, value.trailerUrl)
    writer.endObject()
  }
}
