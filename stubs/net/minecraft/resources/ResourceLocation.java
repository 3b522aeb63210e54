// Stand-in for Minecraft's resource location (stubs/): a namespace and a path under assets/.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * There is no character check here, unlike Minecraft's, which throws on an invalid namespace
     * or path.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }
}
