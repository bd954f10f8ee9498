package app.channellist2;

/**
 * Posted on the EventBus when the favourite channels or the favourites toggle change; the guide,
 * the channel lists and the settings screens refresh on it.
 */
public final class FavouriteChannelsEvent {
}
