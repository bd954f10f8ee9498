/*
 * A no-argument Kotlin function object that, when invoked, starts playback of the stored feed item
 * from the EPG screen and then closes that screen with its exit transition.
 */
package com.alrelio.tvguide;

import kotlin.Unit;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.authority.AuthoritiesManager;

public final class EpgFinishAction extends Lambda<Unit> implements Function0<Unit> {
   public final FeedItem feedItem;
   public final EpgActivityFragmentTV epgFragment;

   @Override
   public final Unit invoke() {
      AuthoritiesManager.INSTANCE.startPlayback(this.epgFragment, null, this.feedItem, false);
      // Finishing comes second, so startPlayback receives the fragment before its exit transition
      // begins.
      this.epgFragment.finishAfterTransition();
      return Unit.INSTANCE;
   }

   public EpgFinishAction(EpgActivityFragmentTV epgFragment, FeedItem feedItem) {
      // Arity 0 matches Function0.
      super(0);
      this.epgFragment = epgFragment;
      this.feedItem = feedItem;
   }
}
