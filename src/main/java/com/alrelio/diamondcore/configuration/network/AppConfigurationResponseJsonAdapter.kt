/*
 * Converts AppConfigurationResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed option table and decodes it with one of the per-type
 * adapters built in the constructor. It also records in a bit mask which of the 24 constructor
 * parameters were seen. If all were seen, it calls the constructor directly; otherwise it calls
 * the Kotlin defaults constructor through reflection, caching it in constructorRef, so missing
 * keys get their declared defaults. Either way the seven body properties are assigned afterwards,
 * and toJson writes all 31 keys back in the order of the option table.
 */
package com.alrelio.diamondcore.configuration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to look up the nested adapters once, when the adapter is built.
 * Apart from the cached constructor, the adapter keeps no state between calls.
 */
class AppConfigurationResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppConfigurationResponse>() {
    /**
     * selectName returns a key's position in this list. Indices 0 to 23 follow constructor
     * parameter order and map to mask bit 1 shl index, and 24 to 30 are the body properties.
     * Reordering this list without also changing the when branches in fromJson would send values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    
                                        "loginUrl", "shortCodeServiceUrl", "shortCodeWebUrl",
                                                "upgradeCheckUrl", "registrationServiceUrl", "guestRegistrationServiceUrl",
                                                "aboutUrl", "customerAccountUrl", "deleteAccountUrl",
                                                "feedbackEmail", "personalDataUrl", "privacyUrl",
                                                "supportUrl", "tsAndCsUrl", "stbPairingWebUrl",
                                                "meshEnabled",
                                                        
        "meshBaseUrl",
        "meshHelpUrl",
        "getUserInfoUrl",                                     "quametixForPlayStore",                                     "paywallTemplateUrl",                                     "requiredCommercialOfferIds",                                     "greenStreamingMaxMpbs",                                     "locales",
        "fallbackUrl", "defaultUrl", "defaultGuestUrl", "registrationUrls", "termsAndConditionsText", "emailText", "countryCode")

    /**
     * One String adapter serves every string-valued key, both inside and outside the constructor.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "login")

    /**
     * Built for the primitive boolean type. fromJson refuses a null result instead of storing it,
     * because meshEnabled is a non-null Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "meshEnabled")

    private val quametixConfigurationAdapter: JsonAdapter<QuametixAppConfiguration?> =
            moshi.adapter(QuametixAppConfiguration::class.java,
            emptySet(), "quametixConfiguration")

    /**
     * Built for List<String> and also reused for registrationUrls, which has the same type.
     */
    private val requiredCommercialOfferIdsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "requiredCommercialOfferIds")

    /**
     * Follows the same primitive pattern as booleanAdapter: greenStreamingMaxMpbs is a non-null
     * Float, so a null result fails the parse.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "greenStreamingMaxMpbs")

    private val localesAdapter: JsonAdapter<AppConfigurationLocales?> =
            moshi.adapter(AppConfigurationLocales::class.java,
            emptySet(), "locales")

    @Volatile
    private var constructorRef: Constructor<AppConfigurationResponse>? = null

    /**
     * Reads one JSON object from the reader's current position and leaves the reader after its
     * closing brace. Unknown keys are skipped, and a repeated key overwrites the earlier value. A
     * null meshEnabled or greenStreamingMaxMpbs throws before any object is built.
     */
    override fun fromJson(reader: JsonReader): AppConfigurationResponse {
        // Each JSON key has one nullable local that holds the last value read. Even the primitive
        // fields are nullable here, which matches the boxed arguments the reflective call takes.
        var loginUrl: String? = null
        var shortCodeServiceUrl: String? = null
        var shortCodeWebUrl: String? = null
        var upgradeCheckUrl: String? = null
        var registrationServiceUrl: String? = null
        var guestRegistrationServiceUrl: String? = null
        var aboutUrl: String? = null
        var customerAccountUrl: String? = null
        var deleteAccountUrl: String? = null
        var feedbackEmail: String? = null
        var personalDataUrl: String? = null
        var privacyUrl: String? = null
        var supportUrl: String? = null
        var tsAndCsUrl: String? = null
        var stbPairingWebUrl: String? = null
        // Starts non-null so the !! on the direct-constructor path cannot fail. When the key is
        // missing, this false is passed to the defaults constructor but ignored, because bit
        // 0x8000 is still set.
        var meshEnabled: Boolean? = false
        var meshBaseUrl: String? = null
        var meshHelpUrl: String? = null
        var getUserInfoUrl: String? = null
        var quametixConfiguration: QuametixAppConfiguration? = null
        var paywallTemplateUrl: String? = null
        var requiredCommercialOfferIds: List<String>? = null
        // 0f is a placeholder, not the default. With the key missing, bit 0x400000 stays set and
        // the defaults constructor substitutes 3.5F; with the key present, the parsed value
        // replaces 0f before either path uses it.
        var greenStreamingMaxMpbs: Float? = 0f
        var locales: AppConfigurationLocales? = null
        // The body-property locals start null and have no bits in mask0, so whether their keys
        // appear never affects which constructor path runs.
        var fallbackUrl: String? = null
        var defaultUrl: String? = null
        var defaultGuestUrl: String? = null
        var registrationUrls: List<String>? = null
        var termsAndConditionsText: String? = null
        var emailText: String? = null
        var countryCode: String? = null
        // -1 has all 32 bits set, and each of the 24 constructor keys clears its own bit. A set
        // bit n at the end therefore means key n was absent. Example: a document holding only
        // loginUrl and meshEnabled ends with mask0 equal to -1 with just 0x1 and 0x8000 cleared.
        var mask0 = -1
        // Fails unless the next token opens a JSON object.
        reader.beginObject()
        // Visits the keys in whatever order the JSON gives them. Order changes nothing except that
        // a later duplicate wins.
        while (reader.hasNext()) {
            // Compares the next key with the option table and returns its index, or -1 when no
            // entry matches.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the key's value unread, so skipValue consumes it, including
                    // any nested object or array, and the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    loginUrl = stringAdapter.fromJson(reader)
                    // Clearing the bit marks the parameter as supplied even when the JSON value
                    // was null, so an explicit null replaces the constructor default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    shortCodeServiceUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    shortCodeWebUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    upgradeCheckUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    registrationServiceUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    guestRegistrationServiceUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    aboutUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    customerAccountUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    deleteAccountUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    feedbackEmail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    personalDataUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    privacyUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    supportUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    tsAndCsUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    stbPairingWebUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    // A null result throws here, naming the key, because the constructor parameter
                    // cannot hold null.
                    meshEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meshEnabled",
                              "meshEnabled", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    meshBaseUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    meshHelpUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    getUserInfoUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    // The nested object is decoded entirely by the adapter Moshi supplied for
                    // QuametixAppConfiguration.
                    quametixConfiguration = quametixConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    paywallTemplateUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    requiredCommercialOfferIds = requiredCommercialOfferIdsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    // A JSON number such as 2 is read as 2.0f. A null result throws, as for
                    // meshEnabled.
                    greenStreamingMaxMpbs = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("greenStreamingMaxMpbs",
                              "greenStreamingMaxMpbs", reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    locales = localesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                // These seven keys change no mask bit. They are held in locals and copied onto the
                // finished object by setExtras.
                24 -> fallbackUrl = stringAdapter.fromJson(reader)
                25 -> defaultUrl = stringAdapter.fromJson(reader)
                26 -> defaultGuestUrl = stringAdapter.fromJson(reader)
                27 -> registrationUrls = requiredCommercialOfferIdsAdapter.fromJson(reader)
                28 -> termsAndConditionsText = stringAdapter.fromJson(reader)
                29 -> emailText = stringAdapter.fromJson(reader)
                30 -> countryCode = stringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace after the loop, so an enclosing parser resumes right after
        // this object.
        reader.endObject()
        // This check is true only when all 24 low bits were cleared, meaning every key was
        // present. For example, if only "loginUrl" is missing, mask0 is 0xff000001 and the
        // reflective path runs. The upper 8 bits are never touched, so they stay set.
        // Keys past "locales" fill the fields outside the constructor; an absent key keeps the
        // field's default.
        val setExtras: (AppConfigurationResponse) -> AppConfigurationResponse = { response ->
            response.fallbackUrl = fallbackUrl
            response.defaultUrl = defaultUrl
            response.defaultGuestUrl = defaultGuestUrl
            response.registrationUrls = registrationUrls
            response.termsAndConditionsText = termsAndConditionsText
            response.emailText = emailText
            response.countryCode = countryCode
            response
        }
        // No reflection runs on this path. The !! operators cannot throw, because those two locals
        // start non-null and are only ever assigned non-null values.
        if (mask0 == 0xff000000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return setExtras(AppConfigurationResponse(
                login = loginUrl,
                                                    shortcodeservice = shortCodeServiceUrl,
                                                    shortcodelogin = shortCodeWebUrl,
                                                    upgradeCheckUrl = upgradeCheckUrl,
                                                    registrationServiceUrl = registrationServiceUrl,
                                                    anonymousregisterdevice = guestRegistrationServiceUrl,
                                                    about = aboutUrl,
                                                    customeraccount = customerAccountUrl,
                                                    deleteaccount = deleteAccountUrl,
                                                    feedbackemail = feedbackEmail,
                                                    personaldata = personalDataUrl,
                                                    privacy = privacyUrl,
                                                    support = supportUrl,
                                                    tsandcs = tsAndCsUrl,
                                                    stbpairing = stbPairingWebUrl,
                                                    meshEnabled = meshEnabled!!,
                    meshBaseUrl = meshBaseUrl,
                    meshHelpUrl = meshHelpUrl,
                    getUserInfoUrl = getUserInfoUrl,
                    quametixConfiguration = quametixConfiguration,
                    paywallTemplateUrl = paywallTemplateUrl,
                    requiredCommercialOfferIds = requiredCommercialOfferIds,
                    greenStreamingMaxMpbs = greenStreamingMaxMpbs!!,
                    locales = locales
            ))
        } else {
            // Reflectively invoke the synthetic defaults constructor (once)
            val localConstructor: Constructor<AppConfigurationResponse> = this.constructorRef ?:
                    AppConfigurationResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                                                String::class.java, String::class.java, String::class.java, String::class.java,
                                                String::class.java, String::class.java, String::class.java,
                                                Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, QuametixAppConfiguration::class.java, String::class.java,
                    List::class.java,
                                                Float::class.javaPrimitiveType,
                    AppConfigurationLocales::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor parameter list: the 24
            // values, then mask0, then null for the DEFAULT_CONSTRUCTOR_MARKER slot. The
            // constructor fills in its default for every parameter whose bit is still set.
            // Reflection unboxes meshEnabled and greenStreamingMaxMpbs into their primitive slots.
            // Example: if only locales is missing, mask0 is 0xff800000 and locales gets its
            // default of null.
            return setExtras(localConstructor.newInstance(
                loginUrl,
                                                    shortCodeServiceUrl,
                                                    shortCodeWebUrl,
                                                    upgradeCheckUrl,
                                                    registrationServiceUrl,
                                                    guestRegistrationServiceUrl,
                                                    aboutUrl,
                                                    customerAccountUrl,
                                                    deleteAccountUrl,
                                                    feedbackEmail,
                                                    personalDataUrl,
                                                    privacyUrl,
                                                    supportUrl,
                                                    tsAndCsUrl,
                                                    stbPairingWebUrl,
                                                    meshEnabled,
                                                    meshBaseUrl,
                    meshHelpUrl,
                    getUserInfoUrl,
                    quametixConfiguration,
                    paywallTemplateUrl,
                    requiredCommercialOfferIds,
                                                    greenStreamingMaxMpbs,
                                                    locales,
                mask0,
                null
            ))
        }
    }

    /**
     * Writes every key, constructor and body properties alike, in option-table order, so an object
     * read by fromJson is written back under the same JSON names.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfigurationResponse?) {
        if (value_ == null) {
            // A null argument stops the write before beginObject, so no partial object is emitted.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call is followed at once by its value, written with the adapter that matches
        // the property's type.
        writer.name("loginUrl")
                                stringAdapter.toJson(writer, value_.login)
                                writer.name("shortCodeServiceUrl")
                                stringAdapter.toJson(writer, value_.shortcodeservice)
                                writer.name("shortCodeWebUrl")
                                stringAdapter.toJson(writer, value_.shortcodelogin)
                                writer.name("upgradeCheckUrl")
                                stringAdapter.toJson(writer, value_.upgradeCheckUrl)
                                writer.name("registrationServiceUrl")
                                stringAdapter.toJson(writer, value_.registrationServiceUrl)
                                writer.name("guestRegistrationServiceUrl")
                                stringAdapter.toJson(writer, value_.anonymousregisterdevice)
                                writer.name("aboutUrl")
                                stringAdapter.toJson(writer, value_.about)
                                writer.name("customerAccountUrl")
                                stringAdapter.toJson(writer, value_.customeraccount)
                                writer.name("deleteAccountUrl")
                                stringAdapter.toJson(writer, value_.deleteaccount)
                                writer.name("feedbackEmail")
                                stringAdapter.toJson(writer, value_.feedbackemail)
                                writer.name("personalDataUrl")
                                stringAdapter.toJson(writer, value_.personaldata)
                                writer.name("privacyUrl")
                                stringAdapter.toJson(writer, value_.privacy)
                                writer.name("supportUrl")
                                stringAdapter.toJson(writer, value_.support)
                                writer.name("tsAndCsUrl")
                                stringAdapter.toJson(writer, value_.tsandcs)
                                writer.name("stbPairingWebUrl")
                                stringAdapter.toJson(writer, value_.stbpairing)
                                writer.name("meshEnabled")
                                // meshEnabled and greenStreamingMaxMpbs are non-null properties,
                                // so the primitive adapters always receive a value.
                                booleanAdapter.toJson(writer, value_.meshEnabled)
                                writer.name("meshBaseUrl")
                                stringAdapter.toJson(writer, value_.meshBaseUrl)
                                writer.name("meshHelpUrl")
                                stringAdapter.toJson(writer, value_.meshHelpUrl)
                                writer.name("getUserInfoUrl")
                                stringAdapter.toJson(writer, value_.getUserInfoUrl)
                                // Written under the JSON key quametixForPlayStore, not the
                                // property name quametixConfiguration.
                                writer.name("quametixForPlayStore")
                                quametixConfigurationAdapter.toJson(writer, value_.quametixConfiguration)
                                writer.name("paywallTemplateUrl")
                                stringAdapter.toJson(writer, value_.paywallTemplateUrl)
                                writer.name("requiredCommercialOfferIds")
                                requiredCommercialOfferIdsAdapter.toJson(writer, value_.requiredCommercialOfferIds)
                                writer.name("greenStreamingMaxMpbs")
                                floatAdapter.toJson(writer, value_.greenStreamingMaxMpbs)
                                writer.name("locales")
                                localesAdapter.toJson(writer, value_.locales)
        // The body properties follow the constructor ones, matching option indices 24 to 30.
        writer.name("fallbackUrl")
        stringAdapter.toJson(writer, value_.fallbackUrl)
        writer.name("defaultUrl")
        stringAdapter.toJson(writer, value_.defaultUrl)
        writer.name("defaultGuestUrl")
        stringAdapter.toJson(writer, value_.defaultGuestUrl)
        writer.name("registrationUrls")
        // Uses the same List<String> adapter as requiredCommercialOfferIds.
        requiredCommercialOfferIdsAdapter.toJson(writer, value_.registrationUrls)
        writer.name("termsAndConditionsText")
        stringAdapter.toJson(writer, value_.termsAndConditionsText)
        writer.name("emailText")
        stringAdapter.toJson(writer, value_.emailText)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
                        // Closes the object opened by beginObject at the start of the method.
                        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, with no per-instance data.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "AppConfigurationResponse" + ")"
}
