/*
 * Tests the trade picker opened with key 86: paging categories and trades, the max price cycle,
 * and how Confirm and Cancel leave the state machine. Confirm must close the screen and start
 * setup with the chosen category, option and price; Cancel closes without starting anything.
 */
package com.fenreren.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.FenreRen;
import com.fenreren.TestGame;
import com.fenreren.automation.RerollStateMachine;
import com.fenreren.automation.RerollStateMachine.AutomationState;
import com.fenreren.trade.TradeCategory;
import com.fenreren.trade.TradeRegistry;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RerollScreenTest {
    private TestGame game;

    @BeforeEach
    void openPicker() throws Exception {
        game = new TestGame();
        game.run("key 86", "tick 2");
        assertInstanceOf(RerollScreen.class, game.screen());
    }

    private String label(String text) {
        return game.button(text, 0).getMessage().getString().replaceAll("§.", "");
    }

    @Test
    void nextAndPrevPageCategoriesAndTrades() {
        // The first Next/Prev pair pages the categories, the second the trades.
        game.press("Next", 0);
        // The first Next moves the category list onto a page that holds Smoker (Butcher).
        assertTrue(label("Smoker").contains("Smoker (Butcher)"));
        game.press("Prev", 0);
        game.press("Next", 1);
        assertTrue(label("Protection IV").contains("Protection IV"));
        game.press("Prev", 1);
        // Back on the first trade page, Mending carries a star prefix.
        assertTrue(label("Mending").startsWith("★ Mending"));
    }

    @Test
    void priceButtonStepsDownThenWrapsToAny() {
        // Each press lowers the cap one step, and the press after 10 wraps back to Any, shown as
        // 64.
        for (String step : new String[] { "≤32", "≤20", "≤15", "≤10", "Any (≤64)" }) {
            game.press("Max Price", 0);
            assertTrue(label("Max Price").contains(step), label("Max Price"));
        }
    }

    @Test
    void confirmStartsSetupWithTheChoiceAndCloses() {
        // The second category; the test expects its picker button to read Fletching Table.
        TradeCategory fletcher = TradeRegistry.getCategories().get(1);
        game.press("Fletching Table", 0);
        game.press("16 Arrows", 0);
        // One press from the default sets the cap to 32.
        game.press("Max Price", 0);
        game.run("click Confirm");

        RerollStateMachine machine = FenreRen.getStateMachine();
        assertNull(game.screen());
        // Confirm only arms step 1; no villager is picked yet.
        assertEquals(AutomationState.SETUP_WAITING_FOR_VILLAGER, machine.getState());
        assertSame(fletcher.getOptions().get(1), machine.getTargetOption());
        assertEquals(32, machine.getMaxEmeraldPrice());
        // The category is kept too: its workstation is the one the setup asks for.
        assertTrue(game.run("villager 2.5 64 0.5", "use").contains("Fletching Table (Fletcher)"));
    }

    @Test
    void cancelClosesAndStartsNothing() {
        game.run("click Cancel");
        assertNull(game.screen());
        assertEquals(AutomationState.IDLE, FenreRen.getStateMachine().getState());
    }
}
