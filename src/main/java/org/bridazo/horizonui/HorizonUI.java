/*
 * Loads the settings, starts Discord presence when enabled, runs the loader's integration
 * callback, then logs the version together with Constants.GAME_LOADER.
 */
package org.bridazo.horizonui;

import org.bridazo.horizonui.core.Constants;
import org.bridazo.horizonui.core.config.HorizonUIConfig;
import org.bridazo.horizonui.core.rpc.DiscordRpc;

/** The loader-independent start, created once the loader hooks in Constants are set. */
public final class HorizonUI {
    public HorizonUI(Runnable setupIntegrations) {
        // Must run first, because the check below and DiscordRpc.start both read the fields it
        // fills.
        HorizonUIConfig.load();
        if (HorizonUIConfig.discordRpc) {
            DiscordRpc.start();
        }
        setupIntegrations.run();
        Constants.LOG.info("HorizonUI > %1$s-%2$s, Started on %3$s", "v1.0.0", "beta.4", Constants.GAME_LOADER);
    }
}
