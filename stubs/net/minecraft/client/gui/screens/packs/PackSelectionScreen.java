// Stand-in for Minecraft's pack screen (stubs/): leaving it hands the repository to its output, as committing the packs does.
package net.minecraft.client.gui.screens.packs;

import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.PackRepository;

public class PackSelectionScreen extends Screen {
    private final PackRepository repository;
    private final Consumer<PackRepository> output;

    public PackSelectionScreen(PackRepository repository, Consumer<PackRepository> output, Path packDir, Component title) {
        super(title);
        this.repository = repository;
        this.output = output;
    }

    @Override
    public void onClose() {
        // Hands back the repository unchanged; packDir is ignored and nothing can be selected.
        output.accept(repository);
    }
}
