/*
 * Loads the program card for the feed item set on this interactor, through the shared
 * ProgramCardRepository, and reports the outcome to a ProgramCardListener. The hubKey, endpoint
 * and feedItem fields are read only when getObservable builds the stream, so callers set them
 * before subscribing. The HTTP result is retried, then unwrapped by ResponseMapper; onNext and
 * onError pass the card or the failure to the listener.
 */
package programcard;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.data.model.ProgramCard;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import java.util.HashMap;

import io.reactivex.Observable;
import app.player.source.PlatformRequests;
import app.programcard2.ProgramCardRepository;
import app.retry.RetryOperator;
import dms.DmsSettingsManager;

public final class ProgramCardInteractor extends AbstractInteractor<ProgramCard> {
   public String hubKey;
   public PlatformApiEndpoint endpoint;
   public FeedItem feedItem;
   public ProgramCardListener listener;

   public ProgramCardInteractor(ProgramCardListener listener) {
      super(1, 2, "ProgramCardInteractorImpl");
      this.listener = listener;
   }

   @Override
   public final Observable<ProgramCard> getObservable() {
      // The repository is created lazily on first use.
      if (ProgramCardRepository.instance == null) {
         ProgramCardRepository.instance = new ProgramCardRepository();
      }
      ProgramCardRepository programCardRepository = ProgramCardRepository.instance;
      FeedItem currentFeedItem = this.feedItem;
      String hubKey = this.hubKey;
      PlatformApiEndpoint endpointOverride = this.endpoint;
      Observable result;
      // The labelled block lets each failure case assign an error Observable to result and still
      // reach the shared retry and map steps below.
      build: {
         if (programCardRepository.api == null) {
            result = Observable.error(new Exception("ProgramCardService is null"));
         } else if (currentFeedItem == null) {
            result = Observable.error(new Exception("FeedItem is null"));
         } else {
            String assetId = currentFeedItem.getId();
            if (assetId == null) {
               result = Observable.error(new Exception("assetId is null"));
            } else {
               HashMap<String, Object> params = new HashMap<>();
               params.put("assetId", assetId);
               params.put("currentFeedItem", currentFeedItem);
               PlatformRequests.RequestHelper request;
               try {
                  // An explicit endpoint wins. Only the named "program_card_with_key" request gets
                  // a key, taken from hubKey or, when that is null, from the "platform.hubkeys"
                  // setting in DmsSettingsManager.
                  if (endpointOverride == null) {
                     params.put("key", hubKey == null ? DmsSettingsManager.getInstance().getStringOrDefault("platform.hubkeys", "home", "android") : hubKey);
                     request = programCardRepository.createRequestByName("program_card_with_key", params, null);
                  } else {
                     request = programCardRepository.createRequest(endpointOverride, params);
                  }
               } catch (Exception e) {
                  result = Observable.error(e);
                  break build;
               }
               result = programCardRepository.api.fetchProgramCards(request.headers, request.url);
            }
         }
      }
      // Retry failed requests, then unwrap the program card from the response.
      // Results built above, including the error ones, pass through the same retry wrapper.
      Observable retried = result.retryWhen(new RetryOperator.RetryWithDelay());
      return retried.map(new ResponseMapper());
   }

   @Override
   public final void onNext(ProgramCard card) {
      if (this.listener != null) {
         this.listener.onProgramCardLoaded(card);
      }

   }

   @Override
   public final void onError(Throwable error) {
      if (this.listener != null) {
         // The feedItem field is read at the time of the error, so the listener can tell which
         // item failed.
         this.listener.onProgramCardFailed(this.feedItem, error);
      }

   }

   @Override
   public final void onComplete() {
   }
}
