/*
 * Runs a container menu for a pouch item that holds a layered grid of placed blocks and a paged
 * view of the chests placed inside it. The first SLOT_COUNT menu slots mirror the pouch volume
 * through QiPouchContainer. The next 54 slots show one page of chest contents through
 * PouchChestContainer. The last 36 slots are the player inventory. On the server, edits made
 * through these slots, through shift-clicks and through numbered menu buttons are written into
 * QiPouchWorld, and the mirrors are reloaded from it. A five-entry ContainerData synced to the
 * client carries the grid side, the active tab and the chest paging state, and both containers
 * read it.
 */
package com.example.immortal_cultivation_mod.screen;

import com.example.immortal_cultivation_mod.guidance.DaoGuidanceSystem;
import com.example.immortal_cultivation_mod.item.ModItems;
import com.example.immortal_cultivation_mod.item.QiPouchStorage;
import com.example.immortal_cultivation_mod.item.QiPouchWorld;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Also implements QiPouchStorage.OpenPouchAccess, exposing the open pouch's id and a hook that
 * inserts recalled artifacts into its volume.
 */
public class QiPouchMenu extends AbstractContainerMenu implements QiPouchStorage.OpenPouchAccess {
    public static final int ROWS = 30;
    public static final int COLUMNS = 30;
    /**
     * Floor cells are added first, so for them a menu slot index equals the volume cell index, and
     * all later slot indices are offset by this count.
     */
    public static final int SLOT_COUNT = ROWS * COLUMNS * QiPouchWorld.LAYERS;
    public static final int CHEST_SLOT_COUNT = 54;
    public static final int CHEST_SLOT_START = SLOT_COUNT;
    /**
     * Player slots run from here to the end of the slot list: 27 main-inventory slots, then 9
     * hotbar slots.
     */
    public static final int PLAYER_SLOT_START = CHEST_SLOT_START + CHEST_SLOT_COUNT;
    public static final int CHEST_X = 117;
    public static final int CHEST_Y = 78;
    public static final int PLAYER_X = 394;
    public static final int PLAYER_Y = 111;
    public static final int HOTBAR_Y = 177;
    /**
     * Button id ranges: interact at 0, remove at 5000, place at 10000 (SLOT_COUNT times
     * PLACE_DIRECTION_COUNT ids wide), cycle at 30000, tab and page buttons at 40000 and up. They
     * stay disjoint only while SLOT_COUNT is at most 5000, since the remove, place and interact
     * ranges are sized by it.
     */
    public static final int INTERACT_BUTTON_BASE = 0;
    public static final int REMOVE_BUTTON_BASE = 5000;
    public static final int PLACE_BUTTON_BASE = 10000;
    public static final int PLACE_DIRECTION_COUNT = 4;
    public static final int CYCLE_DIRECTION_BUTTON_BASE = 30000;
    public static final int BUILD_TAB_BUTTON = 40000;
    public static final int CHEST_TAB_BUTTON = 40001;
    public static final int CHEST_PREVIOUS_BUTTON = 40002;
    public static final int CHEST_NEXT_BUTTON = 40003;
    /**
     * Indices into viewData; the screen and both containers must agree on them.
     */
    private static final int DATA_SIDE = 0;
    private static final int DATA_TAB = 1;
    private static final int DATA_CHEST_PAGE = 2;
    private static final int DATA_CHEST_PAGES = 3;
    private static final int DATA_CHEST_COUNT = 4;
    private static final int TAB_BUILD = 0;
    private static final int TAB_CHESTS = 1;
    /**
     * Floor slots sit far off-screen so the default slot renderer and hit-testing ignore them
     * while the slots still sync.
     */
    private static final int HIDDEN_FLOOR_SLOT_X = -10_000;
    private static final int HIDDEN_FLOOR_SLOT_Y = -10_000;
    /**
     * The exact stack used to open the menu; it is compared by identity as well as by pouch id to
     * recognise the open pouch.
     */
    private final ItemStack pouchStack;
    private final QiPouchContainer pouchContainer;
    private final PouchChestContainer chestContainer;
    private final ContainerData viewData;
    /**
     * Counts broadcastChanges calls and sets how often each mirror is reloaded.
     */
    private int refreshTicker;

    /**
     * Resolves the pouch from the opening player with findPouch. If none is carried the stack is
     * empty, the containers skip loading and stillValid fails.
     */
    public QiPouchMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, findPouch(inventory.player));
    }

    public QiPouchMenu(int containerId, Inventory inventory, ItemStack pouchStack) {
        super(ModScreens.QI_POUCH.get(), containerId);
        this.pouchStack = pouchStack;
        // Five entries matching the DATA_* indices; page, page count and chest count start at 0
        // until the chest container fills them.
        this.viewData = new SimpleContainerData(5);
        this.viewData.set(DATA_SIDE, QiPouchWorld.side(pouchStack));
        this.viewData.set(DATA_TAB, TAB_BUILD);
        // Both containers load in their constructors and read viewData, so the side and tab must
        // be set before this point.
        this.pouchContainer = new QiPouchContainer(pouchStack, inventory.player, viewData);
        this.chestContainer = new PouchChestContainer(pouchStack, inventory.player, viewData);

        // Floor cells are real slots for syncing, but placed far off-screen; the screen draws them itself.
        for (int layer = 0; layer < QiPouchWorld.LAYERS; layer++) {
            for (int row = 0; row < ROWS; row++) {
                for (int column = 0; column < COLUMNS; column++) {
                    // Example: layer 1, row 2, column 3 gives 1*900 + 2*30 + 3 = 963.
                    int cell = volumeCell(layer, row, column);
                    // The offsets grow more negative per column and per stacked row, so each
                    // hidden cell keeps a distinct position.
                    addSlot(new PouchSlot(pouchContainer, cell,
                        HIDDEN_FLOOR_SLOT_X - column * 18,
                        HIDDEN_FLOOR_SLOT_Y - (row + layer * ROWS) * 18));
                }
            }
        }

        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 9; column++) {
                // Each chest fills 27 slots, or three rows, so slot 27 is the first slot of the
                // page's second chest; rows 3 to 5 shift down 14 pixels to separate the two
                // chests.
                int chestSlot = column + row * 9;
                addSlot(new PouchChestSlot(chestContainer, chestSlot,
                    CHEST_X + column * 18,
                    CHEST_Y + row * 18 + (row >= 3 ? 14 : 0)));
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indices 9 to 35 are the main rows. Hotbar indices 0 to 8 are added
                // after them, so reverse-order moves into the player range try the hotbar first.
                addSlot(new PouchInventorySlot(inventory, column + row * 9 + 9, PLAYER_X + column * 18, PLAYER_Y + row * 18, pouchStack));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new PouchInventorySlot(inventory, column, PLAYER_X + column * 18, HOTBAR_Y, pouchStack));
        }
        // Registers viewData so its five values are sent to the client.
        addDataSlots(viewData);
        // Guidance progress is recorded only on the server side of the menu.
        if (inventory.player instanceof ServerPlayer serverPlayer) {
            DaoGuidanceSystem.discover(serverPlayer, "storage_equipment");
            DaoGuidanceSystem.record(serverPlayer, "open_pouch");
        }
    }

    /**
     * Clamped to 2..30, so an unsynced client value of 0 reads as 2.
     */
    public int side() {
        return Math.max(2, Math.min(ROWS, viewData.get(DATA_SIDE)));
    }

    public boolean isChestTab() {
        return viewData.get(DATA_TAB) == TAB_CHESTS;
    }

    public int chestPage() {
        return Math.max(0, viewData.get(DATA_CHEST_PAGE));
    }

    /**
     * At least one page, so the screen's "page x of y" never shows zero pages.
     */
    public int chestPages() {
        return Math.max(1, viewData.get(DATA_CHEST_PAGES));
    }

    public int chestCount() {
        return Math.max(0, viewData.get(DATA_CHEST_COUNT));
    }

    /**
     * Flattens a layer/row/column into a cell index, layer-major and row-major; layerOf and
     * layerCellOf invert it.
     */
    public static int volumeCell(int layer, int row, int column) {
        return layer * ROWS * COLUMNS + row * COLUMNS + column;
    }

    public static int layerOf(int volumeCell) {
        return volumeCell / (ROWS * COLUMNS);
    }

    /**
     * For cell 963 this gives 63, which validCell splits into row 2 and column 3; floorMod keeps
     * the result non-negative.
     */
    public static int layerCellOf(int volumeCell) {
        return Math.floorMod(volumeCell, ROWS * COLUMNS);
    }

    @Override
    public boolean stillValid(Player player) {
        return pouchContainer.stillValid(player);
    }

    /**
     * Handles shift-click. Floor cells move to the player. Chest slots move to the player only on
     * the chest tab. Player slots move into chests on the chest tab, or place one block into the
     * first free cell on the build tab.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= slots.size()) {
            return ItemStack.EMPTY;
        }
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        // Floor cells are only handled on the server, because taking one removes a block from the
        // pouch world.
        if (index < CHEST_SLOT_START) {
            if (!(player instanceof ServerPlayer serverPlayer)) {
                return ItemStack.EMPTY;
            }
            ItemStack removed = pouchContainer.removeWorldItem(index);
            if (removed.isEmpty()) {
                return ItemStack.EMPTY;
            }
            // The copy is taken first because moveItemStackTo shrinks removed in place.
            ItemStack copy = removed.copy();
            // A partial move still counts as success, and the leftover is given to or dropped near
            // the player instead of returning to the cell.
            if (moveItemStackTo(removed, PLAYER_SLOT_START, slots.size(), true)) {
                if (!removed.isEmpty()) {
                    QiPouchStorage.giveOrDrop(serverPlayer, removed);
                }
                return copy;
            }
            // If nothing moved, the block is put back in the same cell; if that fails too, the
            // item goes to the player so it is not lost.
            if (!pouchContainer.restoreWorldItem(index, copy)) {
                QiPouchStorage.giveOrDrop(serverPlayer, copy);
            }
            return ItemStack.EMPTY;
        }

        ItemStack source = slot.getItem();
        ItemStack copy = source.copy();
        if (index < PLAYER_SLOT_START) {
            // Outside the chest tab the chest slots are inactive, so they refuse shift-click.
            if (!isChestTab() || !moveItemStackTo(source, PLAYER_SLOT_START, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else {
            if (isChestTab()) {
                if (!moveItemStackTo(source, CHEST_SLOT_START, PLAYER_SLOT_START, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Only floor items can be placed, and only one of them per shift-click: the stack
                // shrinks by exactly one after a successful placement.
                if (!QiPouchStorage.isFloorItem(source) || !pouchContainer.placeFirstAvailable(source)) {
                    return ItemStack.EMPTY;
                }
                source.shrink(1);
            }
        }
        // An emptied slot is cleared through setByPlayer; otherwise the slot is marked changed so
        // its container writes through.
        if (source.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    /**
     * Handles the numbered buttons sent by the screen; only the server acts on them. The fixed tab
     * and page ids are checked first, then the place, remove, cycle and interact ranges, so a
     * higher range claims an id before the interact range starting at 0 could.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        if (id == BUILD_TAB_BUTTON) {
            viewData.set(DATA_TAB, TAB_BUILD);
            broadcastChanges();
            return true;
        }
        if (id == CHEST_TAB_BUTTON) {
            viewData.set(DATA_TAB, TAB_CHESTS);
            // Switching to the chest tab reloads the page at once rather than waiting for the
            // periodic refresh.
            chestContainer.refreshPage();
            broadcastChanges();
            return true;
        }
        // Page buttons do nothing unless the chest tab is active.
        if (id == CHEST_PREVIOUS_BUTTON && isChestTab()) {
            chestContainer.changePage(-1);
            broadcastChanges();
            return true;
        }
        if (id == CHEST_NEXT_BUTTON && isChestTab()) {
            chestContainer.changePage(1);
            broadcastChanges();
            return true;
        }
        // Place buttons encode the cell plus the placer direction index times SLOT_COUNT.
        if (id >= PLACE_BUTTON_BASE && id < PLACE_BUTTON_BASE + SLOT_COUNT * PLACE_DIRECTION_COUNT) {
            // Example: cell 963 with direction index 2 is sent as 10000 + 2*SLOT_COUNT + 963; the
            // remainder gives 963 and the quotient gives 2, which is NORTH.
            int placementData = id - PLACE_BUTTON_BASE;
            int cell = placementData % SLOT_COUNT;
            Direction placerDirection = decodePlacementDirection(placementData / SLOT_COUNT);
            boolean placed = placeCarriedInCell(cell, placerDirection);
            if (placed) {
                DaoGuidanceSystem.record(serverPlayer, "pouch_place");
            }
            return placed;
        }
        if (id >= REMOVE_BUTTON_BASE && id < REMOVE_BUTTON_BASE + SLOT_COUNT) {
            boolean removed = removeCell(serverPlayer, id - REMOVE_BUTTON_BASE);
            if (removed) {
                DaoGuidanceSystem.record(serverPlayer, "pouch_remove");
            }
            return removed;
        }
        if (id >= CYCLE_DIRECTION_BUTTON_BASE && id < CYCLE_DIRECTION_BUTTON_BASE + SLOT_COUNT) {
            int cell = id - CYCLE_DIRECTION_BUTTON_BASE;
            // Rotates the block in that cell, then reloads the floor mirror and sends it so the
            // client sees the new state.
            boolean changed = QiPouchWorld.cycleDirection(pouchStack, serverPlayer, layerOf(cell), layerCellOf(cell));
            if (changed) {
                pouchContainer.refreshFromWorld();
                broadcastChanges();
            }
            return changed;
        }
        // Asks QiPouchWorld to open the block in the cell; the mirror is not refreshed here.
        if (id >= INTERACT_BUTTON_BASE && id < INTERACT_BUTTON_BASE + SLOT_COUNT) {
            int cell = id - INTERACT_BUTTON_BASE;
            return QiPouchWorld.openCell(pouchStack, serverPlayer, layerOf(cell), layerCellOf(cell));
        }
        return false;
    }

    /**
     * Places one item from the cursor stack into the cell, facing the decoded direction. The
     * cursor shrinks by one only if placeWorldItem returns a non-empty stack, and an emptied
     * cursor is replaced with EMPTY.
     */
    private boolean placeCarriedInCell(int cell, Direction placerDirection) {
        ItemStack carried = getCarried();
        if (carried.isEmpty() || !QiPouchStorage.isFloorItem(carried)) {
            return false;
        }
        ItemStack placed = pouchContainer.placeWorldItem(cell, carried, placerDirection);
        if (placed.isEmpty()) {
            return false;
        }
        carried.shrink(1);
        setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
        return true;
    }

    /**
     * Index 0 to 3 maps to south, west, north and east; floorMod wraps any other integer into that
     * range.
     */
    private static Direction decodePlacementDirection(int index) {
        return switch (Math.floorMod(index, PLACE_DIRECTION_COUNT)) {
        case 0 -> Direction.SOUTH;
        case 1 -> Direction.WEST;
        case 2 -> Direction.NORTH;
        default -> Direction.EAST;
        };
    }

    /**
     * Removes the cell's block from the world and hands the item to the player, dropping it if
     * there is no room.
     */
    private boolean removeCell(ServerPlayer player, int cell) {
        ItemStack removed = pouchContainer.removeWorldItem(cell);
        if (removed.isEmpty()) {
            return false;
        }
        QiPouchStorage.giveOrDrop(player, removed);
        return true;
    }

    /**
     * The counter increments on every call, including the calls from clickMenuButton. The floor
     * volume reloads on each even call, and the chest page on each tenth call, which is also even,
     * so both reload then.
     */
    @Override
    public void broadcastChanges() {
        if (++refreshTicker % 2 == 0) {
            pouchContainer.refreshFromWorld();
        }
        if (refreshTicker % 10 == 0) {
            chestContainer.refreshPage();
        }
        super.broadcastChanges();
    }

    @Override
    public UUID pouchId() {
        return QiPouchStorage.pouchId(pouchStack);
    }

    /**
     * Inserts the artifact into the pouch world and reloads the floor mirror immediately, so the
     * change shows without waiting for the counter.
     */
    @Override
    public boolean insertRecalled(ItemStack artifact, ServerPlayer owner) {
        boolean inserted = QiPouchWorld.insertArtifact(pouchStack, owner, artifact);
        if (inserted) {
            pouchContainer.refreshFromWorld();
        }
        return inserted;
    }

    /**
     * True for the first SLOT_COUNT slots, which are always the floor cells.
     */
    public boolean isFloorSlot(Slot slot) {
        return slot != null && slot.index >= 0 && slot.index < SLOT_COUNT;
    }

    public boolean isActiveCell(int cell) {
        return pouchContainer.validCell(cell);
    }

    /**
     * Searches the main hand, then the off hand, then the main inventory list, and returns the
     * first pouch stack itself rather than a copy, so the menu sees later changes to it.
     */
    private static ItemStack findPouch(Player player) {
        ItemStack mainHand = player.getMainHandItem();
        if (mainHand.is(ModItems.QI_POUCH.get())) {
            return mainHand;
        }
        ItemStack offHand = player.getOffhandItem();
        if (offHand.is(ModItems.QI_POUCH.get())) {
            return offHand;
        }
        for (ItemStack candidate : player.getInventory().items) {
            if (candidate.is(ModItems.QI_POUCH.get())) {
                return candidate;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * A floor cell holds at most one item, and accepts one only when the cell is within the
     * current side, is empty and the stack is a floor item.
     */
    private static final class PouchSlot extends Slot {
        private final QiPouchContainer pouch;

        PouchSlot(QiPouchContainer container, int slot, int x, int y) {
            super(container, slot, x, y);
            this.pouch = container;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return pouch.validCell(index) && getItem().isEmpty() && QiPouchStorage.isFloorItem(stack);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }

        @Override
        public int getMaxStackSize(ItemStack stack) {
            return 1;
        }
    }

    /**
     * Chest slots are active only on the chest tab and only where the page maps onto an existing
     * chest; inactive slots refuse both placing and taking.
     */
    private static final class PouchChestSlot extends Slot {
        private final PouchChestContainer chests;
        private final int chestSlot;

        PouchChestSlot(PouchChestContainer container, int slot, int x, int y) {
            super(container, slot, x, y);
            this.chests = container;
            this.chestSlot = slot;
        }

        @Override
        public boolean isActive() {
            return chests.isSlotActive(chestSlot);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return isActive() && chests.canPlaceItem(chestSlot, stack);
        }

        @Override
        public boolean mayPickup(Player player) {
            return isActive() && super.mayPickup(player);
        }
    }

    /**
     * Stops the opened pouch from being picked up or placed in the player inventory while its menu
     * is open.
     */
    private static final class PouchInventorySlot extends Slot {
        private final ItemStack openedPouch;

        PouchInventorySlot(Inventory inventory, int slot, int x, int y, ItemStack openedPouch) {
            super(inventory, slot, x, y);
            this.openedPouch = openedPouch;
        }

        @Override
        public boolean mayPickup(Player player) {
            return !isOpenedPouch(getItem()) && super.mayPickup(player);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return !isOpenedPouch(stack) && super.mayPlace(stack);
        }

        private boolean isOpenedPouch(ItemStack stack) {
            if (!stack.is(ModItems.QI_POUCH.get())) {
                return false;
            }
            UUID openedId = QiPouchStorage.pouchId(openedPouch);
            UUID candidateId = QiPouchStorage.pouchId(stack);
            // Because && binds tighter than ||, a match is either the same stack object or an
            // equal non-null pouch id.
            return openedPouch == stack || openedId != null && openedId.equals(candidateId);
        }
    }

    /**
     * Holds one page of chest contents: 54 visible slots over two consecutive 27-slot chests. On
     * the server, every write and removal is applied to the bound chest and then mirrored back. On
     * the client, only local slots change. The loading flag marks mirror-only writes.
     */
    private static final class PouchChestContainer extends SimpleContainer {
        private final ItemStack pouch;
        private final Player player;
        private final ContainerData viewData;
        /**
         * Filled only on the server; on the client it stays empty, so no slot is ever bound there.
         */
        private List<QiPouchWorld.ChestInventory> chests = List.of();
        private boolean loading;

        PouchChestContainer(ItemStack pouch, Player player, ContainerData viewData) {
            super(CHEST_SLOT_COUNT);
            this.pouch = pouch;
            this.player = player;
            this.viewData = viewData;
            refreshPage();
        }

        void refreshPage() {
            if (!(player instanceof ServerPlayer serverPlayer) || pouch.isEmpty()) {
                return;
            }
            chests = QiPouchWorld.chestInventories(pouch, serverPlayer);
            // Ceiling of 27 slots per chest over 54 per page, with at least one page: 3 chests
            // give (81 + 53) / 54 = 2 pages, and 0 chests give 1.
            int pages = Math.max(1, (chests.size() * 27 + CHEST_SLOT_COUNT - 1) / CHEST_SLOT_COUNT);
            // Pulls the current page back into range when chests have disappeared since the last
            // load.
            int page = Math.max(0, Math.min(viewData.get(DATA_CHEST_PAGE), pages - 1));
            viewData.set(DATA_CHEST_PAGE, page);
            viewData.set(DATA_CHEST_PAGES, pages);
            viewData.set(DATA_CHEST_COUNT, chests.size());
            // SimpleContainer.setItem calls setChanged, and loading keeps that call from marking
            // the chests changed during a plain reload.
            loading = true;
            for (int slot = 0; slot < CHEST_SLOT_COUNT; slot++) {
                ChestBinding binding = binding(slot);
                ItemStack next = binding == null ? ItemStack.EMPTY : binding.inventory().getItem(binding.slot());
                super.setItem(slot, next);
            }
            loading = false;
        }

        void changePage(int amount) {
            if (!(player instanceof ServerPlayer) || amount == 0) {
                return;
            }
            // Clamps the target page to 0..pages-1; when it equals the current page nothing is
            // reloaded.
            int page = Math.max(0, Math.min(viewData.get(DATA_CHEST_PAGE) + amount, Math.max(0, viewData.get(DATA_CHEST_PAGES) - 1)));
            if (page == viewData.get(DATA_CHEST_PAGE)) {
                return;
            }
            viewData.set(DATA_CHEST_PAGE, page);
            refreshPage();
        }

        boolean isSlotActive(int slot) {
            if (viewData.get(DATA_TAB) != TAB_CHESTS || slot < 0 || slot >= CHEST_SLOT_COUNT) {
                return false;
            }
            // Example: page 1, slot 10 is absolute slot 64; with 2 chests the limit is 54, so the
            // slot is inactive.
            int absoluteSlot = viewData.get(DATA_CHEST_PAGE) * CHEST_SLOT_COUNT + slot;
            return absoluteSlot < viewData.get(DATA_CHEST_COUNT) * 27;
        }

        @Override
        public boolean canPlaceItem(int index, ItemStack stack) {
            if (!isSlotActive(index) || isOpenedPouch(stack)) {
                return false;
            }
            // The client has no bindings, so it relies on the active check alone.
            if (!(player instanceof ServerPlayer)) {
                return true;
            }
            ChestBinding binding = binding(index);
            return binding != null && binding.inventory().canPlaceItem(binding.slot(), stack);
        }

        /**
         * On the server, a write goes into the bound chest, and the visible slot then takes
         * whatever the chest actually holds. Writes to unbound slots, or of the opened pouch, are
         * dropped.
         */
        @Override
        public void setItem(int index, ItemStack stack) {
            if (loading || !(player instanceof ServerPlayer)) {
                super.setItem(index, stack);
                return;
            }
            ChestBinding binding = binding(index);
            if (binding == null || isOpenedPouch(stack)) {
                return;
            }
            binding.inventory().setItem(binding.slot(), stack);
            binding.inventory().setChanged();
            loading = true;
            super.setItem(index, binding.inventory().getItem(binding.slot()));
            loading = false;
        }

        /**
         * Takes items from the bound chest and resyncs the visible slot; a non-positive count or
         * an unbound slot yields EMPTY.
         */
        @Override
        public ItemStack removeItem(int index, int count) {
            if (!(player instanceof ServerPlayer)) {
                return super.removeItem(index, count);
            }
            ChestBinding binding = binding(index);
            if (binding == null || count <= 0) {
                return ItemStack.EMPTY;
            }
            ItemStack removed = binding.inventory().removeItem(binding.slot(), count);
            binding.inventory().setChanged();
            syncSlot(index, binding);
            return removed;
        }

        @Override
        public ItemStack removeItemNoUpdate(int index) {
            if (!(player instanceof ServerPlayer)) {
                return super.removeItemNoUpdate(index);
            }
            ChestBinding binding = binding(index);
            if (binding == null) {
                return ItemStack.EMPTY;
            }
            ItemStack removed = binding.inventory().removeItemNoUpdate(binding.slot());
            binding.inventory().setChanged();
            syncSlot(index, binding);
            return removed;
        }

        /**
         * Marks changed the two chests backing the current page; chest index page*2 matches the
         * mapping used in binding.
         */
        @Override
        public void setChanged() {
            super.setChanged();
            if (!loading && player instanceof ServerPlayer) {
                // Each page shows two chests.
                int firstChest = viewData.get(DATA_CHEST_PAGE) * 2;
                for (int index = firstChest; index < Math.min(firstChest + 2, chests.size()); index++) {
                    chests.get(index).container().setChanged();
                }
            }
        }

        /**
         * Copies the chest's current stack into the visible slot, with loading set so the copy is
         * not written back.
         */
        private void syncSlot(int index, ChestBinding binding) {
            loading = true;
            super.setItem(index, binding.inventory().getItem(binding.slot()));
            loading = false;
        }

        /**
         * Maps a visible slot to a chest and an inner slot. Example: page 1, slot 30 is absolute
         * 84, which is chest 3, slot 3. Null means no chest covers it.
         */
        private ChestBinding binding(int visibleSlot) {
            if (visibleSlot < 0 || visibleSlot >= CHEST_SLOT_COUNT) {
                return null;
            }
            int absoluteSlot = viewData.get(DATA_CHEST_PAGE) * CHEST_SLOT_COUNT + visibleSlot;
            int chestIndex = absoluteSlot / 27;
            int chestSlot = absoluteSlot % 27;
            if (chestIndex < 0 || chestIndex >= chests.size()) {
                return null;
            }
            Container inventory = chests.get(chestIndex).container();
            // A chest whose container has fewer than 27 slots leaves its remaining visible slots
            // unbound.
            if (chestSlot >= inventory.getContainerSize()) {
                return null;
            }
            return new ChestBinding(inventory, chestSlot);
        }

        private boolean isOpenedPouch(ItemStack stack) {
            if (!stack.is(ModItems.QI_POUCH.get())) {
                return false;
            }
            UUID openedId = QiPouchStorage.pouchId(pouch);
            UUID candidateId = QiPouchStorage.pouchId(stack);
            return pouch == stack || openedId != null && openedId.equals(candidateId);
        }

        private record ChestBinding(Container inventory, int slot) {
        }
    }

    /**
     * Mirrors the pouch volume, one item per cell. On the server, writes place blocks and removals
     * take blocks through QiPouchWorld. Whole-volume reloads come from QiPouchWorld.loadVolume,
     * and loading stops setChanged from starting another reload during a mirror write.
     */
    public static final class QiPouchContainer extends SimpleContainer {
        private final ItemStack pouch;
        private final Player player;
        private final ContainerData viewData;
        private boolean loading;

        QiPouchContainer(ItemStack pouch, Player player, ContainerData viewData) {
            super(SLOT_COUNT);
            this.pouch = pouch;
            this.player = player;
            this.viewData = viewData;
            refreshFromWorld();
        }

        int side() {
            return Math.max(2, Math.min(ROWS, viewData.get(DATA_SIDE)));
        }

        /**
         * A cell is valid when its row and column are below the current side. Example with side 5:
         * cell 963 (row 2, column 3) is valid, and cell 906 (row 0, column 6) is not.
         */
        boolean validCell(int index) {
            if (index < 0 || index >= SLOT_COUNT) {
                return false;
            }
            int layer = QiPouchMenu.layerOf(index);
            int layerCell = QiPouchMenu.layerCellOf(index);
            int row = layerCell / COLUMNS;
            int column = layerCell % COLUMNS;
            return layer >= 0 && layer < QiPouchWorld.LAYERS
                && row < side()
                && column < side();
        }

        /**
         * Reloads every cell from the world on the server, rewriting only cells whose stack
         * differs. loading stays set so the setChanged triggered by each write does not start a
         * nested reload.
         */
        void refreshFromWorld() {
            if (!(player instanceof ServerPlayer serverPlayer) || pouch.isEmpty()) {
                return;
            }
            NonNullList<ItemStack> loaded = QiPouchWorld.loadVolume(pouch, serverPlayer);
            loading = true;
            for (int cell = 0; cell < SLOT_COUNT; cell++) {
                ItemStack next = loaded.get(cell);
                if (!ItemStack.matches(getItems().get(cell), next)) {
                    super.setItem(cell, next);
                }
            }
            loading = false;
        }

        /**
         * A write with loading set is stored as-is. On the client, the local slot is updated
         * without any world action. On the server, an empty stack removes the cell's block, and a
         * floor item is placed only into an empty valid cell.
         */
        @Override
        public void setItem(int index, ItemStack stack) {
            if (loading) {
                super.setItem(index, stack);
                return;
            }
            if (!(player instanceof ServerPlayer)) {
                if (index >= 0 && index < SLOT_COUNT) {
                    loading = true;
                    super.setItem(index, stack);
                    loading = false;
                }
                return;
            }
            if (!validCell(index)) {
                return;
            }
            // An empty stack here means the player took the cell, so the world block is removed.
            // Otherwise a floor item can only go into an empty valid cell, or back to the player.
            if (stack.isEmpty()) {
                removeWorldItem(index);
                return;
            }
            if (!getItem(index).isEmpty() || !QiPouchStorage.isFloorItem(stack)) {
                return;
            }
            // If the world refuses the placement, the stack goes back to the player so it is not
            // lost.
            if (placeWorldItem(index, stack).isEmpty()) {
                QiPouchStorage.giveOrDrop((ServerPlayer) player, stack);
            }
        }

        /**
         * Without an explicit direction, the block is placed facing the direction the player is
         * facing.
         */
        ItemStack placeWorldItem(int index, ItemStack source) {
            return placeWorldItem(index, source, player.getDirection());
        }

        /**
         * Returns EMPTY when any check fails or the world refuses. On success, stores the placed
         * stack and then reloads the whole volume so the mirror matches the world.
         */
        ItemStack placeWorldItem(int index, ItemStack source, Direction placerDirection) {
            if (!(player instanceof ServerPlayer serverPlayer) || !validCell(index)
                || source.isEmpty() || !getItem(index).isEmpty() || !QiPouchStorage.isFloorItem(source)) {
                return ItemStack.EMPTY;
            }
            ItemStack placed = QiPouchWorld.placeCell(pouch, serverPlayer,
                QiPouchMenu.layerOf(index), QiPouchMenu.layerCellOf(index), source, placerDirection);
            if (placed.isEmpty()) {
                return ItemStack.EMPTY;
            }
            loading = true;
            super.setItem(index, placed);
            loading = false;
            refreshFromWorld();
            return placed;
        }

        /**
         * Scans cells in index order, layer 0 first and row by row, and stops at the first
         * successful placement; it does not shrink the source.
         */
        boolean placeFirstAvailable(ItemStack source) {
            if (!(player instanceof ServerPlayer) || source.isEmpty() || !QiPouchStorage.isFloorItem(source)) {
                return false;
            }
            for (int index = 0; index < SLOT_COUNT; index++) {
                if (validCell(index) && getItem(index).isEmpty() && !placeWorldItem(index, source).isEmpty()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public ItemStack removeItemNoUpdate(int index) {
            return removeWorldItem(index);
        }

        /**
         * Cells hold one item, so any positive count removes the whole cell.
         */
        @Override
        public ItemStack removeItem(int index, int count) {
            if (count <= 0) {
                return ItemStack.EMPTY;
            }
            return removeWorldItem(index);
        }

        /**
         * Requires the mirror to show an item. The mirror cell is cleared only when the world
         * actually returned something.
         */
        ItemStack removeWorldItem(int index) {
            if (!(player instanceof ServerPlayer serverPlayer) || !validCell(index) || getItem(index).isEmpty()) {
                return ItemStack.EMPTY;
            }
            ItemStack removed = QiPouchWorld.removeCell(pouch, serverPlayer,
                QiPouchMenu.layerOf(index), QiPouchMenu.layerCellOf(index));
            if (!removed.isEmpty()) {
                loading = true;
                super.setItem(index, ItemStack.EMPTY);
                loading = false;
            }
            return removed;
        }

        /**
         * Puts a stack back into a cell without the empty-cell and floor-item checks, using
         * placeCell's overload without a direction, and without a full reload.
         */
        boolean restoreWorldItem(int index, ItemStack stack) {
            if (!(player instanceof ServerPlayer serverPlayer) || stack.isEmpty() || !validCell(index)) {
                return false;
            }
            ItemStack placed = QiPouchWorld.placeCell(pouch, serverPlayer,
                QiPouchMenu.layerOf(index), QiPouchMenu.layerCellOf(index), stack);
            if (placed.isEmpty()) {
                return false;
            }
            loading = true;
            super.setItem(index, placed);
            loading = false;
            return true;
        }

        /**
         * Any server-side change outside a mirror write triggers a reload from the world.
         */
        @Override
        public void setChanged() {
            super.setChanged();
            if (!loading && player instanceof ServerPlayer) {
                refreshFromWorld();
            }
        }

        /**
         * Both sides require a live player and a pouch stack. Only the server also checks that the
         * player still carries a pouch with this id.
         */
        @Override
        public boolean stillValid(Player checkingPlayer) {
            return !pouch.isEmpty()
                && pouch.is(ModItems.QI_POUCH.get())
                && checkingPlayer.isAlive()
                && (!(checkingPlayer instanceof ServerPlayer serverPlayer)
                || QiPouchStorage.playerHasPouch(serverPlayer, pouchId()));
        }

        UUID pouchId() {
            return QiPouchStorage.pouchId(pouch);
        }
    }
}
