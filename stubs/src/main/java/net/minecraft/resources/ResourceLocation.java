// Minecraft stand-in.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
  public ResourceLocation {
    // A bad location throws IllegalArgumentException here, unlike Minecraft, which throws
    // ResourceLocationException.
    if (!(getNamespace + ":" + getPath).matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + getNamespace + ":" + getPath);
  }
  public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
  public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
  public static ResourceLocation parse(String location) {
    String[] parts = location.contains(":") ? location.split(":", 2) : new String[] {"minecraft", location};
    return new ResourceLocation(parts[0].isEmpty() ? "minecraft" : parts[0], parts[1]);
  }
  public static ResourceLocation tryParse(String location) {
    try {
      return parse(location);
    } catch (IllegalArgumentException invalid) { return null; }
  }
  public String toString() { return getNamespace + ":" + getPath; }
}
