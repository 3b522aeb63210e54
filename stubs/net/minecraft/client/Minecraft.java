// Stand-in for the Minecraft client (stubs/): the open screen, queued tasks and the pieces the mod asks for; no game.
package net.minecraft.client;

import java.io.File;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    /**
     * A fixed screen size, where Minecraft gives screens the window's scaled GUI size.
     */
    public static final int WIDTH = 854, HEIGHT = 480;
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final File gameDirectory;
    public Screen screen;
    private final TextureManager textureManager = new TextureManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final PackRepository resourcePackRepository = new PackRepository();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;

    /**
     * Minecraft's constructor takes a GameConfig, not just the game directory.
     */
    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen == null ? new TitleScreen() : screen));
        this.screen = event.getNewScreen();
        this.screen.init(this, WIDTH, HEIGHT);
    }

    public void tell(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void close() {
        // Only prints what textureManager.loaded() reports, where Minecraft's close() shuts the
        // whole client down.
        System.out.println("Minecraft.close(): textures still loaded: " + textureManager.loaded());
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    public Path getResourcePackDirectory() {
        return gameDirectory.toPath().resolve("resourcepacks");
    }
}
