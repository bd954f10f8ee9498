/*
 * Picks the playback URL entry suited to a playback target and turns its start endpoint into
 * PlaybackData. buildPlaybackData tags a map with the target type and lets
 * PlatformRequests.endpointResolver.buildUrl work on it. It then reads the stream fields back out
 * of that map and hands them, with an optional fallback URI, to
 * LocationUtils.retrievePlaybackData.
 */
package app.feed.ui;

import app.player.source.PlatformRequests;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.data.model.PlaybackUrl;
import player.PlayerViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PlaybackUrlSelectorKt {
  /**
   * Returns the first entry whose player equals "deeplink" for the deeplink and Evvera targets,
   * and "Alrelio" for the rest. Returns null if none matches. A null list throws
   * NullPointerException.
   */
  public static PlaybackUrl findUrlForPlayer(List<PlaybackUrl> list, PlayerViewModel.PlaybackTarget targetPlayer) {
    final String playerName;
    switch (targetPlayer) {
      case LocalDeepLink:
      case Evvera:
        playerName = "deeplink";
        break;
      case Chromecast:
      case LocalPlayer:
      case TvLauncher:
        playerName = "Alrelio";
        break;
      default:
        // Reached only by a target constant not listed above.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    for (PlaybackUrl url : list) {
      if (Objects.equals(url.getPlayer(), playerName)) {
        return url;
      }
    }

    return null;
  }

  /**
   * A null list gives null. Unlike findUrlForPlayer, Evvera looks for "Alrelio" here, and
   * LocalDeepLink matches an entry whose player is null.
   */
  public static PlaybackUrl findDefaultUrlForPlayer(List<PlaybackUrl> list, PlayerViewModel.PlaybackTarget targetPlayer) {
    if (list == null) {
      return null;
    }
    final String playerName;
    switch (targetPlayer) {
      case LocalDeepLink:
        playerName = null;
        break;
      case Chromecast:
      case LocalPlayer:
      case Evvera:
      case TvLauncher:
        playerName = "Alrelio";
        break;
      default:
        throw new kotlin.NoWhenBranchMatchedException();
    }

    for (PlaybackUrl url : list) {
      if (Objects.equals(url.getPlayer(), playerName)) {
        return url;
      }
    }

    return null;
  }

  /**
   * Returns null when url or its start endpoint is missing. The Object return type and trailing
   * Continuation follow Kotlin's suspend calling convention, so the result is whatever
   * retrievePlaybackData returns for cont.
   */
  public static Object buildPlaybackData(
      PlaybackUrl url,
      PlaybackUrl fallbackUrl,
      PlayerViewModel.PlaybackTarget targetPlayer,
      kotlin.coroutines.Continuation<? super PlaybackData> cont
  ) {
    if (url == null) {
      return null;
    }
    final PlatformApiEndpoint apiEndpoint = url.getStart();
    if (apiEndpoint == null) {
      return null;
    }
    final Map<String, Object> map = new LinkedHashMap<>();
    final String playerTargetTypeKey =
    "playerTargetType";
    // Each target writes its own value under the key playerTargetType before the map goes to the
    // resolver; for example, Chromecast puts playerTargetType_chromecast.
    switch (targetPlayer) {
      case LocalPlayer:
        map.put(playerTargetTypeKey, "playerTargetType_local_player");
        break;
      case LocalDeepLink:
        map.put(playerTargetTypeKey, "playerTargetType_local_deeplink");
        break;
      case Chromecast:
        map.put(playerTargetTypeKey, "playerTargetType_chromecast");
        break;
      case Evvera:
        map.put(playerTargetTypeKey, "playerTargetType_evvera");
        break;
      case TvLauncher:
        map.put(playerTargetTypeKey, "playerTargetType_tv_launcher");
        break;
      default:
        throw new kotlin.NoWhenBranchMatchedException();
    }

    try {
      // Failures here are only printed; the method goes on with whatever entries the map holds,
      // and a missing key reads as null, or as false for entitlement.
      PlatformRequests.endpointResolver.buildUrl(apiEndpoint, map, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    LocationUtils locationUtils = LocationUtils.INSTANCE;
    // The casts assume the map holds a Boolean and Strings under these keys; any other type throws
    // ClassCastException.
    Boolean entitlement = (Boolean) map.get("entitlement");
    boolean entitled = entitlement != null ? entitlement : false;
    String customData = (String) map.get("customData");
    String service = (String) map.get("service");
    String path = (String) map.get("path");
    String streamFormat = (String) map.get("streamFormat");
    String drmType = (String) map.get("drmType");
    String laUrl = (String) map.get("laUrl");
    // Same key as customData, so both parameters receive the same value.
    String customData2 = (String) map.get("customData");
    // parseSubtitles gets the raw map value, which may be null.
    List<ExternalSubtitles> subtitles = locationUtils.parseSubtitles(map.get("subtitles"));
    String fallbackUri = null;
    // The fallback URI is the fallback entry's start endpoint URI, or null when either is missing.
    if (fallbackUrl != null) {
      PlatformApiEndpoint fallbackEndpoint = fallbackUrl.getStart();
      if (fallbackEndpoint != null) {
        fallbackUri = fallbackEndpoint.getUri();
      }
    }

    return locationUtils.retrievePlaybackData(entitled, customData, service, path, streamFormat, drmType, laUrl, customData2, subtitles, fallbackUri, cont);
  }
}
