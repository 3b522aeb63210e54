// Stand-in for Minecraft's language manager (stubs/): only handed to the language screen.
package net.minecraft.client.resources.language;

/**
 * This is empty here, unlike Minecraft's, which tracks and switches languages.
 */
public class LanguageManager {}
