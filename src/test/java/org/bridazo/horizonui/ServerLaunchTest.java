/*
 * Starts with --server and checks that the mod hooks nothing in: no loader name, no config screen
 * factory, and the vanilla title screen stays.
 */
package org.bridazo.horizonui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.bridazo.horizonui.core.Constants;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerLaunchTest {
    @Test
    void dedicatedServerSetsNothingUp(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = Launcher.start("--server", "--gameDir", gameDir.toString());
        assertNull(Constants.GAME_LOADER);
        assertTrue(ModLoadingContext.get().getExtensionPoint("horizonui", IConfigScreenFactory.class).isEmpty());
        minecraft.setScreen(null);
        // Comparing getClass requires exactly the vanilla class, not a subclass.
        assertEquals(net.minecraft.client.gui.screens.TitleScreen.class, minecraft.screen.getClass());
    }
}
