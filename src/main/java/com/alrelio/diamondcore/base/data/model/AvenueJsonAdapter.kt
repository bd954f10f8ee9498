/*
 * Converts Avenue to and from JSON. fromJson reads keys in any order and records in mask0 which of
 * the six defaulted constructor parameters appeared. It then builds the object through the plain
 * constructor, or through the Kotlin defaults constructor found by reflection and cached in
 * constructorRef. After construction it sets isMain from the "isMainAvenue" key, which is not a
 * constructor parameter. toJson writes the fields back and puts the resolved main flag under
 * "isMainAvenue".
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvenueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Avenue>() {
    /**
     * Each name's index here is the branch number that selectName returns in fromJson, so this
     * order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version",
        "widgetConfig", "title", "sections", "isMainAvenue")

    /**
     * This one String adapter serves both the "id" and "kind" fields.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val versionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "version")

    private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> = moshi.adapter(WidgetConfig::class.java,
        emptySet(), "widgetConfig")

    private val titleAdapter: JsonAdapter<List<Translation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java),
            emptySet(), "_title")

    private val sectionsAdapter: JsonAdapter<List<Widget>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Widget::class.java),
            emptySet(), "widgets")

    private val isMainAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isMainAvenue")

    @Volatile
    private var constructorRef: Constructor<Avenue>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Avenue)"

    override fun fromJson(reader: JsonReader): Avenue {
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        var _title: List<Translation>? = null
        var widgets: List<Widget>? = null
        var isMain: Boolean? = null
        // Every bit starts set, meaning "use the default". Bit n is cleared when parameter n's key
        // is read, even if its value is null, so an explicit null replaces the default "" or 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    kind = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    version = versionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    widgetConfig = widgetConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    _title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    widgets = sectionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // A JSON null here throws instead of being stored. An absent key leaves isMain
                    // null, and the code below falls back to resolveMain.
                    isMain = isMainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMainAvenue", "isMainAvenue", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all six bits gives 0xffffffc0, so every parameter was present and the plain
        // constructor is used. With only id and title present, bits 0 and 4 are cleared and mask0
        // is 0xffffffee. The defaults constructor then gives kind "", version 0, and null
        // widgetConfig and widgets.
        if (mask0 == 0xffffffc0.toInt()) {
            return Avenue(
                id = id,
                kind = kind,
                version = version,
                widgetConfig = widgetConfig,
                _title = _title,
                widgets = widgets
            ).apply {
                this.isMain = isMain ?: this.resolveMain()
            }
        } else {
            // The parameter list is the six properties followed by the Int mask and the marker
            // type, which the defaults constructor takes last.
            val localConstructor: Constructor<Avenue> = this.constructorRef ?:
            Avenue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaObjectType, WidgetConfig::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                kind,
                version,
                widgetConfig,
                _title,
                widgets,
                mask0,
                null
            ).apply {
                this.isMain = isMain ?: this.resolveMain()
            }
        }
    }

    /**
     * The main flag is written from resolveMain, so a widgetConfig value overrides the isMain
     * field in the output.
     */
    override fun toJson(writer: JsonWriter, value: Avenue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("kind")
        this.idAdapter.toJson(writer, value.kind)
        writer.name("version")
        this.versionAdapter.toJson(writer, value.version)
        writer.name("widgetConfig")
        this.widgetConfigAdapter.toJson(writer, value.widgetConfig)
        writer.name("title")
        this.titleAdapter.toJson(writer, value._title)
        writer.name("sections")
        this.sectionsAdapter.toJson(writer, value.widgets)
        writer.name("isMainAvenue")
        this.isMainAdapter.toJson(writer, value.resolveMain())
        writer.endObject()
    }
}
