package app.buttonsbar;

import app.programcard.ProgramCardView;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PurchaseInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shared holder for location filtering and grouping helpers.
 */
public final class LocationHelpers {
    
    public static final LocationFilterGrouper helpers = new LocationFilterGrouper();
    
    public static final class LocationFilterGrouper {
        /**
         * Drops "tvod" and "est" locations that have no price options; all other locations are kept.
         *
         * @param locations List of locations to filter
         * @return List of the kept locations
         */
        public final List<Location> filterPurchasable(List<? extends Location> locations) {
            List result = new ArrayList();
            Iterator it = locations.iterator();
            
            while (it.hasNext()) {
                Object element = it.next();
                Location location = (Location) element;
                
                String feedItemId = location.getFeedItemId();
                boolean shouldInclude = true;
                
                // Objects.equals keeps a location with a null feed item id instead of throwing.
                if (Objects.equals(feedItemId, "tvod") || Objects.equals(feedItemId, "est")) {
                    PurchaseInfo purchaseInfo = location.getPurchaseInfo();
                    Collection<?> priceOptions = purchaseInfo != null ? purchaseInfo.getPriceOptions() : null;
                    
                    // A missing purchase info, null price options and an empty list all count as
                    // no prices.
                    boolean hasNoPrices = priceOptions == null || priceOptions.isEmpty();
                    shouldInclude = !hasNoPrices;
                }
                
                // Kept locations stay in their input order.
                if (shouldInclude) {
                    result.add(element);
                }
            }
            
            return (List<Location>) result;
        }
        
        /**
         * Groups the locations' price options by the value of getFeedItemId(), in first-seen order.
         * Locations sharing the same key are collected into a single list.
         *
         * @param locations Locations to group
         * @return Map of key to list of price options with definition and availability date
         */
        public final Map<String, List<ProgramCardView.PriceOptions>> groupByLocation(List<? extends Location> locations) {
            // LinkedHashMap keeps keys in first-seen order and also accepts a null feed item id as
            // a key.
            LinkedHashMap result = new LinkedHashMap();
            Iterator<? extends Location> iterator = locations.iterator();
            
            while (iterator.hasNext()) {
                Location location = iterator.next();
                PurchaseInfo purchaseInfo = location.getPurchaseInfo();
                // Definition is null when the location has no purchase info.
                String definition = purchaseInfo != null ? purchaseInfo.getDefinition() : null;
                Date availabilityStartDate = location.getAvailabilityStartDate();
                String feedItemId = location.getFeedItemId();
                
                List listOfPriceOptions = (List) result.get(feedItemId);
                if (listOfPriceOptions == null) {
                    listOfPriceOptions = new ArrayList();
                    result.put(feedItemId, listOfPriceOptions);
                }
                
                // Params stay null when there is no purchase info or no filtered price options;
                // such a location still adds an entry.
                List params = null;
                if (purchaseInfo != null) {
                    List filteredPriceOptions = purchaseInfo.getPriceOptions();
                    if (filteredPriceOptions != null) {
                        params = filteredPriceOptions;
                    }
                }
                
                // One entry per location, so two locations with the same key give a list of two.
                listOfPriceOptions.add(new ProgramCardView.PriceOptions(definition, params, availabilityStartDate));
            }
            
            return result;
        }
    }
}
