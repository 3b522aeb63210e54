/*
 * Builds a two-pane options screen: a header strip, a left sidebar of category buttons that can
 * scroll, and a right content area listing option widgets for the selected category, which can
 * also scroll. Each init derives sizes from the window, rebuilds the sidebar, and builds the
 * selected category's page. A per-category builder threads a running y coordinate through section
 * titles and option rows and returns where it ended, and that end gives the page's total height.
 * Widgets keep unscrolled positions: render shifts them, or the mouse, by the current offset, and
 * mouseScrolled clamps each offset to the gap between total and visible height.
 */
package org.bridazo.horizonui.core.gui.screens.options;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.LanguageSelectScreen;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.jetbrains.annotations.NotNull;
import org.bridazo.horizonui.core.gui.button.TextButton;
import org.bridazo.horizonui.utils.ModUtils;

/**
 * Holds the parent screen to return to, the category list built once, and layout values recomputed
 * on every init, so a resize rebuilds all widgets for the same selected category.
 */
public class OptionsScreen extends Screen {
    
    // ===== CONFIGURATION =====
    // Sidebar settings
    private static final float SIDEBAR_WIDTH_PERCENT = 0.10f;
    /**
     * Bounds for a sidebar width taken as 10% of screen width. For example, a width of 1920 gives
     * 192, which is in range, while 1000 gives 100, which is raised to 180.
     */
    private static final int SIDEBAR_MIN_WIDTH = 180;
    private static final int SIDEBAR_MAX_WIDTH = 250;

    // Button settings
    private static final float BUTTON_HEIGHT_SCALE = 0.020f;
    /**
     * Sidebar button height is 2% of screen height clamped to these bounds. At height 1080 the
     * product is 21, so the minimum of 24 wins, and the cap of 40 is reached only from height 2000
     * up.
     */
    private static final int BUTTON_MIN_HEIGHT = 24;
    private static final int BUTTON_MAX_HEIGHT = 40;
    /**
     * Gap between stacked sidebar buttons; it also separates the list band from the fixed Done row
     * in the visible-height sums.
     */
    private static final int BUTTON_SPACING = 2;
    /**
     * Inset of sidebar buttons from the sidebar edges and from the header; it is counted twice
     * when the list band height is derived.
     */
    private static final int SIDEBAR_PADDING = 8;

    // Content area settings
    private static final float CONTENT_PADDING_SCALE = 0.015f;
    /**
     * Content padding is 1.5% of screen width clamped to these bounds; a width of 1920 gives 28.8,
     * truncated to 28.
     */
    private static final int CONTENT_MIN_PADDING = 12;
    private static final int CONTENT_MAX_PADDING = 30;

    // Option widget settings
    private static final float OPTION_HEIGHT_SCALE = 0.022f;
    /**
     * Bounds for the vertical step between content rows, 2.2% of height (23 at height 1080). This
     * is the step, not the drawn height: action buttons and skin toggles are built 20 tall.
     */
    private static final int OPTION_MIN_HEIGHT = 20;
    private static final int OPTION_MAX_HEIGHT = 32;
    private static final int OPTION_SPACING = 6;
    /**
     * Extra gap added after a section's last row, before the next section title.
     */
    private static final int SECTION_SPACING = 20;

    // Header settings
    private static final float HEADER_HEIGHT_SCALE = 0.04f;
    /**
     * Header height is 4% of screen height clamped to these bounds; height 1080 gives 43.
     */
    private static final int HEADER_MIN_HEIGHT = 40;
    private static final int HEADER_MAX_HEIGHT = 60;

    // Colors
    private static final int SIDEBAR_BG = 0xFF0E0E10;
    private static final int SIDEBAR_DIVIDER = 0xFF1A1A1F;
    private static final int CONTENT_BG = 0xFF14141A;
    private static final int SELECTED_CATEGORY_BG = 0xFF2B5278;
    private static final int HOVER_CATEGORY_BG = 0xFF1A3A52;

    /**
     * These values and the fills above are ARGB ints whose top byte is alpha, so the two scrollbar
     * values below are partly transparent.
     */
    private static final int SECTION_TITLE_COLOR = 0xFFFFFFFF;
    private static final int SECTION_SUBTITLE_COLOR = 0xFFAAAAAA;
    private static final int SCROLLBAR_TRACK = 0x30FFFFFF;
    private static final int SCROLLBAR_THUMB = 0x80FFFFFF;
    private static final int ACCENT_COLOR = 0xFF4A9EFF;
    private static final int HEADER_BG = 0xFF0E0E10;

    // ===== SCREEN STATE =====
    private final Screen parent;
    /**
     * Fixed order of sidebar entries, filled once in the constructor and reused by every init.
     */
    private final List<OptionCategory> categories = new ArrayList<>();
    /**
     * Starts as the first category and changes only in selectCategory; init reloads it, so a
     * resize keeps the current page.
     */
    private OptionCategory selectedCategory;
    /**
     * Recomputed on each sidebar render and reset to null first, so it holds a category only while
     * the pointer is over that button inside the list band.
     */
    private OptionCategory hoveredCategory;

    // Layout calculations
    private int sidebarWidth;
    /**
     * These sizes are set by calculateResponsiveDimensions on every init, before any widget is
     * placed.
     */
    private int buttonHeight;
    private int contentPadding;
    private int optionHeight;
    private int headerHeight;
    /**
     * Content origin sits right of the sidebar and below the header; the builders place widgets
     * relative to it.
     */
    private int contentAreaX;
    private int contentAreaY;

    private int contentAreaWidth;
    private int contentAreaHeight;

    // Scrolling
    private double sidebarScrollOffset = 0;
    /**
     * List height measured from the header's bottom; compared with sidebarVisibleHeight to decide
     * whether the sidebar scrolls and how far.
     */
    private int sidebarTotalHeight = 0;
    private int sidebarVisibleHeight = 0;

    /**
     * Pixels the page is scrolled down, kept in 0 to contentTotalHeight minus contentVisibleHeight
     * by mouseScrolled, and reset to 0 when a category is chosen.
     */
    private double contentScrollOffset = 0;
    private int contentTotalHeight = 0;
    private int contentVisibleHeight = 0;

    // Widgets
    private final List<AbstractWidget> sidebarButtons = new ArrayList<>();
    /**
     * Widgets of the current page at unscrolled positions; render shifts them for one draw and
     * draws them with its own loop.
     */
    private final List<AbstractWidget> contentWidgets = new ArrayList<>();
    /**
     * Section titles stored with their unscrolled y; renderContentArea draws them as text, not as
     * widgets.
     */
    private final List<SectionHeader> sectionHeaders = new ArrayList<>();

    /**
     * Building the categories here means repeated init calls reuse the list rather than appending
     * another copy.
     */
    public OptionsScreen(Screen parent) {
        super(Component.translatable("options.title"));
        this.parent = parent;
        initializeCategories();
    }

    /**
     * Looks the mod's options GUI class up by name, so this screen needs no compile-time link to
     * it. It tries a static createScreen(Screen) factory first, and if that method is absent, a
     * one-argument Screen constructor. Either way it passes this screen's parent, not this screen.
     * Any other failure is printed to stderr and the current screen stays.
     */
    private void openSodiumScreen() {
        try {
            assert minecraft != null;
            Class<?> sodiumClass;
            try {
                // A missing class prints a message and returns without changing screens.
                sodiumClass = Class.forName("net.caffeinemc.mods.sodium.client.gui.SodiumOptionsGUI");
            } catch (ClassNotFoundException e) {
                System.err.println("Could not find Sodium class");
                return;
            }

            // Prefer the static factory, fall back to the constructor
            try {
                Method createMethod = sodiumClass.getMethod("createScreen", Screen.class);
                // invoke with a null receiver works for a static method; a result that is not a
                // Screen fails the cast and lands in the outer catch.
                Object sodiumScreen = createMethod.invoke(null, parent);
                minecraft.setScreen((Screen) sodiumScreen);
            } catch (NoSuchMethodException e) {
                // Fallback when no such factory exists; constructor lookup or instantiation errors
                // also fall to the outer catch.
                Object sodiumScreen = sodiumClass.getConstructor(Screen.class).newInstance(parent);
                minecraft.setScreen((Screen) sodiumScreen);
            }
        } catch (Exception e) {
            System.err.println("Failed to open Sodium screen:");
            e.printStackTrace();
        }
    }

    /**
     * The order here is the sidebar order. Each name is both the button label and the key
     * renderSidebar matches labels against, so names must be unique and must differ from the Done
     * label.
     */
    private void initializeCategories() {
        categories.add(new OptionCategory("Video Settings", "Graphics and rendering", CategoryType.VIDEO, "video"));
        categories.add(new OptionCategory("Controls", "Keyboard and mouse", CategoryType.CONTROLS, "controls"));
        categories.add(new OptionCategory("Language", "Localization options", CategoryType.LANGUAGE, "language"));
        categories.add(new OptionCategory("Chat Settings", "Chat appearance and behavior", CategoryType.CHAT, "chat"));
        categories.add(new OptionCategory("Resource Packs", "Texture and asset packs", CategoryType.RESOURCE_PACKS, "resources"));
        categories.add(new OptionCategory("Accessibility", "Accessibility features", CategoryType.ACCESSIBILITY, "accessibility"));
        categories.add(new OptionCategory("Skin Customization", "Player appearance", CategoryType.SKIN, "skin"));
        categories.add(new OptionCategory("Music & Sounds", "Audio settings", CategoryType.SOUNDS, "sounds"));
        categories.add(new OptionCategory("Online Settings", "Multiplayer options", CategoryType.ONLINE, "online"));

        // getFirst makes the first entry the starting page; the list is non-empty at this point.
        selectedCategory = categories.getFirst();
    }

    /**
     * Runs when the screen opens, on resize, and when another screen returns here. It recomputes
     * sizes, rebuilds the sidebar, and reloads the selected page, removing the old widgets first.
     */
    @Override
    protected void init() {
        super.init();
        // Must come before the area assignments below, which read sidebarWidth and headerHeight.
        calculateResponsiveDimensions();

        contentAreaX = sidebarWidth;
        contentAreaY = headerHeight;
        // For example, a 1920-wide screen with a 192 sidebar leaves 1728 for content.
        contentAreaWidth = width - sidebarWidth;
        contentAreaHeight = height - headerHeight;

        // loadCategoryContent reads the content-area fields, so they are set before it runs.
        initSidebar();
        loadCategoryContent(selectedCategory);
    }

    /**
     * Each size is a fraction of a screen dimension, truncated to int and clamped. A 1920x1080
     * screen gives sidebar 192, button 24, padding 28, option step 23 and header 43.
     */
    private void calculateResponsiveDimensions() {
        sidebarWidth = Mth.clamp((int)(width * SIDEBAR_WIDTH_PERCENT), SIDEBAR_MIN_WIDTH, SIDEBAR_MAX_WIDTH);
        buttonHeight = Mth.clamp((int)(height * BUTTON_HEIGHT_SCALE), BUTTON_MIN_HEIGHT, BUTTON_MAX_HEIGHT);
        contentPadding = Mth.clamp((int)(width * CONTENT_PADDING_SCALE), CONTENT_MIN_PADDING, CONTENT_MAX_PADDING);
        optionHeight = Mth.clamp((int)(height * OPTION_HEIGHT_SCALE), OPTION_MIN_HEIGHT, OPTION_MAX_HEIGHT);
        headerHeight = Mth.clamp((int)(height * HEADER_HEIGHT_SCALE), HEADER_MIN_HEIGHT, HEADER_MAX_HEIGHT);
    }

    /**
     * Removes earlier sidebar widgets, then lays out one button per category from just under the
     * header, plus an indented sub-button under Video when the mod id is loaded. A Done button
     * pinned to the bottom is added last, and mouseClicked depends on that order.
     */
    private void initSidebar() {
        for (AbstractWidget button : sidebarButtons) {
            removeWidget(button);
        }
        sidebarButtons.clear();

        // The list band ends above the Done row and its spacing; for example, 1080 - 43 - 16 - 24
        // - 2 = 995 at height 1080.
        sidebarVisibleHeight = height - headerHeight  - (SIDEBAR_PADDING * 2) - buttonHeight - BUTTON_SPACING;

        // yPos is an absolute screen coordinate, starting one padding below the header.
        int yPos = headerHeight + SIDEBAR_PADDING;

        for (OptionCategory category : categories) {
            // Each lambda captures its own loop category, so a click selects the matching page.
            TextButton button = new TextButton(
                    SIDEBAR_PADDING, yPos,
                    sidebarWidth - SIDEBAR_PADDING * 2, buttonHeight,
                    Component.literal(category.name),
                    btn -> selectCategory(category),
                    TextButton.TextAlign.LEFT
            );

            sidebarButtons.add(button);
            addRenderableWidget(button);
            yPos += buttonHeight + BUTTON_SPACING;

            // The sub-button's label prefix is how renderSidebar recognises it. It is indented 10
            // pixels and built 4 pixels shorter, and yPos advances by that shorter height.
            if (ModUtils.isModLoaded("sodium") && category.type == CategoryType.VIDEO) {
                int subButtonIndent = 10;
                TextButton sodiumButton = new TextButton(
                        SIDEBAR_PADDING + subButtonIndent, yPos,
                        sidebarWidth - SIDEBAR_PADDING * 2 - subButtonIndent, buttonHeight - 4,
                        Component.literal("└── Open Sodium Screen"),
                        btn -> openSodiumScreen(),
                        TextButton.TextAlign.LEFT
                );
                sidebarButtons.add(sodiumButton);
                addRenderableWidget(sodiumButton);
                yPos += buttonHeight - 4 + BUTTON_SPACING;
            }
        }

        // Placed from the bottom edge rather than at yPos, so it stays fixed while the list
        // scrolls; with height 1080 and 24-pixel buttons its top is at 1048.
        TextButton backButton = new TextButton(
                SIDEBAR_PADDING, height - SIDEBAR_PADDING - buttonHeight,
                sidebarWidth - SIDEBAR_PADDING * 2, buttonHeight,
                Component.translatable("gui.done"),
                btn -> {
                    assert minecraft != null;
                    minecraft.setScreen(parent);
                },
                TextButton.TextAlign.CENTER
        );

        sidebarButtons.add(backButton);
        addRenderableWidget(backButton);

        // yPos is an absolute screen Y, so the header is taken off: the visible band excludes it.
        sidebarTotalHeight = yPos - headerHeight + SIDEBAR_PADDING;
    }

    /**
     * Called from a sidebar button; it resets the page scroll so the new page opens at its top,
     * then rebuilds the content widgets.
     */
    private void selectCategory(OptionCategory category) {
        selectedCategory = category;
        contentScrollOffset = 0;

        for (AbstractWidget widget : contentWidgets) {
            removeWidget(widget);
        }
        contentWidgets.clear();
        sectionHeaders.clear();

        loadCategoryContent(category);
    }

    /**
     * Removes the previous page's widgets and dispatches on the category type to a builder. The
     * builder appends to contentWidgets and sectionHeaders while advancing y, and the new widgets
     * are registered afterwards; the switch covers every CategoryType value.
     */
    private void loadCategoryContent(OptionCategory category) {
        for (AbstractWidget widget : contentWidgets) {
            removeWidget(widget);
        }
        contentWidgets.clear();
        sectionHeaders.clear();

        // At height 1080 with header 43 and padding 28 this is 1080 - 43 - 56 = 981.
        contentVisibleHeight = height - headerHeight - contentPadding * 2;
        assert minecraft != null;
        int yPos = contentAreaY + contentPadding;
        int xPos = contentAreaX + contentPadding;
        // 16 pixels are held back on the right beyond the padding; a content width of 1728 with
        // padding 28 gives 1656.
        int widgetWidth = contentAreaWidth - contentPadding * 2 - 16;

        switch (category.type) {
            case VIDEO -> yPos = createVideoSettings(xPos, yPos, widgetWidth);
            case CONTROLS -> yPos = createControlsSettings(xPos, yPos, widgetWidth);
            case LANGUAGE -> yPos = createLanguageSettings(xPos, yPos, widgetWidth);
            case CHAT -> yPos = createChatSettings(xPos, yPos, widgetWidth);
            case RESOURCE_PACKS -> yPos = createResourcePacksSettings(xPos, yPos, widgetWidth);
            case ACCESSIBILITY -> yPos = createAccessibilitySettings(xPos, yPos, widgetWidth);
            case SKIN -> yPos = createSkinSettings(xPos, yPos, widgetWidth);
            case SOUNDS -> yPos = createSoundSettings(xPos, yPos, widgetWidth);
            case ONLINE -> yPos = createOnlineSettings(xPos, yPos, widgetWidth);
        }

        // yPos is absolute, so the content top is subtracted; a page ending at y 900 with padding
        // 28 and top 43 gives 885.
        contentTotalHeight = yPos + contentPadding - contentAreaY;

        // addRenderableWidget also makes each widget a child, which lets super.mouseClicked route
        // clicks to it.
        for (AbstractWidget widget : contentWidgets) {
            addRenderableWidget(widget);
        }
    }
    /**
     * Shared builder contract: take the absolute start y, return the y just past the last row, and
     * only append to contentWidgets and sectionHeaders, leaving registration to the caller. Here
     * five sections follow one another, each but the last followed by SECTION_SPACING.
     */
    private int createVideoSettings(int x, int y, int width) {
        assert minecraft != null;
        y = addSectionTitle("Graphics", "Rendering quality settings", y);
        y = addOptionWidget(minecraft.options.graphicsMode(), x, y, width);
        y = addOptionWidget(minecraft.options.renderDistance(), x, y, width);
        y = addOptionWidget(minecraft.options.simulationDistance(), x, y, width);
        y = addOptionWidget(minecraft.options.prioritizeChunkUpdates(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Quality", "Visual quality options", y);
        y = addOptionWidget(minecraft.options.ambientOcclusion(), x, y, width);
        y = addOptionWidget(minecraft.options.particles(), x, y, width);
        y = addOptionWidget(minecraft.options.cloudStatus(), x, y, width);
        y = addOptionWidget(minecraft.options.entityShadows(), x, y, width);
        y = addOptionWidget(minecraft.options.entityDistanceScaling(), x, y, width);
        y = addOptionWidget(minecraft.options.mipmapLevels(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Performance", "Frame rate and optimization", y);
        y = addOptionWidget(minecraft.options.framerateLimit(), x, y, width);
        y = addOptionWidget(minecraft.options.enableVsync(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Display", "Screen and interface settings", y);
        y = addOptionWidget(minecraft.options.guiScale(), x, y, width);
        y = addOptionWidget(minecraft.options.fullscreen(), x, y, width);
        y = addOptionWidget(minecraft.options.gamma(), x, y, width);
        y = addOptionWidget(minecraft.options.bobView(), x, y, width);
        y = addOptionWidget(minecraft.options.attackIndicator(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Effects", "Visual effect settings", y);
        y = addOptionWidget(minecraft.options.screenEffectScale(), x, y, width);
        y = addOptionWidget(minecraft.options.fovEffectScale(), x, y, width);
        y = addOptionWidget(minecraft.options.showAutosaveIndicator(), x, y, width);
        y = addOptionWidget(minecraft.options.glintSpeed(), x, y, width);
        y = addOptionWidget(minecraft.options.glintStrength(), x, y, width);

        return y;
    }

    /**
     * The controls screen gets this screen as its parent, so leaving it comes back here and init
     * rebuilds the page.
     */
    private int createControlsSettings(int x, int y, int width) {
        y = addSectionTitle("Keybindings", "Configure keyboard controls", y);
        y = addActionButton("Configure Controls...", x, y, width, btn -> {
            assert minecraft != null;
            minecraft.setScreen(new ControlsScreen(this, minecraft.options));
        });
        y += SECTION_SPACING;

        y = addSectionTitle("Mouse Settings", "Mouse sensitivity and behavior", y);
        assert minecraft != null;
        y = addOptionWidget(minecraft.options.sensitivity(), x, y, width);
        y = addOptionWidget(minecraft.options.invertYMouse(), x, y, width);
        y = addOptionWidget(minecraft.options.touchscreen(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Movement", "Movement options", y);
        y = addOptionWidget(minecraft.options.autoJump(), x, y, width);

        return y;
    }

    /**
     * The language picker is opened with this screen as parent, with the current options and
     * language manager.
     */
    private int createLanguageSettings(int x, int y, int width) {
        y = addSectionTitle("Language", "Select game language", y);
        y = addActionButton("Select Language...", x, y, width, btn -> {
            assert minecraft != null;
            minecraft.setScreen(new LanguageSelectScreen(this, minecraft.options, minecraft.getLanguageManager()));
        });
        y += SECTION_SPACING;

        y = addSectionTitle("Font Settings", "Text rendering options", y);
        assert minecraft != null;
        y = addOptionWidget(minecraft.options.forceUnicodeFont(), x, y, width);

        return y;
    }

    /**
     * Four sections; options also shown on the Accessibility page get a separate widget here,
     * bound to the same option instance.
     */
    private int createChatSettings(int x, int y, int width) {
        assert minecraft != null;
        y = addSectionTitle("Chat Display", "Visibility and links", y);
        y = addOptionWidget(minecraft.options.chatVisibility(), x, y, width);
        y = addOptionWidget(minecraft.options.chatColors(), x, y, width);
        y = addOptionWidget(minecraft.options.chatLinks(), x, y, width);
        y = addOptionWidget(minecraft.options.chatLinksPrompt(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Appearance", "Visual customization", y);
        y = addOptionWidget(minecraft.options.chatOpacity(), x, y, width);
        y = addOptionWidget(minecraft.options.textBackgroundOpacity(), x, y, width);
        y = addOptionWidget(minecraft.options.backgroundForChatOnly(), x, y, width);
        y = addOptionWidget(minecraft.options.chatScale(), x, y, width);
        y = addOptionWidget(minecraft.options.chatLineSpacing(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Dimensions", "Chat window size", y);
        y = addOptionWidget(minecraft.options.chatWidth(), x, y, width);
        y = addOptionWidget(minecraft.options.chatHeightFocused(), x, y, width);
        y = addOptionWidget(minecraft.options.chatHeightUnfocused(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Features", "Chat functionality", y);
        y = addOptionWidget(minecraft.options.chatDelay(), x, y, width);
        y = addOptionWidget(minecraft.options.narrator(), x, y, width);
        y = addOptionWidget(minecraft.options.autoSuggestions(), x, y, width);
        y = addOptionWidget(minecraft.options.hideMatchedNames(), x, y, width);
        y = addOptionWidget(minecraft.options.reducedDebugInfo(), x, y, width);
        y = addOptionWidget(minecraft.options.onlyShowSecureChat(), x, y, width);

        return y;
    }

    /**
     * A single action button. The pack screen's callback applies the chosen packs through the
     * options, then reopens this screen, which runs init again.
     */
    private int createResourcePacksSettings(int x, int y, int width) {
        y = addSectionTitle("Resource Packs", "Manage texture and asset packs", y);
        y = addActionButton("Open Resource Pack Folder...", x, y, width, btn -> {
            assert minecraft != null;
            minecraft.setScreen(new PackSelectionScreen(
                    minecraft.getResourcePackRepository(),
                    packRepository -> {
                        minecraft.options.updateResourcePacks(packRepository);
                        minecraft.setScreen(this);
                    },
                    minecraft.getResourcePackDirectory(),
                    Component.translatable("resourcePack.title")
            ));
        });
        return y;
    }

    /**
     * Several settings here also appear on other pages, each as its own widget over the same
     * option, so a change on one page shows when the other page is rebuilt.
     */
    private int createAccessibilitySettings(int x, int y, int width) {
        assert minecraft != null;
        y = addSectionTitle("Audio", "Narrator and subtitles", y);
        y = addOptionWidget(minecraft.options.narrator(), x, y, width);
        y = addOptionWidget(minecraft.options.showSubtitles(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Visual", "Display accessibility", y);
        y = addOptionWidget(minecraft.options.backgroundForChatOnly(), x, y, width);
        y = addOptionWidget(minecraft.options.chatOpacity(), x, y, width);
        y = addOptionWidget(minecraft.options.textBackgroundOpacity(), x, y, width);
        y = addOptionWidget(minecraft.options.hideLightningFlash(), x, y, width);
        y = addOptionWidget(minecraft.options.darkMojangStudiosBackground(), x, y, width);
        y = addOptionWidget(minecraft.options.hideSplashTexts(), x, y, width);
        y = addOptionWidget(minecraft.options.highContrast(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Controls", "Input accessibility", y);
        y = addOptionWidget(minecraft.options.autoJump(), x, y, width);
        y = addOptionWidget(minecraft.options.toggleCrouch(), x, y, width);
        y = addOptionWidget(minecraft.options.toggleSprint(), x, y, width);
        y = addOptionWidget(minecraft.options.narratorHotkey(), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Effects", "Motion and screen effects", y);
        y = addOptionWidget(minecraft.options.screenEffectScale(), x, y, width);
        y = addOptionWidget(minecraft.options.fovEffectScale(), x, y, width);
        y = addOptionWidget(minecraft.options.darknessEffectScale(), x, y, width);
        y = addOptionWidget(minecraft.options.damageTiltStrength(), x, y, width);

        return y;
    }

    /**
     * One on/off row per PlayerModelPart value, built with CycleButton because each part is read
     * with isModelPartEnabled and written with toggleModelPart. Each row still advances by the
     * shared step.
     */
    private int createSkinSettings(int x, int y, int width) {
        y = addSectionTitle("Skin Layers", "Toggle visible skin parts", y);

        assert minecraft != null;
        for (PlayerModelPart modelPart : PlayerModelPart.values()) {
            // The initial state comes from the current options, and each toggle writes the new
            // value back for that part.
            CycleButton<Boolean> button = CycleButton.onOffBuilder(minecraft.options.isModelPartEnabled(modelPart))
                    .create(x, y, width, 20, modelPart.getName(),
                            (cycleButton, enabled) -> minecraft.options.toggleModelPart(modelPart, enabled));
            button.active = true;
            contentWidgets.add(button);
            y += optionHeight + OPTION_SPACING;
        }
        y += SECTION_SPACING;

        y = addSectionTitle("Player Model", "Main hand preference", y);
        y = addOptionWidget(minecraft.options.mainHand(), x, y, width);

        return y;
    }

    /**
     * Each volume row comes from getSoundSourceOptionInstance for one SoundSource; the sections
     * group the sources, and the last section holds two non-volume settings.
     */
    private int createSoundSettings(int x, int y, int width) {
        assert minecraft != null;
        y = addSectionTitle("Master Volume", "Overall audio control", y);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.MASTER), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Music & Ambience", "Background audio", y);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.MUSIC), x, y, width);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.RECORDS), x, y, width);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.AMBIENT), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Environment", "World sounds", y);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.WEATHER), x, y, width);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.BLOCKS), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Entities", "Creature and player sounds", y);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.HOSTILE), x, y, width);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.NEUTRAL), x, y, width);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.PLAYERS), x, y, width);
        y = addOptionWidget(minecraft.options.getSoundSourceOptionInstance(net.minecraft.sounds.SoundSource.VOICE), x, y, width);
        y += SECTION_SPACING;

        y = addSectionTitle("Audio Features", "Advanced audio settings", y);
        y = addOptionWidget(minecraft.options.showSubtitles(), x, y, width);
        y = addOptionWidget(minecraft.options.directionalAudio(), x, y, width);

        return y;
    }

    /**
     * Two toggles under one section, with no trailing section gap since nothing follows.
     */
    private int createOnlineSettings(int x, int y, int width) {
        y = addSectionTitle("Online Settings", "Multiplayer preferences", y);
        assert minecraft != null;
        y = addOptionWidget(minecraft.options.realmsNotifications(), x, y, width);
        y = addOptionWidget(minecraft.options.allowServerListing(), x, y, width);

        return y;
    }

    /**
     * Records the title at the current y and reserves 40 pixels for it. renderContentArea draws
     * the title at y, the subtitle at y+12 and an underline at y+26, all within that band.
     */
    private int addSectionTitle(String title, String subtitle, int y) {
        sectionHeaders.add(new SectionHeader(title, subtitle, y));
        return y + 40;
    }

    /**
     * The option builds its own widget at this slot, bound to the game options; y advances by the
     * row step plus spacing, 23 + 6 = 29 at height 1080.
     */
    private int addOptionWidget(OptionInstance<?> option, int x, int y, int width) {
        assert minecraft != null;
        AbstractWidget widget = option.createButton(minecraft.options, x, y, width);
        widget.active = true;
        contentWidgets.add(widget);
        return y + optionHeight + OPTION_SPACING;
    }

    /**
     * Builds a button 20 pixels tall but advances y by the same step as option widgets, so mixed
     * rows stay evenly spaced.
     */
    private int addActionButton(String text, int x, int y, int width, Button.OnPress onPress) {
        Button button = Button.builder(Component.literal(text), onPress)
                .bounds(x, y, width, 20)
                .build();
        button.active = true;
        contentWidgets.add(button);
        return y + optionHeight + OPTION_SPACING;
    }

    /**
     * Draw order is background, sidebar, header, content backdrop with section titles, then
     * content widgets; later fills cover earlier ones, so the backdrop goes down before the
     * widgets on it.
     */
    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        renderBackground(graphics, mouseX, mouseY, delta);

        renderSidebar(graphics, mouseX, mouseY, delta);
        renderHeader(graphics);

        renderContentArea(graphics, mouseX, mouseY, delta);

        // Content widgets keep unscrolled positions. They are shifted up by the scroll offset only
        // for this draw and shifted back after it, so the offset is never added twice across
        // frames. Both loops must stay paired around the draw.
        for (AbstractWidget widget : contentWidgets) {
            // The cast truncates, so a fractional offset moves widgets by whole pixels, and the
            // same truncated amount is added back below.
            widget.setY(widget.getY() - (int) contentScrollOffset);
        }

        // Only the content widgets are drawn here: super.render would draw the background again
        // over the content area. The scissor starts at the header's bottom, so scrolled content
        // cannot draw over the header.
        graphics.enableScissor(contentAreaX, contentAreaY, width, height);
        for (AbstractWidget widget : contentWidgets) widget.render(graphics, mouseX, mouseY, delta);
        graphics.disableScissor();

        for (AbstractWidget widget : contentWidgets) {
            widget.setY(widget.getY() + (int) contentScrollOffset);
        }
    }

    /**
     * Paints the header strip right of the sidebar with a 1-pixel divider on its last row, then
     * centres two lines, name and subtitle, 2 pixels apart. With header 43 and 9-pixel lines the
     * title sits at y 11 and the subtitle at 22.
     */
    private void renderHeader(GuiGraphics graphics) {
        graphics.fill(sidebarWidth, 0, width, headerHeight, HEADER_BG);

        graphics.fill(sidebarWidth, headerHeight - 1, width, headerHeight, SIDEBAR_DIVIDER);

        if (selectedCategory != null) {
            int titleY = (headerHeight - this.font.lineHeight * 2 - 2) / 2;
            graphics.drawString(this.font, selectedCategory.name, sidebarWidth + contentPadding, titleY, SECTION_TITLE_COLOR, false);
            graphics.drawString(this.font, selectedCategory.subtitle, sidebarWidth + contentPadding, titleY + this.font.lineHeight + 2, SECTION_SUBTITLE_COLOR, false);
        }
    }

    /**
     * Paints the sidebar background, its right divider, and its header part with the screen title.
     * It then draws the category list, shifted up by the scroll offset through the pose, inside a
     * scissor band that excludes the header and the Done row. Done is drawn afterwards, outside
     * the band and the transform, so it does not scroll.
     */
    private void renderSidebar(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(0, 0, sidebarWidth, height, SIDEBAR_BG);
        graphics.fill(sidebarWidth - 1, 0, sidebarWidth, height, SIDEBAR_DIVIDER);

        graphics.fill(0, 0, sidebarWidth, headerHeight, HEADER_BG);
        graphics.fill(0, headerHeight - 1, sidebarWidth, headerHeight, SIDEBAR_DIVIDER);

        graphics.drawString(this.font, this.title, SIDEBAR_PADDING, (headerHeight - this.font.lineHeight) / 2, SECTION_TITLE_COLOR, false);

        int scissorY = headerHeight;
        // Same formula as sidebarVisibleHeight in initSidebar, 995 at height 1080.
        int scissorHeight = height - headerHeight - buttonHeight - BUTTON_SPACING - (SIDEBAR_PADDING * 2);
        // enableScissor takes two corners, so the lower edge is given as scissorY plus the band
        // height.
        graphics.enableScissor(0, scissorY, sidebarWidth, scissorY + scissorHeight);

        graphics.pose().pushPose();
        graphics.pose().translate(0, -sidebarScrollOffset, 0);

        hoveredCategory = null;
        for (AbstractWidget button : sidebarButtons) {
            String buttonText = button.getMessage().getString();

            // Done is recognised by its translated label and skipped here, because it is drawn
            // later without the scroll shift.
            if (buttonText.equals(Component.translatable("gui.done").getString())) continue;
            boolean isSodiumSubButton = buttonText.startsWith("└──");

            // Button bounds are unscrolled while the pose is shifted, so the test subtracts the
            // offset; a button at y 125, 24 tall, with offset 30 is hovered for mouse y 95 to 118.
            // The last two terms drop pointers over the header or the Done row.
            boolean isHovered = mouseX < sidebarWidth &&
                    mouseY >= button.getY() - sidebarScrollOffset && mouseY < button.getY() + button.getHeight() - sidebarScrollOffset &&
                    mouseY >= scissorY && mouseY < scissorY + scissorHeight;

            boolean isSelected = false;
            if (!isSodiumSubButton) {
                // Labels are matched back to categories by name, so hover and selection depend on
                // names being unique.
                for(OptionCategory cat : categories) {
                    if(cat.name.equals(buttonText)) {
                        if(isHovered) hoveredCategory = cat;
                        if(cat == selectedCategory) isSelected = true;
                        break;
                    }
                }
            }

            if (isSodiumSubButton) {
                if (isHovered) {
                    graphics.fill(button.getX() - 2, button.getY(), button.getX() + button.getWidth() + 2, button.getY() + button.getHeight(), 0x40FFFFFF);
                }
                // Draws an L-shaped accent connector 8 pixels left of the sub-button: a vertical
                // stroke from 4 pixels above it to its middle, then a horizontal stroke to its
                // left edge.
                int lineX = button.getX() - 8;
                int lineY1 = button.getY() - 4;
                int lineY2 = button.getY() + button.getHeight() / 2;
                graphics.fill(lineX, lineY1, lineX + 1, lineY2, ACCENT_COLOR);
                graphics.fill(lineX, lineY2, button.getX(), lineY2 + 1, ACCENT_COLOR);

            } else {
                if (isSelected) {
                    graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), SELECTED_CATEGORY_BG);
                    graphics.fill(button.getX(), button.getY(), button.getX() + 3, button.getY() + button.getHeight(), ACCENT_COLOR);
                } else if (isHovered) {
                    graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), HOVER_CATEGORY_BG);
                }
            }

            // Mouse y is moved into the button's unscrolled space to match the pose translation,
            // so the button's own hover state lines up with where it is drawn.
            button.render(graphics, mouseX, (int)(mouseY + sidebarScrollOffset), delta);
        }

        graphics.pose().popPose();
        graphics.disableScissor();

        // Done is drawn unshifted after the scissor and pose are restored, so it stays visible
        // below the list band.
        for (AbstractWidget button : sidebarButtons) {
            if (button.getMessage().getString().equals(Component.translatable("gui.done").getString())) {
                button.render(graphics, mouseX, mouseY, delta);
            }
        }

        // Only shown when the list is taller than its band; it sits 8 pixels in from the sidebar's
        // right edge.
        if (sidebarTotalHeight > sidebarVisibleHeight) {
            drawScrollbar(graphics, sidebarWidth - 8, scissorY, scissorHeight, sidebarTotalHeight, sidebarScrollOffset);
        }
    }

    /**
     * Returns early when the content area has no size. Otherwise it fills the backdrop and draws
     * section titles, translated up by the scroll offset inside a scissor from the header down,
     * then adds a scrollbar if the page is taller than its visible height.
     */
    private void renderContentArea(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (contentAreaWidth <= 0 || contentAreaHeight <= 0) return;

        graphics.fill(contentAreaX, contentAreaY, width, height, CONTENT_BG);
        graphics.enableScissor(contentAreaX, contentAreaY, width, height);

        graphics.pose().pushPose();
        graphics.pose().translate(0, -contentScrollOffset, 0);

        for (SectionHeader header : sectionHeaders) {
            graphics.drawString(this.font, header.title, contentAreaX + contentPadding, header.y, SECTION_TITLE_COLOR, false);
            graphics.drawString(this.font, header.subtitle, contentAreaX + contentPadding, header.y + 12, SECTION_SUBTITLE_COLOR, false);
            graphics.fill(contentAreaX + contentPadding, header.y + 26, contentAreaX + contentPadding + this.font.width(header.title), header.y + 27, 0x40FFFFFF);
        }

        graphics.pose().popPose();
        graphics.disableScissor();

        if (contentTotalHeight > contentVisibleHeight) {
            int scrollbarX = width - 10;
            // The track is inset by the padding at both ends; at height 1080 it is 981 - 56 = 925
            // tall.
            drawScrollbar(graphics, scrollbarX, contentAreaY + contentPadding, contentVisibleHeight - contentPadding * 2,
                    contentTotalHeight, contentScrollOffset);
        }
    }

    /**
     * Thumb length is the visible fraction of the track, floored at 30, and its position is the
     * scroll fraction of the free track. For a 925 track and total 1500, the thumb is 570; an
     * offset of 200 over the 575 span gives 0.348, putting the thumb 123 pixels down.
     */
    private void drawScrollbar(GuiGraphics graphics, int x, int yStart, int visibleHeight, int totalHeight, double scrollOffset) {
        int scrollbarWidth = 4;
        float contentRatio = (float) visibleHeight / totalHeight;
        int thumbHeight = Math.max(30, (int)(visibleHeight * contentRatio));
        float scrollRatio = totalHeight > visibleHeight ?
                (float)scrollOffset / (totalHeight - visibleHeight) : 0;
        int thumbY = yStart + (int)((visibleHeight - thumbHeight) * scrollRatio);

        graphics.fill(x, yStart, x + scrollbarWidth, yStart + visibleHeight, SCROLLBAR_TRACK);
        // The thumb is inset 1 pixel on each side and 2 at each end, so it sits inside the track.
        graphics.fill(x + 1, thumbY + 2, x + scrollbarWidth - 1, thumbY + thumbHeight - 2, SCROLLBAR_THUMB);
    }

    /**
     * Turns each wheel step into 30 pixels and scrolls the sidebar or the content, chosen by
     * pointer x. A positive scrollY lowers the offset, and the range is 0 to total minus visible,
     * for example 1500 - 981 = 519, or just 0 when everything fits. The event is always reported
     * as handled.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        double scrollAmount = scrollY * 30;

        if (mouseX < sidebarWidth) {
            int maxScroll = Math.max(0, sidebarTotalHeight - sidebarVisibleHeight);
            sidebarScrollOffset = Mth.clamp(sidebarScrollOffset - scrollAmount, 0, maxScroll);
        } else {
            int maxScroll = Math.max(0, contentTotalHeight - contentVisibleHeight);
            contentScrollOffset = Mth.clamp(contentScrollOffset - scrollAmount, 0, maxScroll);
        }
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets keep unscrolled positions, so the click is moved by the offset of the area it
        // falls in: the content area, or the sidebar's list band. The Done row below the band is
        // fixed and hides the list, so only Done (the last sidebar button) takes clicks there.
        if (mouseX >= contentAreaX && mouseY >= contentAreaY) {
            // With 120 pixels of page scroll, a click at screen y 200 is tested against widgets at
            // unscrolled y 320.
            mouseY += (int) contentScrollOffset;
        } else if (mouseX < sidebarWidth && mouseY >= headerHeight + sidebarVisibleHeight) {
            // Done is the last sidebar button as added in initSidebar, and it is drawn unshifted,
            // so the click goes to it unadjusted.
            return sidebarButtons.getLast().mouseClicked(mouseX, mouseY, button);
        } else if (mouseX < sidebarWidth && mouseY >= headerHeight) {
            // Clicks in the list band get the sidebar offset; clicks in the header fall through
            // unchanged.
            mouseY += sidebarScrollOffset;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Escape and other close requests return to the parent screen.
     */
    public void onClose() {
        if (minecraft != null) minecraft.setScreen(parent);
    }

    /**
     * One constant per sidebar category; loadCategoryContent switches over all of them.
     */
    private enum CategoryType {
        VIDEO, CONTROLS, LANGUAGE, CHAT, RESOURCE_PACKS,
        ACCESSIBILITY, SKIN, SOUNDS, ONLINE
    }

    /**
     * name is the button label and lookup key, subtitle is shown under it in the header, and type
     * selects the page builder.
     */
    private record OptionCategory(String name, String subtitle, CategoryType type, String id) {}

    /**
     * y is absolute and unscrolled; renderContentArea applies the scroll through the pose.
     */
    private record SectionHeader(String title, String subtitle, int y) {}
}
