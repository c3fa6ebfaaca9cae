// NeoForge stand-in: entries a mod declares, made and registered when the host posts the register event.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
  private final ResourceKey<? extends Registry<T>> registryKey;
  private final String namespace;
  private final Map<DeferredHolder<T, ?>, Supplier<?>> entries = new LinkedHashMap<>();
  protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    this.registryKey = registryKey;
    this.namespace = namespace;
  }
  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) { return new DeferredRegister<>(key, namespace); }
  public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry.key(), namespace); }
  public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }
  public static Items createItems(String namespace) { return new Items(namespace); }
  protected <H extends DeferredHolder<T, ?>> H add(String name, Supplier<?> supplier, Function<ResourceLocation, H> holder) {
    H created = holder.apply(ResourceLocation.fromNamespaceAndPath(namespace, name));
    // A repeated name is not rejected here, unlike NeoForge, which throws on a duplicate
    // registration.
    entries.put(created, supplier);
    return created;
  }
  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) { return add(name, supplier, DeferredHolder::new); }
  public Collection<DeferredHolder<T, ?>> getEntries() { return entries.keySet(); }
  /**
   * This can be called more than once here, while NeoForge throws when a register is added to a
   * second bus.
   */
  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class, event -> {
      if (event.getRegistryKey().equals(registryKey)) entries.forEach((holder, supplier) -> holder.value = Registry.register((Registry<Object>) event.getRegistry(), holder.getId(), supplier.get()));
    });
  }
  public static class Blocks extends DeferredRegister<Block> {
    protected Blocks(String namespace) { super(Registries.BLOCK, namespace); }
    public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) { return add(name, supplier, DeferredBlock::new); }
  }
  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) { super(Registries.ITEM, namespace); }
    public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) { return add(name, supplier, DeferredItem::new); }
    public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) { return register(name, () -> new BlockItem(block.get(), new Item.Properties())); }
  }
}
