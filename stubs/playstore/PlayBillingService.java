/*
 * Stand-in for the Play Store's billing service (package com.android.vending, bound by the Play Billing library
 * through "com.android.vending.billing.InAppBillingService.BIND"), a part of the device that is not rebuilt. It
 * answers the library's binder calls from the app's store catalogue in stubs/playstore/products.json: billing is
 * supported; a product's details carry its base plans, each an offer whose price is formatted for the device's
 * locale; the user owns no purchase; and a purchase is refused unpaid (BILLING_UNAVAILABLE: no payment method), so
 * nothing is ever bought. A test binds it in place of the Play Store (PlayStoreStandIn in the tests).
 */
package playstore;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Json;

public final class PlayBillingService extends Binder {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    // The billing service's calls, by transaction code.
    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int GET_SKU_DETAILS = 2;
    private static final int GET_BUY_INTENT = 3;
    private static final int GET_PURCHASES = 4;
    private static final int GET_BUY_INTENT_EXTRA_PARAMS = 8;
    private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
    private static final int GET_PURCHASES_EXTRA_PARAMS = 11;
    private static final int GET_BUY_INTENT_TO_REPLACE_SKUS = 801;
    private static final int GET_SKU_DETAILS_EXTRA_PARAMS = 901;

    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;

    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final String packageName;

    /** Reads the catalogue of stubs/playstore/products.json. */
    @SuppressWarnings("unchecked")
    public PlayBillingService() throws IOException {
        File file = new File(System.getProperty("basedir", "."), "stubs/playstore/products.json");
        Map<String, Object> catalogue = (Map<String, Object>) Json.parse(
            new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        packageName = (String) catalogue.get("packageName");
        for (Object product : (List<Object>) catalogue.get("products")) {
            products.put((String) ((Map<String, Object>) product).get("productId"), (Map<String, Object>) product);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // the billing API version
        data.readString(); // the calling app's package
        Bundle answer = new Bundle();
        switch (code) {
            case IS_BILLING_SUPPORTED:
            case IS_BILLING_SUPPORTED_EXTRA_PARAMS:
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case GET_SKU_DETAILS:
            case GET_SKU_DETAILS_EXTRA_PARAMS: {
                String type = data.readString();
                Bundle query = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                ArrayList<String> details = new ArrayList<>();
                List<String> ids = query.getStringArrayList("ITEM_ID_LIST");
                for (String id : ids != null ? ids : new ArrayList<String>()) {
                    Map<String, Object> product = products.get(id);
                    if (product != null && product.get("type").equals(type)) {
                        details.add(Json.write(details(product)));
                    }
                }
                answer.putInt("RESPONSE_CODE", OK);
                answer.putStringArrayList("DETAILS_LIST", details);
                break;
            }
            case GET_PURCHASES:
            case GET_PURCHASES_EXTRA_PARAMS:
                answer.putInt("RESPONSE_CODE", OK);
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                break;
            case GET_BUY_INTENT:
            case GET_BUY_INTENT_EXTRA_PARAMS:
            case GET_BUY_INTENT_TO_REPLACE_SKUS:
                answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
                answer.putString("DEBUG_MESSAGE", "No payment method: this Play Store takes no payment.");
                break;
            default:
                return false;
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    /** A product's details as the billing library reads them: each base plan an offer of one pricing phase. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> details(Map<String, Object> product) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("productId", product.get("productId"));
        details.put("type", product.get("type"));
        details.put("title", product.get("name") + " (" + packageName + ")");
        details.put("name", product.get("name"));
        details.put("description", product.get("description"));
        details.put("packageName", packageName);
        List<Object> offers = new ArrayList<>();
        for (Object plan : (List<Object>) product.get("basePlans")) {
            Map<String, Object> basePlan = (Map<String, Object>) plan;
            long micros = ((Number) basePlan.get("priceAmountMicros")).longValue();
            String currency = (String) basePlan.get("priceCurrencyCode");
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(currency));
            Map<String, Object> phase = new LinkedHashMap<>();
            phase.put("billingPeriod", basePlan.get("billingPeriod"));
            phase.put("priceAmountMicros", micros);
            phase.put("priceCurrencyCode", currency);
            phase.put("formattedPrice", format.format(micros / 1_000_000.0));
            phase.put("recurrenceMode", 1); // renews until cancelled
            phase.put("billingCycleCount", 0);
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("basePlanId", basePlan.get("basePlanId"));
            offer.put("offerIdToken", product.get("productId") + "/" + basePlan.get("basePlanId"));
            offer.put("offerTags", basePlan.get("offerTags"));
            offer.put("pricingPhases", List.of(phase));
            offers.add(offer);
        }
        details.put("subscriptionOfferDetails", offers);
        return details;
    }
}
