/*
 * Shared static state: a logger that takes %1$s-style format strings, a game-closing flag, and
 * loader hooks for the mod count, the mod-list screen and the loader name.
 */
package org.bridazo.horizonui.core;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.message.StringFormatterMessageFactory;

public final class Constants {
    public static final Logger LOG = LogManager.getLogger("HorizonUI", StringFormatterMessageFactory.INSTANCE);
    /**
     * Volatile, so a write from any thread is seen by rendering; once it is true,
     * BackgroundBuilder draws nothing.
     */
    public static volatile boolean IS_GAME_CLOSING = false;
    // Loader hooks, set by the loader's entry point before HorizonUI is created.
    public static Supplier<Integer> MOD_COUNT_SUPPLIER;
    public static Function<Screen, Screen> MOD_SCREEN_SUPPLIER;
    public static String GAME_LOADER;
}
