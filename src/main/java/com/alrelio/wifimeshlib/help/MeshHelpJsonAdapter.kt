/*
 * Reads and writes a MeshHelp as a JSON object with eight optional sections, each handled by a
 * child adapter fetched from the Moshi instance at construction. fromJson walks the object's keys
 * and matches each against the options table by index. It hands each matched value to the child
 * adapter for that section, skips keys outside the table, and leaves any section that never
 * appears as null. toJson writes all eight keys in a fixed order and passes each section, null or
 * not, to its child adapter. The index order in options must line up with the when branches in
 * fromJson.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeshHelpJsonAdapter(moshi: Moshi) : JsonAdapter<MeshHelp>() {
    /**
     * The position of each name is the index selectName returns, so index 1 is "onboarding" in all
     * lower case, the same key toJson writes; reordering this list means renumbering the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("leds", "onboarding", "staticSetup",
        "faq", "positioning", "zenvaVel", "addExtender",
        "stopWifi")

    /**
     * Child adapters are looked up once per adapter instance and reused for every read and write.
     */
    private val ledsAdapter: JsonAdapter<LEDs> =
        moshi.adapter(LEDs::class.java, emptySet(), "leds")

    private val onBoardingAdapter: JsonAdapter<OnBoarding> =
        moshi.adapter(OnBoarding::class.java, emptySet(), "onBoarding")

    private val staticSetupAdapter: JsonAdapter<StaticSetup> =
        moshi.adapter(StaticSetup::class.java, emptySet(), "staticSetup")

    private val faqAdapter: JsonAdapter<Faq> =
        moshi.adapter(Faq::class.java, emptySet(), "faq")

    private val positioningAdapter: JsonAdapter<Positioning> =
        moshi.adapter(Positioning::class.java, emptySet(), "positioning")

    private val zenvaVelAdapter: JsonAdapter<ZenvaVel> =
        moshi.adapter(ZenvaVel::class.java, emptySet(), "zenvaVel")

    private val addExtenderAdapter: JsonAdapter<AddExtender> =
        moshi.adapter(AddExtender::class.java, emptySet(), "addExtender")

    private val stopWifiAdapter: JsonAdapter<StopWifi> =
        moshi.adapter(StopWifi::class.java, emptySet(), "stopWifi")

    override fun toString(): String = "GeneratedJsonAdapter(MeshHelp)"

    override fun fromJson(reader: JsonReader): MeshHelp {
        var leds: LEDs? = null
        var onBoarding: OnBoarding? = null
        var staticSetup: StaticSetup? = null
        var faq: Faq? = null
        var positioning: Positioning? = null
        var zenvaVel: ZenvaVel? = null
        var addExtender: AddExtender? = null
        var stopWifi: StopWifi? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins, because each branch simply reassigns
            // its local.
            when (reader.selectName(options)) {
                0 -> leds = ledsAdapter.fromJson(reader)
                1 -> onBoarding = onBoardingAdapter.fromJson(reader)
                2 -> staticSetup = staticSetupAdapter.fromJson(reader)
                3 -> faq = faqAdapter.fromJson(reader)
                4 -> positioning = positioningAdapter.fromJson(reader)
                5 -> zenvaVel = zenvaVelAdapter.fromJson(reader)
                6 -> addExtender = addExtenderAdapter.fromJson(reader)
                7 -> stopWifi = stopWifiAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No section is required, so a body of {} yields a MeshHelp with all eight fields null.
        return MeshHelp(
            leds = leds,
            onBoarding = onBoarding,
            staticSetup = staticSetup,
            faq = faq,
            positioning = positioning,
            zenvaVel = zenvaVel,
            addExtender = addExtender,
            stopWifi = stopWifi
        )
    }

    override fun toJson(writer: JsonWriter, value: MeshHelp?) {
        // A null MeshHelp is rejected rather than written as JSON null; callers that need nulls
        // must use the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leds")
        ledsAdapter.toJson(writer, value.leds)
        writer.name("onboarding")
        onBoardingAdapter.toJson(writer, value.onBoarding)
        writer.name("staticSetup")
        staticSetupAdapter.toJson(writer, value.staticSetup)
        writer.name("faq")
        faqAdapter.toJson(writer, value.faq)
        writer.name("positioning")
        positioningAdapter.toJson(writer, value.positioning)
        writer.name("zenvaVel")
        zenvaVelAdapter.toJson(writer, value.zenvaVel)
        writer.name("addExtender")
        addExtenderAdapter.toJson(writer, value.addExtender)
        writer.name("stopWifi")
        stopWifiAdapter.toJson(writer, value.stopWifi)
        writer.endObject()
    }
}
