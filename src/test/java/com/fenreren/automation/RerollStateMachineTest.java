/*
 * Runs the reroll machine end to end through TestGame commands. Each test places a player, a
 * villager and a lectern, confirms the picker's first trade and picks the villager. The lectern is
 * then replaced by hand to finish setup, and ticks drive the loop. Each test reads the shared
 * machine from FenreRen.
 */
package com.fenreren.automation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.FenreRen;
import com.fenreren.TestGame;
import com.fenreren.automation.RerollStateMachine.AutomationState;
import com.fenreren.config.ModConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RerollStateMachineTest {

    /** A villager at work by a lectern, with the picker's first trade (Mending) confirmed and the villager picked. */
    private static TestGame villagerPicked(String... offers) throws Exception {
        TestGame game = new TestGame();
        // The lectern at x = 3 stands between the player at 0.5 and the villager at 4.5.
        game.run("player 0.5 64 0.5", "villager 4.5 64 0.5", "block 3 64 0 lectern");
        for (String offer : offers) game.run("offers " + offer);
        // The right-click also opens the villager's trades when it has some; Escape closes them.
        game.run("tick 30", "key 86", "tick 2", "click Confirm", "use", "key 256");
        return game;
    }

    /** The lectern broken by hand, picked up and placed back where it stood. */
    private static String replaceLectern(TestGame game) {
        // Steps onto the lectern's spot to collect the drop, returns to 0.5, 0.5 and places on the
        // block below, so that spot becomes the machine's return spot.
        return game.run("attack 3 64 0", "player 3.5 64 0.5", "tick", "player 0.5 64 0.5", "place 3 63 0", "tick");
    }

    private static RerollStateMachine machine() {
        return FenreRen.getStateMachine();
    }

    @Test
    void setupThenLoopFindsTheTradeAfterAMiss() throws Exception {
        // Attempt lines print only while silentTradeCheck is off; finally puts the static back.
        ModConfig.silentTradeCheck = false;
        try {
            // The assertions below expect one miss before the Mending book is seen.
            TestGame game = villagerPicked("24 paper > 1 emerald", "20 emerald + 1 book > 1 enchanted_book mending 1");
            assertEquals(AutomationState.SETUP_WAITING_FOR_WORKSTATION_BREAK, machine().getState());
            assertTrue(replaceLectern(game).contains("[3/3]"));

            String chat = game.run("tick 300");
            assertTrue(chat.contains("Attempt #1: no match"), chat);
            assertTrue(chat.contains("Trade found: Mending"), chat);
            assertEquals(AutomationState.SUCCESS, machine().getState());
            assertEquals(1, machine().getAttemptCount());
            // The trade screen stays open to lock the trade; the loop walked back and let go of the key.
            assertInstanceOf(MerchantScreen.class, game.screen());
            Minecraft client = Minecraft.getInstance();
            assertTrue(client.level.getBlockState(new BlockPos(3, 64, 0)).is(Blocks.LECTERN));
            // Each axis lies within 0.5 of the return spot recorded in setup.
            assertTrue(Math.abs(client.player.getX() - 0.5) <= 0.5 && Math.abs(client.player.getZ() - 0.5) <= 0.5);
            assertFalse(client.options.keyUp.isDown());
        } finally {
            ModConfig.silentTradeCheck = true;
        }
    }

    @Test
    void setupRefusesABlockThatIsNotTheWorkstation() throws Exception {
        TestGame game = villagerPicked();
        game.run("block 1 64 1 barrel");
        assertTrue(game.run("attack 1 64 1", "tick 5").contains("That is not the workstation"));
        assertEquals(AutomationState.SETUP_WAITING_FOR_WORKSTATION_BREAK, machine().getState());
    }

    @Test
    void villagerWithoutTradesEndsInError() throws Exception {
        TestGame game = villagerPicked();
        replaceLectern(game);
        // With no offers, checkOffers fails once inspectDelay has passed, within these 100 ticks.
        game.run("tick 100");
        assertEquals(AutomationState.ERROR, machine().getState());
        assertEquals("No trades came from the villager.", machine().getLastError());
        assertTrue(game.run("show").contains("Error: No trades came from the villager."));
    }

    @Test
    void stopKeyBringsARunningLoopBackToIdle() throws Exception {
        TestGame game = villagerPicked("24 paper > 1 emerald");
        replaceLectern(game);
        // Ticks one at a time, up to 100, until retrieval begins; one more tick lets walkTowards
        // press forward.
        for (int i = 0; i < 100 && machine().getState() != AutomationState.AUTO_RETRIEVING_WORKSTATION; i++) game.run("tick");
        game.run("tick");
        Minecraft client = Minecraft.getInstance();
        assertTrue(client.options.keyUp.isDown());

        // Key 88 stops the run mid-walk.
        assertTrue(game.run("key 88", "tick").contains("Stopped."));
        assertEquals(AutomationState.IDLE, machine().getState());
        assertFalse(client.options.keyUp.isDown());
        // Later ticks do nothing, so the broken lectern is never put back.
        game.run("tick 100");
        assertTrue(client.level.getBlockState(new BlockPos(3, 64, 0)).isAir());
    }
}
