/*
 * Builds NeoForge's ModListScreen for a given parent, in the Function shape that
 * Constants.MOD_SCREEN_SUPPLIER holds.
 */
package org.bridazo.horizonui.neoforge.mods;

import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.gui.ModListScreen;

/** NeoForge's mod list, opened by the title screen's Mods button. */
public class ModScreenSuppliers implements Function<Screen, Screen> {
    @Override
    public Screen apply(Screen parent) {
        return new ModListScreen(parent);
    }
}
