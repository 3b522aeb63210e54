// Stand-in for Minecraft's chat component (stubs/): a plain text, or a translation key looked up in the few en_us lines used here.
package net.minecraft.network.chat;

import java.util.Map;

public final class Component {
    /**
     * Translations come from this fixed en_us table, where Minecraft looks keys up in the loaded
     * language.
     */
    private static final Map<String, String> EN_US = Map.of(
            "gui.done", "Done", "options.title", "Options", "resourcePack.title", "Select Resource Packs",
            "narrator.screen.title", "Title Screen", "menu.singleplayer", "Singleplayer", "menu.multiplayer", "Multiplayer",
            "fml.menu.mods", "Mods", "menu.options", "Options...", "menu.quit", "Quit Game");
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        return new Component(EN_US.getOrDefault(key, key));
    }

    public String getString() {
        return text;
    }
}
