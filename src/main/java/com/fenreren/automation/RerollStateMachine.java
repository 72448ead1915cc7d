/*
 * Runs a villager trade reroll on the client as a state machine that advances once per tick.
 * startInteractiveSetup arms it, and the click callbacks plus tick record the villager, the
 * workstation position and the player's standing spot. After that, tick repeats a loop: break the
 * workstation, collect it, carry it back, replace it and read the offers, until one matches or a
 * step fails. Every transition goes through setState, which zeroes stateTicks, so each timeout and
 * delay counts from entry into the current state.
 */
package com.fenreren.automation;

import com.fenreren.config.ModConfig;
import com.fenreren.trade.TradeCategory;
import com.fenreren.trade.TradeOption;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Three setup steps taken from the player's own clicks, then a loop that breaks and replaces the
 * workstation until the villager offers the target trade. Every step goes through the client's own
 * objects (game mode, level, screens, keys), as a player's hands would.
 */
public class RerollStateMachine {

    /**
     * SETUP states wait on the player's own clicks and placement, AUTO states form the repeating
     * loop, and tick skips IDLE, SUCCESS and ERROR. SETUP_WAITING_FOR_INITIAL_CHECK and
     * AUTO_WAITING_CLAIM share one handler, and both lead to AUTO_INTERACTING.
     */
    public enum AutomationState {
        IDLE,
        SETUP_WAITING_FOR_VILLAGER,
        SETUP_WAITING_FOR_WORKSTATION_BREAK,
        SETUP_WAITING_FOR_WORKSTATION_PLACE,
        SETUP_WAITING_FOR_INITIAL_CHECK,
        AUTO_BREAKING,
        AUTO_WAITING_BREAK,
        AUTO_RETRIEVING_WORKSTATION,
        AUTO_RETURNING_TO_STATION,
        AUTO_WAITING_UNEMPLOY,
        AUTO_PLACING,
        AUTO_WAITING_PLACE,
        AUTO_WAITING_CLAIM,
        AUTO_INTERACTING,
        AUTO_WAITING_OFFERS,
        SUCCESS,
        ERROR
    }

    /**
     * Ticks that a step the game finishes by itself (a walk, a break, a villager taking or dropping
     * a job) may take before the loop gives up. The game needs a few seconds; this is 30.
     */
    private static final int STEP_TIMEOUT = 600;
    /** Blocks from the kept spot that count as back there. */
    private static final double ARRIVE_DISTANCE = 0.5;

    private AutomationState state = AutomationState.IDLE;
    private TradeCategory targetCategory;
    private TradeOption targetOption;
    private int maxEmeraldPrice = 64;
    /**
     * Misses counted by checkOffers; zeroed at each setup and reported when a match is found.
     */
    private int attemptCount = 0;
    private String lastError = "";

    /**
     * Picked in step 1; once set, tick ends the run as soon as the entity is removed.
     */
    private Villager villager;
    /**
     * Null until the player hits a matching block in step 2, so the break check cannot fire early;
     * afterwards it is the one position the loop breaks and refills.
     */
    private BlockPos workstationPos;
    /**
     * Player position taken when the replaced workstation appears in step 3; each loop walks back
     * here before placing.
     */
    private Vec3 returnSpot;
    /** Workstation items held before a break, so retrieval waits for the one that dropped. */
    private int itemsBeforeBreak;
    /**
     * Ticks since the last setState, raised at the top of tick before the switch, so the first
     * tick in a new state sees 1.
     */
    private int stateTicks;

    /**
     * Overwrites the target and clears the counters and picks, so a call during a run restarts
     * from step 1.
     */
    public void startInteractiveSetup(TradeCategory category, TradeOption option, int maxEmeraldPrice) {
        this.targetCategory = category;
        this.targetOption = option;
        this.maxEmeraldPrice = maxEmeraldPrice;
        this.attemptCount = 0;
        this.lastError = "";
        this.villager = null;
        this.workstationPos = null;
        setState(AutomationState.SETUP_WAITING_FOR_VILLAGER);
        chat("§e[1/3] Right-click the villager to reroll for §6" + option.getDisplayName() + "§e.");
    }

    public void onVillagerSelected(Villager villager) {
        // Other states ignore clicks, so trading by hand and the loop's own right-clicks go on.
        if (state != AutomationState.SETUP_WAITING_FOR_VILLAGER) return;
        this.villager = villager;
        setState(AutomationState.SETUP_WAITING_FOR_WORKSTATION_BREAK);
        chat("§e[2/3] Now break its workstation: §f" + targetCategory.getName() + "§e.");
    }

    /**
     * Only a block of the category's workstation type is kept; any other block gets a warning and
     * the state stays, and a later valid hit overwrites the position.
     */
    public void onBlockAttacked(BlockPos pos) {
        if (state != AutomationState.SETUP_WAITING_FOR_WORKSTATION_BREAK) return;
        if (!isWorkstationAt(Minecraft.getInstance(), pos)) {
            chat("§cThat is not the workstation. Hit the §f" + targetCategory.getName() + "§c.");
            return;
        }
        // The break itself is the game's; tick sees the block gone.
        workstationPos = pos;
    }

    /**
     * Lets go of the forward key before going idle so a walk in progress stops; the villager,
     * position and attempt count are left as they are.
     */
    public void emergencyStop() {
        releaseKeys(Minecraft.getInstance());
        setState(AutomationState.IDLE);
        chat("§cStopped.");
    }

    public void tick(Minecraft client) {
        if (state == AutomationState.IDLE || state == AutomationState.SUCCESS || state == AutomationState.ERROR) return;
        // Checked in every active state; the villager is still null only while waiting for the
        // click, so the check skips there.
        if (villager != null && villager.isRemoved()) {
            fail(client, "The villager is gone.");
            return;
        }
        stateTicks++;
        LocalPlayer player = client.player;

        switch (state) {
            case SETUP_WAITING_FOR_WORKSTATION_BREAK -> {
                if (workstationPos != null && !isWorkstationAt(client, workstationPos)) {
                    setState(AutomationState.SETUP_WAITING_FOR_WORKSTATION_PLACE);
                    chat("§e[3/3] Place the workstation back where it stood.");
                }
            }
            case SETUP_WAITING_FOR_WORKSTATION_PLACE -> {
                if (isWorkstationAt(client, workstationPos)) {
                    // The player stands where both the block and the villager are in reach.
                    returnSpot = player.position();
                    setState(AutomationState.SETUP_WAITING_FOR_INITIAL_CHECK);
                }
            }
            case SETUP_WAITING_FOR_INITIAL_CHECK, AUTO_WAITING_CLAIM -> {
                // In setup this waits for the villager to hold a job before the first look at its
                // offers; in the loop it waits for the newly placed block to be claimed.
                if (hasProfession()) setState(AutomationState.AUTO_INTERACTING);
                else if (stateTicks > STEP_TIMEOUT) fail(client, "The villager did not take the workstation.");
            }
            case AUTO_BREAKING -> {
                // The snapshot comes before the first continueDestroyBlock call on this same tick;
                // for example, with 2 workstation items already held it stores 2 and retrieval
                // waits for 3.
                if (stateTicks == 1) itemsBeforeBreak = player.getInventory().countItem(targetCategory.getWorkstationItem());
                // continueDestroyBlock is called once per tick, striking the top face, until the
                // block is gone.
                if (!isWorkstationAt(client, workstationPos)) setState(AutomationState.AUTO_WAITING_BREAK);
                else if (stateTicks > STEP_TIMEOUT) fail(client, "The workstation could not be broken.");
                else client.gameMode.continueDestroyBlock(workstationPos, Direction.UP);
            }
            case AUTO_WAITING_BREAK -> {
                // Waits the configured breakDelay ticks so the drop can appear before the search.
                if (stateTicks >= ModConfig.breakDelay) setState(AutomationState.AUTO_RETRIEVING_WORKSTATION);
            }
            case AUTO_RETRIEVING_WORKSTATION -> {
                ItemEntity drop = findDrop(client);
                // A count above the snapshot means the item has been picked up; the walk only
                // steers, and the game does the pickup.
                if (player.getInventory().countItem(targetCategory.getWorkstationItem()) > itemsBeforeBreak) {
                    setState(AutomationState.AUTO_RETURNING_TO_STATION);
                } else if (drop == null || stateTicks > STEP_TIMEOUT) {
                    fail(client, "The workstation item could not be found.");
                } else {
                    walkTowards(client, drop.position());
                }
            }
            case AUTO_RETURNING_TO_STATION -> {
                if (walkTowards(client, returnSpot)) setState(AutomationState.AUTO_WAITING_UNEMPLOY);
                else if (stateTicks > STEP_TIMEOUT) fail(client, "Could not walk back to the workstation.");
            }
            case AUTO_WAITING_UNEMPLOY -> {
                // Placing waits until the villager has dropped its profession, which the game does
                // once the workstation is gone.
                if (!hasProfession()) setState(AutomationState.AUTO_PLACING);
                else if (stateTicks > STEP_TIMEOUT) fail(client, "The villager kept its profession.");
            }
            case AUTO_PLACING -> {
                // Only hotbar slots are searched, so an item held elsewhere in the inventory ends
                // the run.
                int slot = findHotbarSlot(player);
                if (slot < 0) {
                    fail(client, "The workstation item is not in the hotbar.");
                    return;
                }
                player.getInventory().setSelectedSlot(slot);
                // The click lands on the top face of the block below, so the game puts the new
                // block at workstationPos.
                BlockPos ground = workstationPos.below();
                client.gameMode.useItemOn(player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
                setState(AutomationState.AUTO_WAITING_PLACE);
            }
            case AUTO_WAITING_PLACE -> {
                if (stateTicks < ModConfig.placeDelay) return;
                // One check only, after placeDelay ticks: if the block is missing then, the run
                // fails.
                if (isWorkstationAt(client, workstationPos)) setState(AutomationState.AUTO_WAITING_CLAIM);
                else fail(client, "The workstation could not be placed.");
            }
            case AUTO_INTERACTING -> {
                // Right-clicks the villager from where the player stands; checkOffers reads the
                // trade screen this opens on later ticks.
                client.gameMode.interact(player, villager, new EntityHitResult(villager), InteractionHand.MAIN_HAND);
                setState(AutomationState.AUTO_WAITING_OFFERS);
            }
            case AUTO_WAITING_OFFERS -> checkOffers(client);
            default -> { }
        }
    }

    /**
     * Tests the open trade screen's offers. A match ends the run with the screen left open, so the
     * player can lock the trade; a miss closes it and starts the next reroll.
     */
    private void checkOffers(Minecraft client) {
        // Keeps waiting until the screen is open with offers, and fails once inspectDelay ticks
        // have passed in this state.
        if (!(client.gui.screen() instanceof MerchantScreen screen) || screen.getMenu().getOffers().isEmpty()) {
            if (stateTicks > ModConfig.inspectDelay) fail(client, "No trades came from the villager.");
            return;
        }
        // The first offer that passes ends the search, in the menu's order.
        for (MerchantOffer offer : screen.getMenu().getOffers()) {
            if (targetOption.matches(offer, maxEmeraldPrice)) {
                setState(AutomationState.SUCCESS);
                chat("§a§lTrade found: §6" + targetOption.getDisplayName() + " §7after " + attemptCount + " rerolls.");
                if (ModConfig.soundEnabled) {
                    client.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.PLAYER_LEVELUP, 1.0f));
                }
                return;
            }
        }
        // The screen is closed and the count raised before the message, so the first miss reads
        // Attempt #1 and the loop restarts at AUTO_BREAKING.
        client.player.closeContainer();
        attemptCount++;
        if (!ModConfig.silentTradeCheck) chat("§7Attempt #" + attemptCount + ": no match, rerolling.");
        setState(AutomationState.AUTO_BREAKING);
    }

    /** Turns the player to the target and holds forward; lets go and answers true once there. */
    private boolean walkTowards(Minecraft client, Vec3 target) {
        LocalPlayer player = client.player;
        // Only horizontal distance counts; height never stops or steers the walk.
        double dx = target.x() - player.getX();
        double dz = target.z() - player.getZ();
        // Squared values avoid a square root: dx = 0.3 and dz = 0.3 give 0.18, under 0.25, so the
        // player has arrived.
        boolean arrived = dx * dx + dz * dz <= ARRIVE_DISTANCE * ARRIVE_DISTANCE;
        // Yaw 0 faces +Z and 90 faces -X.
        if (!arrived) player.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        // The key stays down exactly while not arrived, so the arrival tick also releases it.
        client.options.keyUp.setDown(!arrived);
        return arrived;
    }

    private ItemEntity findDrop(Minecraft client) {
        ItemEntity nearest = null;
        // Scans every entity the level renders and keeps the matching item nearest the player by
        // squared distance; on a tie, the one seen first stays.
        for (Entity entity : client.level.entitiesForRendering()) {
            if (entity instanceof ItemEntity item && item.getItem().is(targetCategory.getWorkstationItem())
                    && (nearest == null || item.distanceToSqr(client.player) < nearest.distanceToSqr(client.player))) {
                nearest = item;
            }
        }
        return nearest;
    }

    private int findHotbarSlot(LocalPlayer player) {
        for (int slot = 0; slot < Inventory.getSelectionSize(); slot++) {
            if (player.getInventory().getItem(slot).is(targetCategory.getWorkstationItem())) return slot;
        }
        return -1;
    }

    private boolean isWorkstationAt(Minecraft client, BlockPos pos) {
        return client.level.getBlockState(pos).is(targetCategory.getWorkstationBlock());
    }

    private boolean hasProfession() {
        // Needs villager set, which holds in every state that calls this; NONE is the unemployed
        // profession.
        return !villager.getVillagerData().profession().is(VillagerProfession.NONE);
    }

    private void fail(Minecraft client, String message) {
        // Stores the message for getLastError, lets go of the forward key and parks in ERROR so
        // tick stops.
        lastError = message;
        releaseKeys(client);
        setState(AutomationState.ERROR);
        chat("§cError: " + message);
    }

    private static void releaseKeys(Minecraft client) {
        client.options.keyUp.setDown(false);
    }

    /**
     * The only place stateTicks is zeroed, so every state's timeout starts here.
     */
    private void setState(AutomationState next) {
        state = next;
        stateTicks = 0;
    }

    private static void chat(String message) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) player.sendSystemMessage(Component.literal("§6[Villager Roller] " + message));
    }

    public AutomationState getState() { return state; }
    public TradeOption getTargetOption() { return targetOption; }
    /** Never null: empty until an error sets it. */
    public String getLastError() { return lastError; }
    public int getMaxEmeraldPrice() { return maxEmeraldPrice; }
    public int getAttemptCount() { return attemptCount; }
}
