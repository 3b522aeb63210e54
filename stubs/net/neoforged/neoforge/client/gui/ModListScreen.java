// Stand-in for NeoForge's mod list (stubs/): a row for each loaded mod, with a Config button where the mod registered a config screen; Escape goes back to the title screen.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;

public class ModListScreen extends Screen {
    /**
     * The parent is ignored here, while NeoForge's mod list goes back to the screen it was opened
     * from.
     */
    public ModListScreen(Screen parent) {
        super(Component.literal("Mods"));
    }

    @Override
    protected void init() {
        List<String> mods = ModList.get().getMods();
        for (int i = 0; i < mods.size(); i++) {
            int y = 30 + i * 24;
            addRenderableWidget(Button.builder(Component.literal(mods.get(i)), button -> {}).bounds(20, y, 150, 20).build()).active = false;
            ModLoadingContext.get().getExtensionPoint(mods.get(i), IConfigScreenFactory.class).ifPresent(factory -> addRenderableWidget(
                    Button.builder(Component.literal("Config"), button -> minecraft.setScreen(factory.createScreen(minecraft, this))).bounds(180, y, 60, 20).build()));
        }
    }
}
