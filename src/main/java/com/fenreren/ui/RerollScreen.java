/*
 * A two-column trade picker: the left column pages through the registry's categories, and the
 * right column pages through the options of the chosen category. A bottom button cycles a maximum
 * emerald price. Every click only updates the index, page or price fields and calls init, which
 * clears and rebuilds all widgets from those fields. Confirm passes the chosen category, option
 * and price to the state machine's startInteractiveSetup and closes the screen. extractRenderState
 * adds the headings and a summary of the current selection.
 */
package com.fenreren.ui;

import com.fenreren.automation.RerollStateMachine;
import com.fenreren.trade.TradeCategory;
import com.fenreren.trade.TradeOption;
import com.fenreren.trade.TradeRegistry;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RerollScreen extends Screen {

    private final RerollStateMachine stateMachine;

    /**
     * Both indices are positions in the full lists, not within the current page. Pages count from
     * zero.
     */
    private int selectedCategoryIndex = 0;
    private int selectedOptionIndex   = 0;
    private int categoryPage          = 0;
    private int optionPage            = 0;
    /**
     * 64 is shown as "Any"; smaller values come from PRICE_STEPS.
     */
    private int maxEmeraldPrice       = 64;

    private static final int ITEMS_PER_PAGE = 6;
    /**
     * The cycle order used by cyclePrice, which wraps from the last entry back to 64.
     */
    private static final int[] PRICE_STEPS  = { 64, 32, 20, 15, 10 };

    public RerollScreen(RerollStateMachine stateMachine) {
        super(Component.literal("Villager Roller - Trade Selector"));
        this.stateMachine = stateMachine;
    }

    @Override
    protected void init() {
        clearWidgets();

        List<TradeCategory> categories = TradeRegistry.getCategories();
        // Falls back to the first category if the stored index is past the end of the registry's
        // list.
        if (selectedCategoryIndex >= categories.size()) selectedCategoryIndex = 0;

        TradeCategory activeCat  = categories.get(selectedCategoryIndex);
        int colLeft  = width / 2 - 205;
        int colRight = width / 2 + 5;
        int startY   = 48;
        int step     = 22;

        // ── Top-right: Keybinds button ─────────────────────────────────────
        addRenderableWidget(Button.builder(Component.literal("⚙ Keybinds"), btn ->
            {
                if (minecraft != null)
                    minecraft.setScreenAndShow(new RerollKeybindsScreen(this));
            }
        ).bounds(width - 92, 8, 84, 20).build());

        // ── Left column: Category selection ───────────────────────────────
        int totalCatPages = (categories.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
        // The page count is found by ceiling division, e.g. 13 categories give (13+5)/6 = 3 pages.
        // An out-of-range page resets to the first.
        if (categoryPage >= totalCatPages) categoryPage = 0;

        int catStart = categoryPage * ITEMS_PER_PAGE;
        // On page 2 of those 13, catStart is 12 and catEnd is 13, so a single button is built.
        int catEnd   = Math.min(catStart + ITEMS_PER_PAGE, categories.size());

        for (int i = catStart; i < catEnd; i++) {
            final int catIdx = i;
            TradeCategory cat = categories.get(i);
            boolean selected  = catIdx == selectedCategoryIndex;
            // Using raw § codes only — no MiniMessage tags
            String label = (selected ? "§a§l▶ " : "§f") + cat.getName();
            addRenderableWidget(Button.builder(Component.literal(label), btn -> {
                // The old option index refers to another category's list, so the option index and
                // option page go back to zero.
                selectedCategoryIndex = catIdx;
                selectedOptionIndex   = 0;
                optionPage            = 0;
                init();
            }).bounds(colLeft, startY + (i - catStart) * step, 195, 20).build());
        }

        // The navigation row sits below six full rows (48 + 6*22 + 2 = 182) even on a short page,
        // so it never moves.
        int catNavY = startY + ITEMS_PER_PAGE * step + 2;
        addRenderableWidget(Button.builder(Component.literal("◀ Prev"), btn -> {
            // Prev and Next ignore clicks at the first and last page instead of wrapping.
            if (categoryPage > 0) { categoryPage--; init(); }
        }).bounds(colLeft, catNavY, 95, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Next ▶"), btn -> {
            if (categoryPage < totalCatPages - 1) { categoryPage++; init(); }
        }).bounds(colLeft + 100, catNavY, 95, 20).build());

        // ── Right column: Trade-within-category selection ─────────────────
        List<TradeOption> options = activeCat.getOptions();
        // An empty category still counts as one page, so the loop builds no option buttons and
        // both navigation buttons do nothing.
        int totalOptPages = Math.max(1, (options.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE);
        if (optionPage >= totalOptPages) optionPage = 0;

        int optStart = optionPage * ITEMS_PER_PAGE;
        int optEnd   = Math.min(optStart + ITEMS_PER_PAGE, options.size());

        for (int i = optStart; i < optEnd; i++) {
            final int optIdx    = i;
            TradeOption option  = options.get(i);
            // The highlight is decided by the absolute index, so the starred entry is visible only
            // on the page that holds it.
            boolean selected    = optIdx == selectedOptionIndex;
            String label = (selected ? "§6§l★ " : "§7") + option.getDisplayName();
            addRenderableWidget(Button.builder(Component.literal(label), btn -> {
                selectedOptionIndex = optIdx;
                init();
            }).bounds(colRight, startY + (i - optStart) * step, 195, 20).build());
        }

        int optNavY = startY + ITEMS_PER_PAGE * step + 2;
        addRenderableWidget(Button.builder(Component.literal("◀ Prev"), btn -> {
            if (optionPage > 0) { optionPage--; init(); }
        }).bounds(colRight, optNavY, 95, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Next ▶"), btn -> {
            if (optionPage < totalOptPages - 1) { optionPage++; init(); }
        }).bounds(colRight + 100, optNavY, 95, 20).build());

        // ── Bottom: Price cycle ────────────────────────────────────────────
        int bottomY = catNavY + 26;
        // The maximum step is shown as "Any" rather than as a number.
        String priceLabel = maxEmeraldPrice >= 64
            ? "Max Price: §aAny (≤64) Emeralds §7⟳"
            : "Max Price: §a≤" + maxEmeraldPrice + " Emeralds §7⟳";

        addRenderableWidget(Button.builder(Component.literal(priceLabel), btn -> {
            cyclePrice();
            init();
        }).bounds(width / 2 - 100, bottomY, 200, 20).build());

        // ── Confirm / Cancel ──────────────────────────────────────────────
        int btnY = bottomY + 24;
        addRenderableWidget(Button.builder(Component.literal("§a§lConfirm & Start Setup"), btn -> {
            // Confirm does nothing and the screen stays open when the category has no options or
            // the index is out of range.
            TradeOption opt = options.isEmpty() || selectedOptionIndex >= options.size()
                ? null : options.get(selectedOptionIndex);
            if (opt != null) {
                stateMachine.startInteractiveSetup(activeCat, opt, maxEmeraldPrice);
                onClose();
            }
        }).bounds(width / 2 - 145, btnY, 140, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Cancel"), btn -> onClose())
            .bounds(width / 2 + 5, btnY, 140, 20).build());
    }

    /**
     * Finds the current price in PRICE_STEPS and moves to the next entry, wrapping around, so 10
     * goes to 64. A value missing from the table resets to 64.
     */
    private void cyclePrice() {
        for (int i = 0; i < PRICE_STEPS.length; i++) {
            if (PRICE_STEPS[i] == maxEmeraldPrice) {
                maxEmeraldPrice = PRICE_STEPS[(i + 1) % PRICE_STEPS.length];
                return;
            }
        }
        maxEmeraldPrice = 64;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        graphics.centeredText(font,
            Component.literal("§l§nVillager Roller - Trade Selector"), width / 2, 12, 0xFFFFFFFF);

        int colLeft  = width / 2 - 205;
        int colRight = width / 2 + 5;

        // The headings are centred over the 195-pixel button columns, at column start + 97.
        graphics.centeredText(font, Component.literal("§e1. Workstation"), colLeft  + 97, 34, 0xFFFFFF55);
        graphics.centeredText(font, Component.literal("§e2. Desired Trade"), colRight + 97, 34, 0xFFFFFF55);

        // The summary is bounds-checked on its own and is drawn even when the selected option is
        // on another page.
        List<TradeCategory> cats = TradeRegistry.getCategories();
        if (selectedCategoryIndex < cats.size()) {
            TradeCategory cat = cats.get(selectedCategoryIndex);
            List<TradeOption> opts = cat.getOptions();
            if (selectedOptionIndex < opts.size()) {
                String summary = "§7Target: §f" + cat.getName() + " §7» §6" + opts.get(selectedOptionIndex).getDisplayName();
                graphics.centeredText(font, Component.literal(summary), width / 2, height - 18, 0xFFDDDDDD);
            }
        }
    }
}
