// Stand-in for Minecraft's pack repository (stubs/): the ids of the selected packs.
package net.minecraft.server.packs.repository;

import java.util.List;

public class PackRepository {
    /**
     * This is always the fixed vanilla id, whatever packs are selected.
     */
    public List<String> getSelectedIds() {
        return List.of("vanilla");
    }
}
