package app.feed.ui;

/**
 * What a click on an item opens, as resolved from the widget's (or the app's) "onItemClick"
 * configuration: a card (KeyedCardConfig, EndpointCardConfig), a hub (HubConfig, EndpointHubConfig), the
 * player (ConfigPlayer) or nothing (NoActionConfig). Callers tell them apart by type.
 */
public abstract class ItemConfig {
}
