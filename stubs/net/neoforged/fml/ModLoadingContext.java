// Stand-in for NeoForge's mod loading context (stubs/): the extension points each mod registers while it is constructed.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<String, Map<Class<?>, Supplier<?>>> extensionPoints = new HashMap<>();
    private String activeMod;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void setActiveMod(String modId) {
        activeMod = modId;
    }

    /**
     * The extension is stored under the id last passed to setActiveMod here, where NeoForge stores
     * it on the active mod's container.
     */
    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.computeIfAbsent(activeMod, id -> new HashMap<>()).put(point, extension);
    }

    public <T> Optional<T> getExtensionPoint(String modId, Class<T> point) {
        return Optional.ofNullable(extensionPoints.getOrDefault(modId, Map.of()).get(point)).map(supplier -> point.cast(supplier.get()));
    }
}
