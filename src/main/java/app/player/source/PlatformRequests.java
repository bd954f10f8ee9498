package app.player.source;

import android.content.ContentValues;

import app.auth.api.RequestSigner;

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
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import dms.DmsSettingsManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.feed2.FeedFilterStore;
import app.feed2.PolymorphicAdapterFactory;
import app.feed2.ScoreList;
import app.feed2.ScoreListAdapter;
import app.feed2.ValueAdapters;

import ns.CallAdapterFactories;

import okhttp3.ResponseBody;

import ps.ScalarConverterFactory;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the platform request URLs and headers, and owns the shared Moshi instance used to decode
 * platform JSON. The static fields are set in declaration order, so moshi is ready before the
 * resolvers are built.
 */
public abstract class PlatformRequests
{
	public static final Moshi moshi;
	public static final StreamUrlResolver valueResolver;
	public static final EndpointResolver endpointResolver;

	static
	{
		// Moshi tries adapters and factories in the order they are added, before its built-ins.
		// The earlier registrations below win over ValueAdapters.Factory for any type both can
		// handle.
		Moshi.Builder builder = new Moshi.Builder();
		// nullSafe lets a JSON null decode to a null Date instead of reaching the RFC 3339 parser.
		builder.add(Date.class, new Rfc3339DateJsonAdapter().nullSafe());
		builder.add(ScoreList.class, new ScoreListAdapter());
		builder.add(FeedFilter.class, new FeedFilterStore());
		// Feeds are chosen by their "provider" field; "NtgVideo" decodes as a PlatformApiEndpoint.
		builder.add(PolymorphicJsonAdapterFactory
			.of(BaseFeed.class, "provider")
			.withSubtype(ConstantFeed.class, "Constant")
			.withSubtype(LocalFeed.class, "Local")
			.withSubtype(PlatformApiEndpoint.class, "NtgVideo")
			.withSubtype(AggregationFeed.class, "Aggregation")
		);
		// Widgets are chosen by "kind"; "livePlayerSection" decodes as UnknownWidget.
		builder.add(PolymorphicJsonAdapterFactory
			.of(Widget.class, "kind")
			.withSubtype(Section.class, "sectionList")
			.withSubtype(Search.class, "search")
			.withSubtype(UnknownWidget.class, "livePlayerSection")
		);
		// Item click actions by "action" label, unknown labels fall back to the generic action
		if (Objects.equals(WidgetConfig.OnItemClick.class, Object.class))
			throw new IllegalArgumentException("The base type must not be Object. Consider using a marker interface.");
		// The action labels and subtypes are kept in two parallel lists. Index i of labels belongs
		// to index i of subtypes, so both must always grow together.
		List<String> labels = new ArrayList<>(Collections.<String>emptyList());
		labels.add("card");
		List<Type> subtypes = new ArrayList<>(Collections.<Type>emptyList());
		subtypes.add(WidgetConfig.OnItemClickCard.class);
		// Each label and each subtype may map only once; a duplicate stops class initialisation
		// with IllegalArgumentException.
		if (labels.contains("card1") || subtypes.contains(WidgetConfig.OnItemClickCard1.class))
			throw new IllegalArgumentException("Subtypes and labels must be unique.");
		List<String> cardLabels = new ArrayList<>(labels);
		cardLabels.add("card1");
		List<Type> cardSubtypes = new ArrayList<>(subtypes);
		cardSubtypes.add(WidgetConfig.OnItemClickCard1.class);
		// This factory has no fallback (null). It only collects the labels card, card1, hub, hub1,
		// switch, none and player with their subtypes.
		PolymorphicAdapterFactory<WidgetConfig.OnItemClick> onItemClickFactory =
			new PolymorphicAdapterFactory<>(WidgetConfig.OnItemClick.class, "action", cardLabels, cardSubtypes, null)
				.withSubtype(WidgetConfig.OnItemClickHub.class, "hub")
				.withSubtype(WidgetConfig.OnItemClickHub1.class, "hub1")
				.withSubtype(WidgetConfig.OnItemClickSwitch.class, "switch")
				.withSubtype(WidgetConfig.OnItemClickNone.class, "none")
				.withSubtype(WidgetConfig.OnItemClickPlayer.class, "player");
		// Only this copy is registered. It reuses the collected base type, label key, labels and
		// subtypes, and adds OnItemClickGeneric as the fallback for unlisted labels.
		builder.add(new PolymorphicAdapterFactory<>(
			onItemClickFactory.baseType,
			onItemClickFactory.labelKey,
			onItemClickFactory.labels,
			onItemClickFactory.subtypes,
			WidgetConfig.OnItemClickGeneric.class
		));
		// Registered last, so it only sees types that none of the factories above claimed.
		builder.add(new ValueAdapters.Factory());
		moshi = builder.build();

		valueResolver = new StreamUrlResolver();
		endpointResolver = new EndpointResolver();
	}

	public Retrofit.Builder clientBuilder;

	/**
	 * Each instance gets its own builder, so changes to clientBuilder stay local to that instance.
	 */
	public PlatformRequests()
	{
		Retrofit.Builder builder = new Retrofit.Builder();
		// Retrofit uses the first converter factory that returns a converter. Anything
		// NullOnEmptyConverterFactory handles never reaches Moshi, and Moshi is asked before the
		// scalar factory.
		builder.addConverterFactory(new NullOnEmptyConverterFactory());
		builder.addConverterFactory(MoshiConverterFactory.create(moshi));
		builder.addConverterFactory(new ScalarConverterFactory());
		builder.addCallAdapterFactory(CallAdapterFactories.create());
		clientBuilder = builder;
	}

	/**
	 * Returns the text that replaces a URL placeholder, so it never returns null; value must be
	 * non-null.
	 */
	public static final String resolveParamValue(UrlParamValue value, Map<String, Object> user)
	{
		Object result = valueResolver.resolveOperator(value.expression, value.arguments, user, false, Boolean.FALSE);
		String resolved;
		// a non-string result keeps the raw expression
		if (result == null || result instanceof String)
		{
			resolved = (String)result;
			// A null result becomes "", so the placeholder is removed rather than replaced with
			// "null".
			if (resolved == null)
				resolved = "";
		}
		else
		{
			resolved = value.expression;
		}
		return resolved;
	}

	/**
	 * Builds the URL for an endpoint the caller already holds; such URLs are never signed.
	 */
	public final RequestHelper createRequest(PlatformApiEndpoint endpoint, Map<String, Object> user) throws Exception
	{
		boolean signUrl = false;
		return endpointResolver.buildUrl(endpoint, user, signUrl);
	}

	/**
	 * Throws when name has no endpoint in the current settings. Only the two image metadata
	 * endpoints are signed.
	 */
	public final RequestHelper createRequestByName(String name, Map<String, Object> user, ContentValues options) throws Exception
	{
		PlatformApiEndpoint endpoint = endpointResolver.resolveEndpoint(name, options);
		boolean signUrl = Objects.equals(name, "image_metadata")
				|| Objects.equals(name, "image_with_variant_metadata");
		return endpointResolver.buildUrl(endpoint, user, signUrl);
	}

	/**
	 * A built URL plus the headers to send with it. The headers map is mutable and is not part of
	 * equals or hashCode.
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
		 * Equality is by url only, so two helpers with different headers are equal.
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
		 * Steps run in a fixed order. The CNC value goes in first, then the declared params, then
		 * signing, so the signature covers the final URI.
		 */
		public final RequestHelper buildUrl(PlatformApiEndpoint endpoint, Map<String, Object> user, boolean signUrl) throws Exception
		{
			String uri = endpoint.uri;
			// For CNC endpoints the "{cncparameter}" placeholder becomes an extra query pair. For
			// example, "...?a=1{cncparameter}" with value "b=2" gives "...?a=1&b=2". The value
			// must be a String, or the cast throws ClassCastException.
			if (Objects.equals(endpoint.provider, "CNCResolver") && user != null)
			{
				String k = "cncparameter";
				Object value = user.get(k);
				if (value != null)
				{
					uri = uri != null ? uri.replace("{" + k + "}", "&" + (String)value) : null;
				}
			}
			// endpoint.params must be non-null. An empty list leaves the URI unchanged apart from
			// the CNC step.
			List<UrlParam> params = endpoint.params;
			if (uri == null)
				uri = "";
			// String.replace swaps every occurrence of "{name}", in list order. A value that
			// contains a later param's placeholder is substituted again.
			for (UrlParam param : params)
			{
				String key = "{" + param.name + "}";
				String value = resolveParamValue(param.value, user);
				uri = uri.replace(key, value);
			}
			String apiKeyId = endpoint.apiKeyId;
			if (signUrl && apiKeyId != null)
			{
				String sas = RequestSigner.INSTANCE.signRequest("GET", uri, apiKeyId);
				// When the URI already carries "sakId=", the signature is added as a query
				// parameter; otherwise it is added as a path segment.
				uri += uri.contains("sakId=") ? "&sas=" + sas : "/" + sas;
			}
			RequestHelper requestHelper = new RequestHelper(uri);
			// The key id header is sent whenever the endpoint has a key id, even when the URL was
			// not signed.
			if (apiKeyId != null)
				requestHelper.headers.put("NTG_SAS_API_KEY_ID", apiKeyId);
			if (endpoint.isAuthNeeded)
				requestHelper.headers.put("ntgAuthTokenNeeded", "alrelio");
			String realm = endpoint.authRealm;
			// An auth realm overrides the fixed token value set just above, because both use the
			// same header name.
			if (realm != null)
				requestHelper.headers.put("ntgAuthTokenNeeded", realm);
			return requestHelper;
		}

		/**
		 * Returns the exception rather than throwing it. 304 and 404 get their own types, so
		 * callers can tell them apart from other failures.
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
		 * Reading errorBody consumes it. If reading fails with IOException, the error part of the
		 * message is 'null'.
		 */
		public final String describeError(Response<?> response)
		{
			String message = response.message();
			String error = null;
			try
			{
				ResponseBody body = response.errorBody();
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
		 * Maps a logical endpoint name to its definition in the current platform settings. An
		 * unknown name, or any missing section on the path, ends in the exception at the end. name
		 * must be non-null, since a String switch on null throws NullPointerException.
		 */
		public final PlatformApiEndpoint resolveEndpoint(String name, ContentValues options) throws Exception
		{
			PlatformApiEndpoints platformApiEndpoints = DmsSettingsManager.Companion.getInstance().platformApiEndpoints;
			if (platformApiEndpoints == null)
				throw new Exception("No platform API endpoints definition");

			PlatformApiEndpoint endpoint = null;
			PlatformApiEndpoints.VideoEndpoints videoEndpoints;
			PlatformApiEndpoints.PersonalDataEndpoints personalDataEndpoints;

			switch (name)
			{
				case "rights_user":
					PlatformApiEndpoints.RightsEndpoints rightsEndpoints1 = platformApiEndpoints.rightsEndpoints;
					endpoint = rightsEndpoints1 != null ? rightsEndpoints1.userRightsEndpoint : null;
					break;
				case "rights_default":
					PlatformApiEndpoints.RightsEndpoints rightsEndpoints2 = platformApiEndpoints.rightsEndpoints;
					endpoint = rightsEndpoints2 != null ? rightsEndpoints2.defaultRightsEndpoint : null;
					break;
				case "rights_commercial_offers":
					PlatformApiEndpoints.RightsEndpoints rightsEndpoints3 = platformApiEndpoints.rightsEndpoints;
					endpoint = rightsEndpoints3 != null ? rightsEndpoints3.commercialOffersEndpoint : null;
					break;
				case "hot_stack":
					PlatformApiEndpoints.DataCollectionEndpoints dataCollectionEndpoints = platformApiEndpoints.dataCollectionEndpoints;
					endpoint = dataCollectionEndpoints != null ? dataCollectionEndpoints.hotStackEndpoint : null;
					break;
				case "cold_stack":
					PlatformApiEndpoints.DataCollectionEndpoints dataCollectionEndpoints2 = platformApiEndpoints.dataCollectionEndpoints;
					endpoint = dataCollectionEndpoints2 != null ? dataCollectionEndpoints2.coldStackEndpoint : null;
					break;
				case "collector_id":
					PlatformApiEndpoints.DataCollectionEndpoints dataCollectionEndpoints3 = platformApiEndpoints.dataCollectionEndpoints;
					endpoint = dataCollectionEndpoints3 != null ? dataCollectionEndpoints3.collectorIdEndpoint : null;
					break;
				// Each location name reads its own field. "epg" and "locations_epg" are different
				// endpoints.
				case "locations_catchup":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.locationsEndpoints != null ? videoEndpoints.locationsEndpoints.catchupForAssetLocationsEndpoint : null;
					break;
				case "locations_vod":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.locationsEndpoints != null ? videoEndpoints.locationsEndpoints.vodForAssetLocationsEndpoint : null;
					break;
				case "epg":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.locationsEndpoints != null ? videoEndpoints.locationsEndpoints.epgLocationsEndpoint : null;
					break;
				case "locations_epg":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.locationsEndpoints != null ? videoEndpoints.locationsEndpoints.epgForAssetLocationsEndpoint : null;
					break;
				case "locations_deeplink":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.locationsEndpoints != null ? videoEndpoints.locationsEndpoints.deeplinkForAssetLocationsEndpoint : null;
					break;
				// Needs options with "type" ("scheduled" or "recording") and "action". When type
				// matches, a null action makes the inner switch throw NullPointerException.
				// Unlisted values leave the endpoint null.
				case "npvr":
					if (options != null)
					{
						String type = options.getAsString("type");
						String mode = options.getAsString("action");
						videoEndpoints = platformApiEndpoints.videoEndpoints;
						PlatformApiEndpoints.NpvrEndpoints npvrEndpoints = videoEndpoints != null ? videoEndpoints.npvrEndpoints : null;
						if (npvrEndpoints != null)
						{
							if (Objects.equals(type, "scheduled"))
							{
								PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints scheduled = npvrEndpoints.scheduledRecordingsEndpoints;
								switch (mode)
								{
									case "metadata":
										endpoint = scheduled != null ? scheduled.scheduledRecordingsMetadataEndpoint : null;
										break;
									case "list":
										endpoint = scheduled != null ? scheduled.scheduledRecordingsListEndpoint : null;
										break;
									case "create":
										endpoint = scheduled != null ? scheduled.scheduledRecordingsCreateEndpoint : null;
										break;
									case "update":
										endpoint = scheduled != null ? scheduled.scheduledRecordingsUpdateEndpoint : null;
										break;
									case "delete":
										endpoint = scheduled != null ? scheduled.scheduledRecordingsDeleteEndpoint : null;
										break;
								}
							}
							else if (Objects.equals(type, "recording"))
							{
								PlatformApiEndpoints.NpvrRecordingsEndpoints recordings = npvrEndpoints.recordingsEndpoints;
								switch (mode)
								{
									case "future":
										endpoint = recordings != null ? recordings.futureRecordingsEndpoint : null;
										break;
									case "metadata":
										endpoint = recordings != null ? recordings.recordingsMetadataEndpoint : null;
										break;
									case "list":
										endpoint = recordings != null ? recordings.recordingsListEndpoint : null;
										break;
									case "stop":
										endpoint = recordings != null ? recordings.recordingsStopEndpoint : null;
										break;
									case "retry":
										endpoint = recordings != null ? recordings.recordingsRetryEndpoint : null;
										break;
									case "delete":
										endpoint = recordings != null ? recordings.recordingsDeleteEndpoint : null;
										break;
									case "quota":
										endpoint = recordings != null ? recordings.recordingsQuotaEndpoint : null;
										break;
								}
							}
						}
					}
					break;
				case "schedule_metadata":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.metadataEndpoints != null ? videoEndpoints.metadataEndpoints.scheduleMetadataEndpoint : null;
					break;
				case "catchup_metadata":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.metadataEndpoints != null ? videoEndpoints.metadataEndpoints.catchupMetadataEndpoint : null;
					break;
				case "recording_metadata":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.metadataEndpoints != null ? videoEndpoints.metadataEndpoints.recordingMetadataEndpoint : null;
					break;
				case "program_metadata":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.metadataEndpoints != null ? videoEndpoints.metadataEndpoints.programMetadataEndpoint : null;
					break;
				case "series_metadata":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.metadataEndpoints != null ? videoEndpoints.metadataEndpoints.seriesMetadataEndpoint : null;
					break;
				case "channels_metadata":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.metadataEndpoints != null ? videoEndpoints.metadataEndpoints.channelsMetadataEndpoint : null;
					break;
				case "image_metadata":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.metadataEndpoints != null ? videoEndpoints.metadataEndpoints.imageMetadataEndpoint : null;
					break;
				case "image_with_variant_metadata":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.metadataEndpoints != null ? videoEndpoints.metadataEndpoints.imageWithVariantMetadataEndpoint : null;
					break;
				case "program_card":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null ? videoEndpoints.programCardEndpoint : null;
					break;
				case "program_card_with_key":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null ? videoEndpoints.programCardWithKeyEndpoint : null;
					break;
				case "series_card":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null ? videoEndpoints.seriesCardEndpoint : null;
					break;
				case "series_card_with_key":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null ? videoEndpoints.seriesCardWithKeyEndpoint : null;
					break;
				case "search_catchup":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.searchEndpoints != null ? videoEndpoints.searchEndpoints.searchCatchupEndpoint : null;
					break;
				case "search_program":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.searchEndpoints != null ? videoEndpoints.searchEndpoints.searchProgramEndpoint : null;
					break;
				case "search_schedule":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.searchEndpoints != null ? videoEndpoints.searchEndpoints.searchScheduleEndpoint : null;
					break;
				// Prefers the deep-link section and falls back to the CNC section only when it has
				// no program endpoint.
				case "deeplink_program":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					PlatformApiEndpoints.DeepLinkEndpoints deepLinkEndpoints = videoEndpoints != null ? videoEndpoints.deepLinkEndpoints : null;
					endpoint = deepLinkEndpoints != null && deepLinkEndpoints.deepLinkProgramEndpoint != null ? deepLinkEndpoints.deepLinkProgramEndpoint : null;
					if (endpoint == null)
					{
						PlatformApiEndpoints.DeepLinkEndpoints cnc = videoEndpoints != null ? videoEndpoints.cncEndpoint : null;
						endpoint = cnc != null ? cnc.deepLinkProgramEndpoint : null;
					}
					break;
				// Same fallback order as deeplink_program, for series.
				case "deeplink_series":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					PlatformApiEndpoints.DeepLinkEndpoints deepLinkEndpoints2 = videoEndpoints != null ? videoEndpoints.deepLinkEndpoints : null;
					endpoint = deepLinkEndpoints2 != null && deepLinkEndpoints2.deepLinkSeriesEndpoint != null ? deepLinkEndpoints2.deepLinkSeriesEndpoint : null;
					if (endpoint == null)
					{
						PlatformApiEndpoints.DeepLinkEndpoints cnc = videoEndpoints != null ? videoEndpoints.cncEndpoint : null;
						endpoint = cnc != null ? cnc.deepLinkSeriesEndpoint : null;
					}
					break;
				// options "action" must be "get" or "release"; any other value leaves the endpoint
				// null.
				case "entitlement":
					if (options != null)
					{
						String action = options.getAsString("action");
						videoEndpoints = platformApiEndpoints.videoEndpoints;
						PlatformApiEndpoints.EntitlementEndpoints entitlementEndpoints = videoEndpoints != null ? videoEndpoints.entitlementEndpoints : null;
						if (entitlementEndpoints != null)
						{
							if (Objects.equals(action, "get"))
								endpoint = entitlementEndpoints.getEntitlementEndpoint;
							else if (Objects.equals(action, "release"))
								endpoint = entitlementEndpoints.releaseEntitlementEndpoint;
						}
					}
					break;
				// The endpoint is chosen by three options. apiType ("single" or "list") picks the
				// section, accessType ("perUser" or "perDevice") picks the group, and action picks
				// the endpoint. A null action throws NullPointerException at the switch.
				case "personal_data":
					if (options != null)
					{
						String apiType = options.getAsString("apiType");
						String accessType = options.getAsString("accessType");
						String action = options.getAsString("action");
						PlatformApiEndpoints.PersonalDataApiTypesEndpoints personalDataApiTypesEndpoints = null;
						if (Objects.equals(apiType, "single"))
						{
							personalDataEndpoints = platformApiEndpoints.personalDataEndpoints;
							personalDataApiTypesEndpoints = personalDataEndpoints != null ? personalDataEndpoints.singleEndpoints : null;
						}
						else if (Objects.equals(apiType, "list"))
						{
							personalDataEndpoints = platformApiEndpoints.personalDataEndpoints;
							personalDataApiTypesEndpoints = personalDataEndpoints != null ? personalDataEndpoints.listEndpoints : null;
						}
						PlatformApiEndpoints.PersonalDataGenericEndpoints genericEndpoints = null;
						if (Objects.equals(accessType, "perUser"))
							genericEndpoints = personalDataApiTypesEndpoints != null ? personalDataApiTypesEndpoints.perUserEndpoints : null;
						else if (Objects.equals(accessType, "perDevice") && personalDataApiTypesEndpoints != null)
							genericEndpoints = personalDataApiTypesEndpoints.perDeviceEndpoints;
						switch (action)
						{
							case "get":
								endpoint = genericEndpoints != null ? genericEndpoints.getPersonalDataEndpoint : null;
								break;
							case "send":
								endpoint = genericEndpoints != null ? genericEndpoints.sendEndpoint : null;
								break;
							case "delete":
								endpoint = genericEndpoints != null ? genericEndpoints.deletePersonalDataEndpoint : null;
								break;
						}
					}
					break;
				case "default_config":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null ? videoEndpoints.defaultEndpoint : null;
					break;
				// "avenues" resolves to the hub endpoint.
				case "avenues":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null ? videoEndpoints.hubEndpoint : null;
					break;
				case "list_alias":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.listAliasEndpoints != null ? videoEndpoints.listAliasEndpoints.listAliasPostEndpoint : null;
					break;
				case "multi_list_alias":
					videoEndpoints = platformApiEndpoints.videoEndpoints;
					endpoint = videoEndpoints != null && videoEndpoints.listAliasEndpoints != null ? videoEndpoints.listAliasEndpoints.listAliasMultiPostEndpoint : null;
					break;
			}

			// A single failure point for every unresolved name, with the requested name in the
			// message.
			if (endpoint == null)
				throw new Exception("No platform API endpoint definition for '" + name + '\'');
			return endpoint;
		}
	}
}
