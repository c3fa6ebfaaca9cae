// NeoForge stand-in: a loaded mod.
package net.neoforged.fml;

public class ModContainer { }