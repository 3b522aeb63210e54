// Stand-in for Minecraft's Options (stubs/): the options the mod shows, named as their getters, with vanilla's defaults, the skin parts and the resource packs.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.PlayerModelPart;

public class Options {
    public List<String> resourcePacks = new ArrayList<>();
    /**
     * Options are made on first request and kept by caption, so a getter returns the same instance
     * each time, whereas Minecraft's Options builds every option up front with a translated
     * caption.
     */
    private final Map<String, OptionInstance<?>> byCaption = new HashMap<>();
    private final Set<PlayerModelPart> modelParts = EnumSet.allOf(PlayerModelPart.class);

    @SuppressWarnings("unchecked")
    private <T> OptionInstance<T> option(String caption, T initialValue) {
        return (OptionInstance<T>) byCaption.computeIfAbsent(caption, key -> new OptionInstance<>(key, initialValue));
    }

    /** An option captioned with the name of the getter that asks for it. */
    private <T> OptionInstance<T> option(T initialValue) {
        // Captions are getter names here: skip(1) passes over this method's frame, so
        // renderDistance() yields an option captioned renderDistance.
        return option(StackWalker.getInstance().walk(frames -> frames.skip(1).findFirst().orElseThrow().getMethodName()), initialValue);
    }

    /**
     * Options that hold enum values in Minecraft, such as graphics mode, clouds, particles,
     * narrator and main hand, are plain strings here.
     */
    public OptionInstance<String> graphicsMode() { return option("Fancy"); }
    public OptionInstance<Integer> renderDistance() { return option(12); }
    public OptionInstance<Integer> simulationDistance() { return option(12); }
    public OptionInstance<String> prioritizeChunkUpdates() { return option("Threaded"); }
    public OptionInstance<Boolean> ambientOcclusion() { return option(true); }
    public OptionInstance<String> particles() { return option("All"); }
    public OptionInstance<String> cloudStatus() { return option("Fancy"); }
    public OptionInstance<Boolean> entityShadows() { return option(true); }
    public OptionInstance<Double> entityDistanceScaling() { return option(1.0); }
    public OptionInstance<Integer> mipmapLevels() { return option(4); }
    public OptionInstance<Integer> framerateLimit() { return option(120); }
    public OptionInstance<Boolean> enableVsync() { return option(true); }
    public OptionInstance<Integer> guiScale() { return option(0); }
    public OptionInstance<Boolean> fullscreen() { return option(false); }
    public OptionInstance<Double> gamma() { return option(0.5); }
    public OptionInstance<Boolean> bobView() { return option(true); }
    public OptionInstance<String> attackIndicator() { return option("Crosshair"); }
    public OptionInstance<Double> screenEffectScale() { return option(1.0); }
    public OptionInstance<Double> fovEffectScale() { return option(1.0); }
    public OptionInstance<Boolean> showAutosaveIndicator() { return option(true); }
    public OptionInstance<Double> glintSpeed() { return option(0.5); }
    public OptionInstance<Double> glintStrength() { return option(0.75); }
    public OptionInstance<Double> sensitivity() { return option(0.5); }
    public OptionInstance<Boolean> invertYMouse() { return option(false); }
    public OptionInstance<Boolean> touchscreen() { return option(false); }
    public OptionInstance<Boolean> autoJump() { return option(false); }
    public OptionInstance<Boolean> forceUnicodeFont() { return option(false); }
    public OptionInstance<String> chatVisibility() { return option("Shown"); }
    public OptionInstance<Boolean> chatColors() { return option(true); }
    public OptionInstance<Boolean> chatLinks() { return option(true); }
    public OptionInstance<Boolean> chatLinksPrompt() { return option(true); }
    public OptionInstance<Double> chatOpacity() { return option(1.0); }
    public OptionInstance<Double> textBackgroundOpacity() { return option(0.5); }
    public OptionInstance<Boolean> backgroundForChatOnly() { return option(true); }
    public OptionInstance<Double> chatScale() { return option(1.0); }
    public OptionInstance<Double> chatLineSpacing() { return option(0.0); }
    public OptionInstance<Double> chatWidth() { return option(1.0); }
    public OptionInstance<Double> chatHeightFocused() { return option(1.0); }
    public OptionInstance<Double> chatHeightUnfocused() { return option(0.44); }
    public OptionInstance<Double> chatDelay() { return option(0.0); }
    public OptionInstance<String> narrator() { return option("OFF"); }
    public OptionInstance<Boolean> autoSuggestions() { return option(true); }
    public OptionInstance<Boolean> hideMatchedNames() { return option(true); }
    public OptionInstance<Boolean> reducedDebugInfo() { return option(false); }
    public OptionInstance<Boolean> onlyShowSecureChat() { return option(false); }
    public OptionInstance<Boolean> showSubtitles() { return option(false); }
    public OptionInstance<Boolean> hideLightningFlash() { return option(false); }
    public OptionInstance<Boolean> darkMojangStudiosBackground() { return option(false); }
    public OptionInstance<Boolean> hideSplashTexts() { return option(false); }
    public OptionInstance<Boolean> highContrast() { return option(false); }
    public OptionInstance<Boolean> toggleCrouch() { return option(false); }
    public OptionInstance<Boolean> toggleSprint() { return option(false); }
    public OptionInstance<Boolean> narratorHotkey() { return option(true); }
    public OptionInstance<Double> darknessEffectScale() { return option(1.0); }
    public OptionInstance<Double> damageTiltStrength() { return option(1.0); }
    public OptionInstance<String> mainHand() { return option("Right"); }
    public OptionInstance<Boolean> directionalAudio() { return option(false); }
    public OptionInstance<Boolean> realmsNotifications() { return option(true); }
    public OptionInstance<Boolean> allowServerListing() { return option(true); }

    public OptionInstance<Double> getSoundSourceOptionInstance(SoundSource source) {
        return option(source.name(), 1.0);
    }

    public boolean isModelPartEnabled(PlayerModelPart part) {
        return modelParts.contains(part);
    }

    public void toggleModelPart(PlayerModelPart part, boolean enable) {
        if (enable) modelParts.add(part); else modelParts.remove(part);
    }

    public void updateResourcePacks(PackRepository repository) {
        // Only copies the selected ids, where Minecraft's updateResourcePacks also saves the
        // options and reloads resources when the list changed.
        resourcePacks = new ArrayList<>(repository.getSelectedIds());
    }
}
