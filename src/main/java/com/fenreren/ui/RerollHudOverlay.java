/*
 * Draws a status panel in the top-left corner of the HUD while the reroll automation is active,
 * reading the target trade, attempt count, price limit and last error from the shared state
 * machine and the focus flag from the config. render returns without drawing if there is no
 * player, the HUD is hidden, the state machine is missing or IDLE, or no target is set. Every text
 * line is built first so that its measured width can size the panel before anything is drawn.
 * getStatusText and getAccentColor turn the current state into the status wording and the colour
 * of the top stripe.
 */
package com.fenreren.ui;

import com.fenreren.FenreRen;
import com.fenreren.automation.RerollStateMachine;
import com.fenreren.config.ModConfig;
import com.fenreren.trade.TradeOption;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RerollHudOverlay {

    public static void render(GuiGraphicsExtractor graphics) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.player == null) return;
        if (mc.gui != null && mc.gui.hud != null && mc.gui.hud.isHidden()) return;

        RerollStateMachine sm = FenreRen.getStateMachine();
        if (sm == null) return;
        RerollStateMachine.AutomationState state = sm.getState();

        // IDLE means nothing is running, so the panel only appears from the first setup state
        // through SUCCESS or ERROR.
        if (state == RerollStateMachine.AutomationState.IDLE) return;
        TradeOption target = sm.getTargetOption();
        if (target == null) return;

        Font font = mc.font;
        if (font == null) return;

        // ── Data ─────────────────────────────────────────────────────────────
        String statusText  = getStatusText(state, sm.getLastError());
        int    accentColor = getAccentColor(state);

        // Falls back to a fixed label when the key mapping field is still null, so the hint never
        // dereferences a missing mapping.
        String stopKeyName = FenreRen.stopKey != null
                ? FenreRen.stopKey.getTranslatedKeyMessage().getString() : "X";
        String closeHint = "§8[" + stopKeyName + "] Stop";

        String tradeTitle = "§eTarget: §f" + target.getDisplayName();
        String costText;
        // Enchantment targets and any other trade show the state machine's emerald limit. Only
        // trades that have a cost item and pay out emeralds show the sell ratio instead, e.g. a
        // target cost count of 20 gives "Sell: 20x for 1 Emerald".
        if (target.getEnchantmentKey() != null) {
            costText = "§7Max Cost: §a" + sm.getMaxEmeraldPrice() + " §7Emeralds";
        } else if (target.getCostItem() != null && target.getResultItem() == Items.EMERALD) {
            costText = "§7Sell: §a" + target.getTargetCostCount() + "x §7for §a1 Emerald";
        } else {
            costText = "§7Max Cost: §a" + sm.getMaxEmeraldPrice() + " §7Emeralds";
        }

        String statusLine   = "§7Status: " + statusText;
        String attemptsLine = "§7Attempts: §f" + sm.getAttemptCount();

        String focusKeyName = FenreRen.toggleFocusKey != null
                ? FenreRen.toggleFocusKey.getTranslatedKeyMessage().getString() : "U";
        String focusLine    = "§7Focus Mode: " + (ModConfig.keepFocusedOnUnfocus ? "§aON" : "§cOFF") + " §8[" + focusKeyName + "]";

        // ── Sizing ───────────────────────────────────────────────────────────
        final int PAD    = 8;
        final int SLOT_W = 20;

        // The title row needs the title, the right-aligned stop hint and padding on both sides.
        // The two slot rows add the 20-pixel slot plus a 6-pixel gap before their text.
        int titleW  = font.width("Villager Roller") + PAD * 2 + font.width(closeHint);
        int tradeW  = SLOT_W + 6 + font.width(tradeTitle);
        int costW   = SLOT_W + 6 + font.width(costText);
        int statusW = font.width(statusLine);
        int attemptW= font.width(attemptsLine);
        int focusW  = font.width(focusLine);

        // The panel is as wide as the widest line, but never narrower than 160. For example, a
        // widest line of 190 gives innerW 190 and boxW 206.
        int innerW = Math.max(160,
                Math.max(titleW,
                Math.max(tradeW,
                Math.max(costW,
                Math.max(statusW,
                Math.max(attemptW, focusW))))));

        int boxW = innerW + PAD * 2;
        // The height is fixed because every row below sits at a hard-coded offset from y (6, 21,
        // 46, 58, 70). Adding a row means raising this value as well.
        int boxH = 84;
        int x = 8;
        int y = 8;

        // ── Backdrop ─────────────────────────────────────────────────────────
        graphics.fill(x, y, x + boxW, y + boxH, 0xDD111116);

        // ── Border ───────────────────────────────────────────────────────────
        int borderColor = (state == RerollStateMachine.AutomationState.SUCCESS
                        || state == RerollStateMachine.AutomationState.ERROR)
                        ? accentColor : 0x55FFFFFF;
        // The outline takes the accent colour only in SUCCESS and ERROR and is otherwise a faint
        // neutral line. The 2-pixel stripe along the top always uses the accent colour, so it
        // carries the setup/running distinction.
        graphics.outline(x, y, boxW, boxH, borderColor);
        graphics.fill(x, y, x + boxW, y + 2, accentColor);

        // ── Title row ────────────────────────────────────────────────────────
        graphics.text(font, "§6§lVillager Roller", x + PAD, y + 6, 0xFFFFFFFF, true);
        // Right-aligned by subtracting the hint's own width from the inner right edge, so a long
        // key name grows leftward. titleW has already reserved room for it.
        graphics.text(font, closeHint, x + boxW - PAD - font.width(closeHint), y + 6, 0xFFAAAAAA, true);

        // ── Separator ────────────────────────────────────────────────────────
        graphics.fill(x + 6, y + 17, x + boxW - 6, y + 18, 0x22FFFFFF);

        // ── Trade slot + target name ─────────────────────────────────────────
        int rowY = y + 21;
        // The slot square starts one pixel left of the padding, and the item is drawn at x+PAD+1,
        // rowY+2. This puts the icon inside the 20-pixel box.
        graphics.fill(x + PAD - 1, rowY, x + PAD + SLOT_W, rowY + SLOT_W, 0x60000000);
        graphics.outline(x + PAD - 1, rowY, SLOT_W, SLOT_W, 0x44FFFFFF);
        ItemStack displayStack = target.getDisplayStack();
        graphics.fakeItem(displayStack, x + PAD + 1, rowY + 2);
        graphics.itemDecorations(font, displayStack, x + PAD + 1, rowY + 2);

        // The text column starts just past the slot, and its two lines sit 10 pixels apart beside
        // the icon.
        int textX = x + PAD + SLOT_W + 4;
        graphics.text(font, tradeTitle, textX, rowY + 2, 0xFFFFFFFF, true);
        graphics.text(font, costText,   textX, rowY + 12, 0xFFDDDDDD, true);

        // ── Status / attempts / focus ─────────────────────────────────────────
        graphics.text(font, statusLine,   x + PAD, y + 46, 0xFFFFFFFF, true);
        graphics.text(font, attemptsLine, x + PAD, y + 58, 0xFFDDDDDD, true);
        graphics.text(font, focusLine,    x + PAD, y + 70, 0xFFDDDDDD, true);
    }

    /**
     * Some states share a label: the break pair and the place pair each read the same. ERROR
     * appends the state machine's last error and shows "Unknown" when it is empty. For that reason
     * lastError is expected to be non-null whenever the state is ERROR. The default branch covers
     * IDLE and any state not listed.
     */
    private static String getStatusText(RerollStateMachine.AutomationState state, String lastError) {
        return switch (state) {
            case SETUP_WAITING_FOR_VILLAGER         -> "§e[1/3] Right-click Villager";
            case SETUP_WAITING_FOR_WORKSTATION_BREAK -> "§e[2/3] Hit Workstation";
            case SETUP_WAITING_FOR_WORKSTATION_PLACE -> "§e[3/3] Place Workstation";
            case SETUP_WAITING_FOR_INITIAL_CHECK    -> "§eChecking Initial Trades...";
            case AUTO_BREAKING, AUTO_WAITING_BREAK  -> "§6Breaking Workstation...";
            case AUTO_RETRIEVING_WORKSTATION        -> "§bRetrieving Station Item...";
            case AUTO_RETURNING_TO_STATION          -> "§bReturning to Station...";
            case AUTO_WAITING_UNEMPLOY              -> "§eWaiting for Unemployment...";
            case AUTO_PLACING, AUTO_WAITING_PLACE   -> "§6Placing Workstation...";
            case AUTO_WAITING_CLAIM                 -> "§eWaiting for Profession...";
            case AUTO_INTERACTING                   -> "§6Opening Trades...";
            case AUTO_WAITING_OFFERS                -> "§6Evaluating Offers...";
            case SUCCESS                            -> "§a§lTRADE FOUND!";
            case ERROR                              -> "§c§lError: " + (lastError.isEmpty() ? "Unknown" : lastError);
            default                                 -> "§7Idle";
        };
    }

    /**
     * SUCCESS and ERROR are checked first. Next, any state whose enum name begins with SETUP gets
     * the setup colour, and every remaining state gets the last colour. Renaming a setup state so
     * it loses that prefix silently changes its colour.
     */
    private static int getAccentColor(RerollStateMachine.AutomationState state) {
        if (state == RerollStateMachine.AutomationState.SUCCESS) return 0xFF22C55E;
        if (state == RerollStateMachine.AutomationState.ERROR)   return 0xFFEF4444;
        if (state.name().startsWith("SETUP"))                    return 0xFF3B82F6;
        return 0xFFF59E0B;
    }
}
