/*
 * Builds the avenues request, runs it, and reports either the mapped list or the failure to an
 * optional listener. getObservable picks how the request is made: a hub key wins, otherwise an
 * endpoint is used with the feed item as a parameter. Errors while building the request become an
 * error observable rather than thrown exceptions. Responses pass through RetryWithDelay and are
 * then mapped to lists by AvenuesMapper, and onNext and onError forward to the listener only when
 * one was given.
 */
package avenue;

import com.alrelio.diamondcore.base.data.model.Avenue;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;
import com.alrelio.diamondcore.home.network.AvenuesResponse;

import app.player.source.PlatformRequests;
import app.retry.RetryOperator;

import avenues.AvenuesClient;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public final class AvenuesInteractor extends AbstractInteractor {

  public final String hubKey;

  public final PlatformApiEndpoint endpoint;

  public final FeedItem feedItem;

  public final AvenuesListener listener;

  public AvenuesInteractor(String hubKey, PlatformApiEndpoint endpoint, FeedItem feedItem,
                           AvenuesListener listener) {
    super(1, 2, "AvenueInteractor");
    this.hubKey = hubKey;
    this.endpoint = endpoint;
    this.feedItem = feedItem;
    this.listener = listener;
  }

  @Override
  public Observable<List<Avenue>> getObservable() {
    final PlatformRequests requestHelper = AvenuesClient.INSTANCE;
    final String hubKey = this.hubKey;
    final PlatformApiEndpoint endpoint = this.endpoint;
    final FeedItem feedItem = this.feedItem;
    final Map<String, Object> params = new LinkedHashMap<>();
    Observable<Response<AvenuesResponse>> responses;
    // The labelled block lets each failure path set responses and jump straight to the shared
    // retry-and-map chain below.
    build:
    {
      PlatformRequests.RequestHelper request;
      try {
        if (hubKey != null) {
          params.put("key", hubKey);
          request = requestHelper.createRequestByName("avenues", params, null);
        } else {
          if (endpoint == null) {
            responses = Observable.error(new Exception("hubKey and endpoint are both null"));
            break build;
          }
          // Only the endpoint is checked, so the feed item is added even when it is null, which
          // LinkedHashMap accepts.
          params.put("currentFeedItem", feedItem);
          request = requestHelper.createRequest(endpoint, params);
        }
      } catch (Exception e) {
        responses = Observable.error(e);
        break build;
      }
      responses = AvenuesClient.service.fetchAvenues(request.headers, request.url);
    }
    // retryWhen comes before map, so retries cover the network call, and an exception thrown by
    // the mapper ends the stream without a retry.
    return responses
        .retryWhen(new RetryOperator.RetryWithDelay())
        .map(AvenuesMapper.INSTANCE);
  }

  @Override
  public void onError(Throwable throwable) {
    final AvenuesListener listener = this.listener;
    if (listener != null) {
      listener.onAvenuesError(throwable);
    }
  }

  @Override
  public void onNext(Object o) {
    // Unchecked cast that relies on getObservable emitting lists of avenues.
    final List<Avenue> avenues = (List<Avenue>) o;
    final AvenuesListener listener = this.listener;
    if (listener != null) {
      listener.onAvenuesLoaded(avenues);
    }
  }

  @Override
  public void onComplete() {

  }
}
