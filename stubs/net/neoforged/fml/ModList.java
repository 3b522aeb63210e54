// Stand-in for NeoForge's mod list (stubs/): the ids of the loaded mods.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<String> mods = new ArrayList<>(List.of("minecraft", "neoforge"));

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * This returns the mutable backing list of id strings, where NeoForge's gives IModInfo
     * entries.
     */
    public List<String> getMods() {
        return mods;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
