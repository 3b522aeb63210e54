/*
 * Hooks the very start of Minecraft's close() so that, on shutdown, the closing flag is raised
 * first, then BackgroundBuilder and DiscordRpc are shut down, in that order.
 */
package org.bridazo.horizonui.mixin.common.client;

import net.minecraft.client.Minecraft;

import org.bridazo.horizonui.core.Constants;
import org.bridazo.horizonui.core.background.BackgroundBuilder;
import org.bridazo.horizonui.core.rpc.DiscordRpc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftCloseMixin {
	/**
	 * HEAD injection runs this before any of close()'s own body.
	 */
	@Inject(method = "close()V", at = @At("HEAD"))
	private void horizonui$onClose(CallbackInfo ci) {
		Constants.IS_GAME_CLOSING = true;
		BackgroundBuilder.shutdown();
		DiscordRpc.shutdown();
	}
}
