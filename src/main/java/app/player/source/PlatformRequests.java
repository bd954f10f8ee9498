/*
 * Builds the shared JSON mapper and a Retrofit builder for platform API calls, and turns named
 * endpoint definitions from the settings manager into concrete request URLs with headers. A call
 * to createRequestByName goes to resolveEndpoint, which picks a PlatformApiEndpoint from the
 * configured endpoint tree by name and options. That endpoint then goes to buildUrl, which fills
 * URI placeholders through resolveParamValue and the static StreamUrlResolver, may sign the URL,
 * and wraps the result in a RequestHelper. mapHttpError and describeError turn failed Retrofit
 * responses into exceptions. The mapper and both resolvers are static, so every instance shares
 * them.
 */
package app.player.source;

import android.content.ContentValues;

import app.auth.api.AuthHelper;

import com.alrelio.diamondcore.base.data.model.AggregationFeed;
import com.alrelio.diamondcore.base.data.model.BaseFeed;
import com.alrelio.diamondcore.base.data.model.ConstantFeed;
import com.alrelio.diamondcore.base.data.model.FeedFilter;
import com.alrelio.diamondcore.base.data.model.LocalFeed;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.data.model.Search;
import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.base.data.model.UnknownWidget;
import com.alrelio.diamondcore.base.data.model.UrlParam;
import com.alrelio.diamondcore.base.data.model.UrlParamValue;
import com.alrelio.diamondcore.base.data.model.Widget;
import com.alrelio.diamondcore.base.data.model.WidgetConfig;
import com.alrelio.diamondcore.dms.PlatformApiEndpoints;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import dms.DmsSettingsManager;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.feed2.FeedFilterJsonAdapter;
import app.feed2.ScoreList;
import app.feed2.ScoreListAdapter;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.ResponseBody;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Each instance gets its own Retrofit builder, while JSON decoding and URL building go through the
 * static members shared by all instances.
 */
public abstract class PlatformRequests
{
	/**
	 * The constructor hands this same instance to the Retrofit Moshi converter, so response bodies
	 * decode with the adapters registered in the static block.
	 */
	public static final Moshi moshi;
	public static final StreamUrlResolver valueResolver;
	public static final EndpointResolver endpointResolver;

	/**
	 * Runs once when the class loads; all adapters must be added before build, because the
	 * resulting Moshi instance is final and cannot take more.
	 */
	static
	{
		Moshi.Builder builder = new Moshi.Builder();
		// nullSafe lets a JSON null become a null Date instead of failing inside the RFC 3339
		// parser.
		builder.add(Date.class, new Rfc3339DateJsonAdapter().nullSafe());
		builder.add(ScoreList.class, new ScoreListAdapter());
		builder.add(FeedFilter.class, new FeedFilterJsonAdapter());
		// The "provider" field picks the concrete feed class, e.g. {"provider":"Local",...}
		// decodes as LocalFeed; with no fallback adapter here, an unlisted provider label makes
		// decoding throw.
		builder.add(PolymorphicJsonAdapterFactory
			.of(BaseFeed.class, "provider")
			.withSubtype(ConstantFeed.class, "Constant")
			.withSubtype(LocalFeed.class, "Local")
			.withSubtype(PlatformApiEndpoint.class, "NtgVideo")
			.withSubtype(AggregationFeed.class, "Aggregation")
		);
		// The "kind" field selects the widget class, and "livePlayerSection" is deliberately read
		// into UnknownWidget; any other unlisted kind makes decoding throw.
		builder.add(PolymorphicJsonAdapterFactory
			.of(Widget.class, "kind")
			.withSubtype(Section.class, "sectionList")
			.withSubtype(Search.class, "search")
			.withSubtype(UnknownWidget.class, "livePlayerSection")
		);
		// Item click actions by "action" label; unlisted labels decode as the generic action.
		builder.add(PolymorphicJsonAdapterFactory
			.of(WidgetConfig.OnItemClick.class, "action")
			.withSubtype(WidgetConfig.OnItemClickCard.class, "card")
			.withSubtype(WidgetConfig.OnItemClickCard1.class, "card1")
			.withSubtype(WidgetConfig.OnItemClickHub.class, "hub")
			.withSubtype(WidgetConfig.OnItemClickHub1.class, "hub1")
			.withSubtype(WidgetConfig.OnItemClickSwitch.class, "switch")
			.withSubtype(WidgetConfig.OnItemClickNone.class, "none")
			.withSubtype(WidgetConfig.OnItemClickPlayer.class, "player")
			.withFallbackJsonAdapter(new JsonAdapter<Object>()
			{
				// Reads the static moshi field only when a value is decoded, after the static
				// block has finished, so the field is already set even though this adapter is
				// created before it is assigned.
				@Override
				public Object fromJson(JsonReader reader) throws IOException
				{
					// The polymorphic factory only matches the OnItemClick base type, so asking
					// for the concrete generic class resolves to a different adapter instead of
					// recursing into this one.
					return PlatformRequests.moshi.adapter(WidgetConfig.OnItemClickGeneric.class).fromJson(reader);
				}

				@Override
				public void toJson(JsonWriter writer, Object value) throws IOException
				{
					// Moshi calls the fallback for any subclass not registered above, so this cast
					// only succeeds for OnItemClickGeneric instances.
					PlatformRequests.moshi.adapter(WidgetConfig.OnItemClickGeneric.class).toJson(writer, (WidgetConfig.OnItemClickGeneric)value);
				}
			})
		);
		// Moshi consults factories in registration order, so every explicit adapter above takes
		// precedence over this reflective Kotlin one.
		builder.add(new KotlinJsonAdapterFactory());
		moshi = builder.build();

		valueResolver = new StreamUrlResolver();
		endpointResolver = new EndpointResolver();
	}

	/**
	 * Left public and unbuilt so callers can add a base URL and client; Retrofit refuses to build
	 * without a base URL.
	 */
	public Retrofit.Builder clientBuilder;

	public PlatformRequests()
	{
		Retrofit.Builder builder = new Retrofit.Builder();
		// Retrofit asks converter factories in the order added, so NullOnEmptyConverterFactory
		// gets the first chance at every body, ahead of Moshi and the scalar converter.
		builder.addConverterFactory(new NullOnEmptyConverterFactory());
		builder.addConverterFactory(MoshiConverterFactory.create(moshi));
		builder.addConverterFactory(ScalarsConverterFactory.create());
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		clientBuilder = builder;
	}

	/**
	 * Evaluates the parameter's operator and arguments against the user map. A String result is
	 * used as is, and null becomes "". Any other type, such as an Integer 7, falls back to the
	 * operator text itself.
	 */
	public static final String resolveParamValue(UrlParamValue value, Map<String, Object> user)
	{
		Object result = valueResolver.resolveOperator(value.getOp(), value.getArgs(), user, false, Boolean.FALSE);
		String resolved;
		// a non-string result keeps the raw expression
		if (result == null || result instanceof String)
		{
			resolved = (String)result;
			// An empty string instead of null matters because buildUrl passes this result to
			// String.replace, which throws on a null replacement.
			if (resolved == null)
				resolved = "";
		}
		else
		{
			resolved = value.getOp();
		}
		return resolved;
	}

	/**
	 * Uses an already resolved endpoint and never signs the URL, though buildUrl still adds the
	 * key and auth headers.
	 */
	public final RequestHelper createRequest(PlatformApiEndpoint endpoint, Map<String, Object> user) throws Exception
	{
		boolean signUrl = false;
		return endpointResolver.buildUrl(endpoint, user, signUrl);
	}

	public final RequestHelper createRequestByName(String name, Map<String, Object> user, ContentValues options) throws Exception
	{
		PlatformApiEndpoint endpoint = endpointResolver.resolveEndpoint(name, options);
		// Only the two image metadata endpoints get a signed URL; every other name is built
		// unsigned.
		boolean signUrl = Objects.equals(name, "image_metadata")
				|| Objects.equals(name, "image_with_variant_metadata");
		return endpointResolver.buildUrl(endpoint, user, signUrl);
	}

	/**
	 * Result of buildUrl: the final URL plus a mutable header map that buildUrl fills before
	 * returning it.
	 */
	public static final class RequestHelper
	{
		public final String url;
		public final HashMap<String, String> headers;

		public RequestHelper(String url)
		{
			this.url = url;
			headers = new HashMap<>();
		}

		@Override
		public final String toString()
		{
			return "RequestHelper(url=" + url + ")";
		}

		/**
		 * Equality and hash use only the URL, so two helpers with different headers but the same
		 * URL compare equal.
		 */
		@Override
		public final boolean equals(Object o)
		{
			if (this == o)
				return true;
			if (!(o instanceof RequestHelper))
				return false;
			RequestHelper other = (RequestHelper)o;
			return Objects.equals(url, other.url);
		}

		@Override
		public final int hashCode()
		{
			return url == null ? 0 : url.hashCode();
		}
	}

	public static final class EndpointResolver
	{
		/**
		 * Order matters here: the CNC substitution runs first, then the declared parameters, then
		 * signing over the fully substituted URI, then the headers. Signing before substitution
		 * would sign a different string than the one requested.
		 */
		public final RequestHelper buildUrl(PlatformApiEndpoint endpoint, Map<String, Object> user, boolean signUrl) throws Exception
		{
			String uri = endpoint.getUri();
			// Example: uri "x?a=1{cncparameter}" with user value "b=2" becomes "x?a=1&b=2". If the
			// key is missing, the placeholder stays for the parameter loop to handle or leave in
			// place.
			if (Objects.equals(endpoint.getProvider(), "CNCResolver") && user != null)
			{
				String k = "cncparameter";
				Object value = user.get(k);
				if (value != null)
				{
					uri = uri != null ? uri.replace("{" + k + "}", "&" + (String)value) : null;
				}
			}
			// The list is iterated directly, so the endpoint must supply a non-null parameter
			// list.
			List<UrlParam> params = endpoint.getParams();
			if (uri == null)
				uri = "";
			// Each "{name}" is replaced at every occurrence, in list order. A value that itself
			// contains a later parameter's placeholder is therefore rewritten by that later pass.
			for (UrlParam param : params)
			{
				String key = "{" + param.getName() + "}";
				String value = resolveParamValue(param.getValue(), user);
				uri = uri.replace(key, value);
			}
			String apiKeyId = endpoint.getApiKeyId();
			// The signature is appended as a query parameter when the URI already has "sakId=",
			// e.g. "...?sakId=k" becomes "...?sakId=k&sas=S", and otherwise as an extra path
			// segment "/S".
			if (signUrl && apiKeyId != null)
			{
				String sas = AuthHelper.instance.signRequest("GET", uri, apiKeyId);
				uri += uri.contains("sakId=") ? "&sas=" + sas : "/" + sas;
			}
			RequestHelper requestHelper = new RequestHelper(uri);
			if (apiKeyId != null)
				requestHelper.headers.put("NTG_SAS_API_KEY_ID", apiKeyId);
			// Both assignments use the same header name, so a non-null realm overwrites the
			// "alrelio" marker set for auth-needed endpoints.
			if (endpoint.isAuthNeeded())
				requestHelper.headers.put("ntgAuthTokenNeeded", "alrelio");
			String realm = endpoint.getAuthRealm();
			if (realm != null)
				requestHelper.headers.put("ntgAuthTokenNeeded", realm);
			return requestHelper;
		}

		/**
		 * Maps a failed response to an exception: 304 becomes NotModifiedException and 404 becomes
		 * ApiException, and every other code becomes a plain Exception, all carrying the
		 * describeError text.
		 */
		public final Exception mapHttpError(Response<?> response)
		{
			String message = describeError(response);
			switch (response.code())
			{
				case 304:
					return new NotModifiedException(message);
				case 404:
					return new ApiException(message);
				default:
					return new Exception(message);
			}
		}

		/**
		 * Builds a single diagnostic line from the status code, request URL, status message and
		 * error body.
		 */
		public final String describeError(Response<?> response)
		{
			String message = response.message();
			String error = null;
			try
			{
				ResponseBody body = response.errorBody();
				// An OkHttp body can be read only once, so a second describeError call on the same
				// response may not see the error text.
				error = body != null ? body.string() : null;
			}
			catch (IOException ignore)
			{}
			return String.format(
				"Platform error. code: %s, url: %s, message: '%s', error: '%s'",
				response.code(), response.raw().request().url().toString(), message, error
			);
		}

		/**
		 * Looks the name up in the current endpoint configuration and either returns a non-null
		 * endpoint or throws; it never returns null.
		 */
		public final PlatformApiEndpoint resolveEndpoint(String name, ContentValues options) throws Exception
		{
			// Reads the settings singleton on every call without caching, so endpoint changes take
			// effect on the next request.
			PlatformApiEndpoints platformApiEndpoints = DmsSettingsManager.Companion.getInstance().endpoints;
			if (platformApiEndpoints == null)
				throw new Exception("No platform API endpoints definition");

			PlatformApiEndpoint endpoint = null;
			PlatformApiEndpoints.VideoEndpoints videoEndpoints;
			PlatformApiEndpoints.PersonalDataEndpoints personalDataEndpoints;

			// A null name throws NullPointerException from this string switch, while an unknown
			// name matches no case and reaches the exception below.
			switch (name)
			{
				case "rights_user":
					PlatformApiEndpoints.RightsEndpoints rightsEndpoints1 = platformApiEndpoints.getRightsEndpoints();
					endpoint = rightsEndpoints1 != null ? rightsEndpoints1.getUserRightsEndpoint() : null;
					break;
				case "rights_default":
					PlatformApiEndpoints.RightsEndpoints rightsEndpoints2 = platformApiEndpoints.getRightsEndpoints();
					endpoint = rightsEndpoints2 != null ? rightsEndpoints2.getDefaultRightsEndpoint() : null;
					break;
				case "rights_commercial_offers":
					PlatformApiEndpoints.RightsEndpoints rightsEndpoints3 = platformApiEndpoints.getRightsEndpoints();
					endpoint = rightsEndpoints3 != null ? rightsEndpoints3.getCommercialOffersEndpoint() : null;
					break;
				case "hot_stack":
					PlatformApiEndpoints.DataCollectionEndpoints dataCollectionEndpoints = platformApiEndpoints.getDataCollectionEndpoints();
					endpoint = dataCollectionEndpoints != null ? dataCollectionEndpoints.getHotStackEndpoint() : null;
					break;
				case "cold_stack":
					PlatformApiEndpoints.DataCollectionEndpoints dataCollectionEndpoints2 = platformApiEndpoints.getDataCollectionEndpoints();
					endpoint = dataCollectionEndpoints2 != null ? dataCollectionEndpoints2.getColdStackEndpoint() : null;
					break;
				case "collector_id":
					PlatformApiEndpoints.DataCollectionEndpoints dataCollectionEndpoints3 = platformApiEndpoints.getDataCollectionEndpoints();
					endpoint = dataCollectionEndpoints3 != null ? dataCollectionEndpoints3.getCollectorIdEndpoint() : null;
					break;
				case "locations_catchup":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getLocationsEndpoints() != null ? videoEndpoints.getLocationsEndpoints().getCatchupForAssetEndpoint() : null;
					break;
				case "locations_vod":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getLocationsEndpoints() != null ? videoEndpoints.getLocationsEndpoints().getVodForAssetEndpoint() : null;
					break;
				case "epg":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getLocationsEndpoints() != null ? videoEndpoints.getLocationsEndpoints().getEpgEndpoint() : null;
					break;
				case "locations_epg":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getLocationsEndpoints() != null ? videoEndpoints.getLocationsEndpoints().getEpgForAssetEndpoint() : null;
					break;
				case "locations_deeplink":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getLocationsEndpoints() != null ? videoEndpoints.getLocationsEndpoints().getDeeplinkForAssetEndpoint() : null;
					break;
				// Needs options: "type" chooses scheduled or recording endpoints and "action"
				// chooses the operation; without options, or with an unmatched type, no endpoint
				// is found.
				case "npvr":
					if (options != null)
					{
						String type = options.getAsString("type");
						String mode = options.getAsString("action");
						videoEndpoints = platformApiEndpoints.getVideoEndpoints();
						PlatformApiEndpoints.NpvrEndpoints npvrEndpoints = videoEndpoints != null ? videoEndpoints.getNpvrEndpoints() : null;
						if (npvrEndpoints != null)
						{
							if (Objects.equals(type, "scheduled"))
							{
								PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints scheduled = npvrEndpoints.getScheduledRecordings();
								// Once the type matches, options must carry an "action", because
								// switching on a null string throws.
								switch (mode)
								{
									case "metadata":
										endpoint = scheduled != null ? scheduled.getMetadataEndpoint() : null;
										break;
									case "list":
										endpoint = scheduled != null ? scheduled.getScheduledRecordingsListEndpoint() : null;
										break;
									case "create":
										endpoint = scheduled != null ? scheduled.getScheduledRecordingsCreateEndpoint() : null;
										break;
									case "update":
										endpoint = scheduled != null ? scheduled.getScheduledRecordingsUpdateEndpoint() : null;
										break;
									case "delete":
										endpoint = scheduled != null ? scheduled.getScheduledRecordingsDeleteEndpoint() : null;
										break;
								}
							}
							else if (Objects.equals(type, "recording"))
							{
								PlatformApiEndpoints.NpvrRecordingsEndpoints recordings = npvrEndpoints.getRecordings();
								switch (mode)
								{
									case "future":
										endpoint = recordings != null ? recordings.getFutureEndpoint() : null;
										break;
									case "metadata":
										endpoint = recordings != null ? recordings.getRecordingsMetadataEndpoint() : null;
										break;
									case "list":
										endpoint = recordings != null ? recordings.getRecordingsListEndpoint() : null;
										break;
									case "stop":
										endpoint = recordings != null ? recordings.getRecordingsStopEndpoint() : null;
										break;
									case "retry":
										endpoint = recordings != null ? recordings.getRecordingsRetryEndpoint() : null;
										break;
									case "delete":
										endpoint = recordings != null ? recordings.getRecordingsDeleteEndpoint() : null;
										break;
									case "quota":
										endpoint = recordings != null ? recordings.getRecordingsQuotaEndpoint() : null;
										break;
								}
							}
						}
					}
					break;
				case "schedule_metadata":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getMetadataEndpoints() != null ? videoEndpoints.getMetadataEndpoints().getScheduleMetadataEndpoint() : null;
					break;
				case "catchup_metadata":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getMetadataEndpoints() != null ? videoEndpoints.getMetadataEndpoints().getCatchupMetadataEndpoint() : null;
					break;
				case "recording_metadata":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getMetadataEndpoints() != null ? videoEndpoints.getMetadataEndpoints().getRecordingMetadataEndpoint() : null;
					break;
				case "program_metadata":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getMetadataEndpoints() != null ? videoEndpoints.getMetadataEndpoints().getProgramMetadataEndpoint() : null;
					break;
				case "series_metadata":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getMetadataEndpoints() != null ? videoEndpoints.getMetadataEndpoints().getSeriesMetadataEndpoint() : null;
					break;
				case "channels_metadata":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getMetadataEndpoints() != null ? videoEndpoints.getMetadataEndpoints().getChannelsMetadataEndpoint() : null;
					break;
				case "image_metadata":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getMetadataEndpoints() != null ? videoEndpoints.getMetadataEndpoints().getImageMetadataEndpoint() : null;
					break;
				case "image_with_variant_metadata":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getMetadataEndpoints() != null ? videoEndpoints.getMetadataEndpoints().getImageWithVariantMetadataEndpoint() : null;
					break;
				case "program_card":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null ? videoEndpoints.getProgramCardEndpoint() : null;
					break;
				case "program_card_with_key":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null ? videoEndpoints.getProgramCardWithKeyEndpoint() : null;
					break;
				case "series_card":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null ? videoEndpoints.getSeriesCardEndpoint() : null;
					break;
				case "series_card_with_key":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null ? videoEndpoints.getSeriesCardWithKeyEndpoint() : null;
					break;
				case "search_catchup":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getSearchEndpoints() != null ? videoEndpoints.getSearchEndpoints().getSearchCatchupEndpoint() : null;
					break;
				case "search_program":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getSearchEndpoints() != null ? videoEndpoints.getSearchEndpoints().getSearchProgramEndpoint() : null;
					break;
				case "search_schedule":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getSearchEndpoints() != null ? videoEndpoints.getSearchEndpoints().getSearchScheduleEndpoint() : null;
					break;
				// Tries the regular deep-link group first and falls back to the CNC group's
				// program endpoint only when that finds nothing.
				case "deeplink_program":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					PlatformApiEndpoints.DeepLinkEndpoints deepLinkEndpoints = videoEndpoints != null ? videoEndpoints.getDeepLinkEndpoints() : null;
					endpoint = deepLinkEndpoints != null && deepLinkEndpoints.getDeepLinkProgramEndpoint() != null ? deepLinkEndpoints.getDeepLinkProgramEndpoint() : null;
					if (endpoint == null)
					{
						PlatformApiEndpoints.DeepLinkEndpoints cnc = videoEndpoints != null ? videoEndpoints.getCncEndpoint() : null;
						endpoint = cnc != null ? cnc.getDeepLinkProgramEndpoint() : null;
					}
					break;
				// Same fallback as the program case, for the series endpoint.
				case "deeplink_series":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					PlatformApiEndpoints.DeepLinkEndpoints deepLinkEndpoints2 = videoEndpoints != null ? videoEndpoints.getDeepLinkEndpoints() : null;
					endpoint = deepLinkEndpoints2 != null && deepLinkEndpoints2.getDeepLinkSeriesEndpoint() != null ? deepLinkEndpoints2.getDeepLinkSeriesEndpoint() : null;
					if (endpoint == null)
					{
						PlatformApiEndpoints.DeepLinkEndpoints cnc = videoEndpoints != null ? videoEndpoints.getCncEndpoint() : null;
						endpoint = cnc != null ? cnc.getDeepLinkSeriesEndpoint() : null;
					}
					break;
				// Unlike npvr, a missing or unknown "action" here goes through Objects.equals and
				// simply yields no endpoint.
				case "entitlement":
					if (options != null)
					{
						String action = options.getAsString("action");
						videoEndpoints = platformApiEndpoints.getVideoEndpoints();
						PlatformApiEndpoints.EntitlementEndpoints entitlementEndpoints = videoEndpoints != null ? videoEndpoints.getEntitlementEndpoints() : null;
						if (entitlementEndpoints != null)
						{
							if (Objects.equals(action, "get"))
								endpoint = entitlementEndpoints.getGetEndpoint();
							else if (Objects.equals(action, "release"))
								endpoint = entitlementEndpoints.getReleaseEntitlementEndpoint();
						}
					}
					break;
				// Three option levels narrow the lookup: "apiType" (single or list), then
				// "accessType" (perUser or perDevice), then "action" (get, send or delete).
				case "personal_data":
					if (options != null)
					{
						String apiType = options.getAsString("apiType");
						String accessType = options.getAsString("accessType");
						String action = options.getAsString("action");
						PlatformApiEndpoints.PersonalDataApiTypesEndpoints personalDataApiTypesEndpoints = null;
						if (Objects.equals(apiType, "single"))
						{
							personalDataEndpoints = platformApiEndpoints.getPersonalDataEndpoints();
							personalDataApiTypesEndpoints = personalDataEndpoints != null ? personalDataEndpoints.getSingleEndpoints() : null;
						}
						else if (Objects.equals(apiType, "list"))
						{
							personalDataEndpoints = platformApiEndpoints.getPersonalDataEndpoints();
							personalDataApiTypesEndpoints = personalDataEndpoints != null ? personalDataEndpoints.getListEndpoints() : null;
						}
						PlatformApiEndpoints.PersonalDataGenericEndpoints genericEndpoints = null;
						if (Objects.equals(accessType, "perUser"))
							genericEndpoints = personalDataApiTypesEndpoints != null ? personalDataApiTypesEndpoints.getPerUserEndpoints() : null;
						else if (Objects.equals(accessType, "perDevice") && personalDataApiTypesEndpoints != null)
							genericEndpoints = personalDataApiTypesEndpoints.getPerDeviceEndpoints();
						// This switch runs even when apiType or accessType matched nothing, so
						// "action" must be present; an unmatched earlier level just leaves
						// genericEndpoints null.
						switch (action)
						{
							case "get":
								endpoint = genericEndpoints != null ? genericEndpoints.getGetPersonalDataEndpoint() : null;
								break;
							case "send":
								endpoint = genericEndpoints != null ? genericEndpoints.getSendEndpoint() : null;
								break;
							case "delete":
								endpoint = genericEndpoints != null ? genericEndpoints.getDeletePersonalDataEndpoint() : null;
								break;
						}
					}
					break;
				case "default_config":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null ? videoEndpoints.getDefaultConfigEndpoint() : null;
					break;
				// The name "avenues" maps to the hub endpoint.
				case "avenues":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null ? videoEndpoints.getHubEndpoint() : null;
					break;
				case "list_alias":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getListAliasEndpoints() != null ? videoEndpoints.getListAliasEndpoints().getListAliasPostEndpoint() : null;
					break;
				case "multi_list_alias":
					videoEndpoints = platformApiEndpoints.getVideoEndpoints();
					endpoint = videoEndpoints != null && videoEndpoints.getListAliasEndpoints() != null ? videoEndpoints.getListAliasEndpoints().getListAliasMultiPostEndpoint() : null;
					break;
			}

			// Any lookup path that ends in null surfaces here, e.g. "npvr" without options gives
			// "No platform API endpoint definition for 'npvr'".
			if (endpoint == null)
				throw new Exception("No platform API endpoint definition for '" + name + '\'');
			return endpoint;
		}
	}
}
