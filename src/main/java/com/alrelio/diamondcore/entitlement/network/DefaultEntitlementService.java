/*
 * Exposes one shared EntitlementServiceProvider through INSTANCE, created when the class loads.
 */
package com.alrelio.diamondcore.entitlement.network;

public final class DefaultEntitlementService extends EntitlementServiceProvider {
    public static final DefaultEntitlementService INSTANCE = new DefaultEntitlementService();
}
