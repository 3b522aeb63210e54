/*
 * Entry point for the NeoForge loader. The constructor rejects Java specs below 1.8. On a client
 * dist it registers a config screen factory, fills the shared Constants suppliers and loader name,
 * builds HorizonUI with an empty integration callback, and adds two listeners to the NeoForge
 * event bus. On any other dist it only logs. The listeners then swap the vanilla title screen for
 * the mod's own and register the mod's client command with the dispatcher.
 */
package org.bridazo.horizonui.neoforge;

import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;
import org.bridazo.horizonui.HorizonUI;
import org.bridazo.horizonui.core.Constants;
import org.bridazo.horizonui.core.commands.HorizonUICommand;
import org.bridazo.horizonui.core.config.screen.ConfigScreen;
import org.bridazo.horizonui.neoforge.mods.ModScreenSuppliers;
import org.bridazo.horizonui.utils.MappingUtils;
import org.bridazo.horizonui.utils.OSUtils;

@Mod("horizonui")
public final class HorizonUINeoForge {
	public HorizonUINeoForge() {
		// JAVA_SPEC is compared as a float, so a spec of 1.8 passes, while 1.7 throws and aborts
		// mod construction.
		if (OSUtils.JAVA_SPEC < 1.8f) {
			throw new UnsupportedOperationException(String.format("HorizonUI > Incompatible JVM!!! %1$s requires Java 8 or above to work properly!", "horizonui"));
		}
		
		if (FMLEnvironment.dist.isClient()) {
			try {
				// The factory ignores the Minecraft instance and passes the screen the config is
				// opened from to ConfigScreen.
				ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class, () -> (mc, screen) -> new ConfigScreen(screen));
				Constants.LOG.info("HorizonUI > %1$s-%2$s, Registered GUI Config", "v1.0.0", "beta.4");
			} catch (Throwable ex) {
				Constants.LOG.error("HorizonUI > %1$s-%2$s, Failed while register GUI Config", "v1.0.0", "beta.4", ex);
			}
			
			MappingUtils.setFilePath("/mappings-neoforge.srg");
			// ModList is queried each time the supplier is called, not once here.
			Constants.MOD_COUNT_SUPPLIER = () -> ModList.get().getMods().size();
			Constants.MOD_SCREEN_SUPPLIER = new ModScreenSuppliers();
			Constants.GAME_LOADER = "neoforge";
			
			// The Constants fields above are all set before HorizonUI is constructed.
			new HorizonUI(this::setupIntegrations);
			// Both listeners are added here by method reference, with the event type taken from
			// each parameter, rather than by registering the class on the bus.
			NeoForge.EVENT_BUS.addListener(this::onScreenOpen);
			NeoForge.EVENT_BUS.addListener(this::onRegisterClientCommands);
		} else {
			Constants.LOG.info("HorizonUI > %1$s-%2$s, Disabling, as it is client side only.", "v1.0.0", "beta.4");
		}
	}
	
	public void setupIntegrations() {}
	
	// Replaces the vanilla title screen with the mod's own one
	@SubscribeEvent
	public void onScreenOpen(ScreenEvent.@NotNull Opening event) {
		if (event.getScreen() instanceof TitleScreen) {
			event.setNewScreen(new org.bridazo.horizonui.core.gui.screens.TitleScreen());
		}
	}
	
	@SubscribeEvent
	public void onRegisterClientCommands(RegisterClientCommandsEvent event) {
		HorizonUICommand.register(event.getDispatcher());
	}
}
