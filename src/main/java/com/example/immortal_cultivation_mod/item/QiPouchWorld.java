package com.example.immortal_cultivation_mod.item;

import com.example.immortal_cultivation_mod.screen.QiPouchMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/**
 * The space inside every pouch: five layers of 30 × 30 cells, of which a pouch uses side × side.
 * It is kept in the server's saved data by pouch id, so it does not live on the stack.
 */
public final class QiPouchWorld extends SavedData {
    public static final int LAYERS = 5;
    public static final int DEFAULT_SIDE = 9;
    private static final String DATA_NAME = "immortal_cultivation_qi_pouches";
    private static final Factory<QiPouchWorld> FACTORY = new Factory<>(QiPouchWorld::new, QiPouchWorld::load);
    private static final String SIDE_TAG = "PouchSide";
    private static final String FACING_TAG = "PouchFacing";

    // Cells by volume cell index, for each pouch id.
    private final Map<UUID, Map<Integer, Cell>> pouches = new HashMap<>();

    public record ChestInventory(int cell, Container container) {
    }

    /** One filled cell: its item, the way it faces, and for a chest its 27 slots. */
    private record Cell(ItemStack item, Direction facing, @Nullable SimpleContainer chest) {
    }

    private static CompoundTag customData(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    /** The side of the pouch's usable square, read from the stack so that both sides know it. */
    public static int side(ItemStack pouch) {
        CompoundTag tag = customData(pouch);
        return tag.contains(SIDE_TAG) ? tag.getInt(SIDE_TAG) : DEFAULT_SIDE;
    }

    /** The facing that loadVolume marks on a floor cell's copy. */
    public static Direction facing(ItemStack shown) {
        return Direction.from2DDataValue(customData(shown).getInt(FACING_TAG));
    }

    private static QiPouchWorld get(ServerPlayer player) {
        return player.getServer().overworld().getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    // A pouch without an id has no volume yet; it reads as empty and keeps nothing.
    private static Map<Integer, Cell> cells(ItemStack pouch, ServerPlayer player) {
        UUID id = QiPouchStorage.pouchId(pouch);
        return id == null ? new HashMap<>() : get(player).pouches.computeIfAbsent(id, ignored -> new HashMap<>());
    }

    private static int index(int layer, int layerCell) {
        return layer * QiPouchMenu.ROWS * QiPouchMenu.COLUMNS + layerCell;
    }

    /** Copies of every cell's item by volume cell, each marked with the way it faces. */
    public static NonNullList<ItemStack> loadVolume(ItemStack pouch, ServerPlayer player) {
        NonNullList<ItemStack> volume = NonNullList.withSize(QiPouchMenu.SLOT_COUNT, ItemStack.EMPTY);
        cells(pouch, player).forEach((index, cell) -> {
            ItemStack shown = cell.item().copy();
            CustomData.update(DataComponents.CUSTOM_DATA, shown, tag -> tag.putInt(FACING_TAG, cell.facing().get2DDataValue()));
            volume.set(index, shown);
        });
        return volume;
    }

    public static ItemStack placeCell(ItemStack pouch, ServerPlayer player, int layer, int layerCell, ItemStack source) {
        return placeCell(pouch, player, layer, layerCell, source, Direction.NORTH);
    }

    /**
     * Places one of the source's items in an empty cell inside the pouch's side and returns it, or
     * EMPTY when the cell can't take it. The source itself is not shrunk.
     */
    public static ItemStack placeCell(ItemStack pouch, ServerPlayer player, int layer, int layerCell, ItemStack source, Direction facing) {
        int side = side(pouch);
        Map<Integer, Cell> cells = cells(pouch, player);
        if (source.isEmpty() || QiPouchStorage.pouchId(pouch) == null || layer < 0 || layer >= LAYERS || layerCell < 0
                || layerCell / QiPouchMenu.COLUMNS >= side || layerCell % QiPouchMenu.COLUMNS >= side || cells.containsKey(index(layer, layerCell))) {
            return ItemStack.EMPTY;
        }
        QiPouchWorld world = get(player);
        cells.put(index(layer, layerCell), new Cell(source.copyWithCount(1), facing, source.is(Items.CHEST) ? world.newChest() : null));
        world.setDirty();
        return source.copyWithCount(1);
    }

    private SimpleContainer newChest() {
        return new SimpleContainer(27) {
            @Override
            public void setChanged() {
                QiPouchWorld.this.setDirty();
            }
        };
    }

    /** Empties a cell and returns its item; a chest's contents go to the player first. */
    public static ItemStack removeCell(ItemStack pouch, ServerPlayer player, int layer, int layerCell) {
        Cell cell = cells(pouch, player).remove(index(layer, layerCell));
        if (cell == null) {
            return ItemStack.EMPTY;
        }
        get(player).setDirty();
        if (cell.chest() != null) {
            cell.chest().getItems().stream().filter(stack -> !stack.isEmpty()).forEach(stack -> QiPouchStorage.giveOrDrop(player, stack));
        }
        return cell.item();
    }

    /** Turns a filled cell a quarter clockwise. */
    public static boolean cycleDirection(ItemStack pouch, ServerPlayer player, int layer, int layerCell) {
        Cell cell = cells(pouch, player).computeIfPresent(index(layer, layerCell),
                (index, old) -> new Cell(old.item(), old.facing().getClockWise(), old.chest()));
        if (cell != null) {
            get(player).setDirty();
        }
        return cell != null;
    }

    /** A chest cell opens the vanilla chest menu on its inventory; any other cell does nothing. */
    public static boolean openCell(ItemStack pouch, ServerPlayer player, int layer, int layerCell) {
        Cell cell = cells(pouch, player).get(index(layer, layerCell));
        if (cell == null || cell.chest() == null) {
            return false;
        }
        player.openMenu(new SimpleMenuProvider((containerId, inventory, opener) -> ChestMenu.threeRows(containerId, inventory, cell.chest()),
                cell.item().getHoverName()));
        return true;
    }

    public static List<ChestInventory> chestInventories(ItemStack pouch, ServerPlayer player) {
        return new TreeMap<>(cells(pouch, player)).entrySet().stream()
                .filter(entry -> entry.getValue().chest() != null)
                .map(entry -> new ChestInventory(entry.getKey(), entry.getValue().chest()))
                .toList();
    }

    /** Puts a recalled artifact in the first empty usable cell, layer by layer and row by row. */
    public static boolean insertArtifact(ItemStack pouch, ServerPlayer player, ItemStack artifact) {
        for (int index = 0; index < QiPouchMenu.SLOT_COUNT; index++) {
            if (!placeCell(pouch, player, QiPouchMenu.layerOf(index), QiPouchMenu.layerCellOf(index), artifact).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static QiPouchWorld load(CompoundTag tag, HolderLookup.Provider registries) {
        QiPouchWorld world = new QiPouchWorld();
        for (Tag pouch : tag.getList("Pouches", Tag.TAG_COMPOUND)) {
            Map<Integer, Cell> cells = world.pouches.computeIfAbsent(((CompoundTag) pouch).getUUID("Id"), ignored -> new HashMap<>());
            for (Tag saved : ((CompoundTag) pouch).getList("Cells", Tag.TAG_COMPOUND)) {
                CompoundTag entry = (CompoundTag) saved;
                SimpleContainer chest = entry.contains("Chest") ? world.newChest() : null;
                if (chest != null) {
                    ContainerHelper.loadAllItems(entry.getCompound("Chest"), chest.getItems(), registries);
                }
                cells.put(entry.getInt("Cell"), new Cell(ItemStack.parseOptional(registries, entry.getCompound("Item")),
                        Direction.from2DDataValue(entry.getInt("Facing")), chest));
            }
        }
        return world;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag pouchList = new ListTag();
        pouches.forEach((id, cells) -> {
            CompoundTag pouch = new CompoundTag();
            pouch.putUUID("Id", id);
            ListTag cellList = new ListTag();
            cells.forEach((index, cell) -> {
                CompoundTag entry = new CompoundTag();
                entry.putInt("Cell", index);
                entry.put("Item", cell.item().save(registries));
                entry.putInt("Facing", cell.facing().get2DDataValue());
                if (cell.chest() != null) {
                    entry.put("Chest", ContainerHelper.saveAllItems(new CompoundTag(), cell.chest().getItems(), registries));
                }
                cellList.add(entry);
            });
            pouch.put("Cells", cellList);
            pouchList.add(pouch);
        });
        tag.put("Pouches", pouchList);
        return tag;
    }
}
