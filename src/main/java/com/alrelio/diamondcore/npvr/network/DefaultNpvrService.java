/*
 * Exposes one shared NpvrServiceProvider through instance, created when the class loads.
 */
package com.alrelio.diamondcore.npvr.network;

public final class DefaultNpvrService extends NpvrServiceProvider {
    public static final DefaultNpvrService instance = new DefaultNpvrService();
}
