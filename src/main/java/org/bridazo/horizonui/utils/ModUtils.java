/*
 * Static helpers that fetch the Minecraft client through one shared method-reference supplier and
 * check mod presence against NeoForge's ModList.
 */
package org.bridazo.horizonui.utils;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModList;

public class ModUtils {
    /**
     * The supplier defers getInstance until get() is called, so loading this class does not call
     * it.
     */
    private static final Supplier<Minecraft> INSTANCE_GETTER = Minecraft::getInstance;

    public static Supplier<Minecraft>
    getMinecraftSupplier() {
        return INSTANCE_GETTER;
    }

    public static Minecraft getMinecraft() {
        return getMinecraftSupplier().get();
    }

    public static boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }
}
