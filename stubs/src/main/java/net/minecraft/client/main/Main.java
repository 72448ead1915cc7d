// Stand-in for Minecraft's client start, net.minecraft.client.main.Main, doing Fabric Loader's part too:
// it loads fabric.mod.json's entrypoints, then turns typed commands into ticks, keys, clicks and world actions.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class Main {
    private final Minecraft minecraft;
    private final List<ModMenuApi> modMenuEntrypoints = new ArrayList<>();
    private Villager villager;

    /** A new game: the player in a flat world, every `client` entrypoint initialized. */
    public Main(PrintStream console) throws Exception {
        // Listeners of an earlier game in the same JVM belong to that game's mod instances.
        Event.clearAllListeners();
        minecraft = new Minecraft(console);
        minecraft.player.setPos(0.5, 64, 0.5);
        // Only the first fabric.mod.json on the classpath is read, so no other mod's entrypoints
        // run, unlike Fabric Loader, which initializes every loaded mod.
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            // Each entry must be a plain class name with a no-argument constructor; Fabric Loader
            // also accepts an object with an adapter and value, which getAsString rejects here.
            for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
            for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) modMenuEntrypoints.add((ModMenuApi) create(name));
        }
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) game.run(line);
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one command; blank lines and lines starting with # are passed over. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#")) return;
        minecraft.print("> " + line.trim());
        String rest = line.trim().substring(words[0].length()).trim();
        Screen screen = minecraft.gui.screen();
        try {
            switch (words[0]) {
                case "tick" -> {
                    // Ticks run with no frame between them, so the HUD is drawn only by the show
                    // command, not each frame as in the game.
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) minecraft.tick();
                }
                case "key" -> {
                    if (screen != null) screen.keyPressed(new KeyEvent(Integer.parseInt(rest), 0, 0));
                    else KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(Integer.parseInt(rest)));
                }
                case "mouse" -> {
                    // The point (-1, -1) lies outside every button, so this reaches the screen but
                    // cannot press a button; the click command aims at one instead.
                    if (screen != null) screen.mouseClicked(new MouseButtonEvent(-1, -1, Integer.parseInt(rest)), false);
                    else KeyMapping.click(InputConstants.Type.MOUSE.getOrCreate(Integer.parseInt(rest)));
                }
                case "click" -> {
                    Button button = screen.children().stream()
                            .filter(b -> b.getMessage().getString().replaceAll("§.", "").contains(rest)).findFirst().orElseThrow();
                    screen.mouseClicked(new MouseButtonEvent(button.getX() + 1, button.getY() + 1, 0), false);
                }
                case "show" -> {
                    minecraft.gui.extractRenderState(new GuiGraphicsExtractor(minecraft), DeltaTracker.ZERO);
                    minecraft.print("(pause on lost focus) " + minecraft.options.pauseOnLostFocus);
                }
                case "player" -> minecraft.player.setPos(number(words[1]), number(words[2]), number(words[3]));
                case "villager" -> {
                    if (villager == null) minecraft.level.addFreshEntity(villager = new Villager());
                    villager.setPos(number(words[1]), number(words[2]), number(words[3]));
                }
                case "block" -> minecraft.level.setBlockAndUpdate(pos(words),
                        ((Block) Blocks.class.getField(words[4].toUpperCase()).get(null)).defaultBlockState());
                case "use" -> minecraft.gameMode.interact(minecraft.player, villager, new EntityHitResult(villager), InteractionHand.MAIN_HAND);
                case "attack" -> minecraft.gameMode.startDestroyBlock(pos(words), Direction.UP);
                case "place" -> minecraft.gameMode.useItemOn(minecraft.player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.atCenterOf(pos(words)), Direction.UP, pos(words), false));
                case "offers" -> {
                    List<MerchantOffer> offers = new ArrayList<>();
                    for (String offer : rest.split("\\|")) offers.add(offer(offer.replace("+", " ").split("\\s+")));
                    villager.queueOffers(offers);
                }
                // Every entrypoint's factory is opened in turn, so only the last screen stays
                // shown, while Mod Menu opens one mod's screen from its list.
                case "modmenu" -> modMenuEntrypoints.forEach(entrypoint ->
                        minecraft.setScreenAndShow(entrypoint.getModConfigScreenFactory().create(screen)));
                default -> minecraft.print("unknown command: " + words[0]);
            }
        } catch (Exception e) {
            minecraft.print("bad command: " + line.trim() + " (" + e + ")");
        }
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** From `COUNT ITEM [COUNT ITEM] > COUNT ITEM [ENCHANTMENT LEVEL]`, split into words. */
    private static MerchantOffer offer(String[] words) throws Exception {
        List<String> spec = new ArrayList<>(List.of(words));
        spec.remove("");
        int arrow = spec.indexOf(">");
        ItemStack costB = arrow == 4 ? stack(spec.get(2), spec.get(3)) : ItemStack.EMPTY;
        ItemStack result = stack(spec.get(arrow + 1), spec.get(arrow + 2));
        if (spec.size() == arrow + 5) {
            Object2IntOpenHashMap<Holder<Enchantment>> enchantments = new Object2IntOpenHashMap<>();
            enchantments.put(new Holder.Reference<>(new ResourceKey<>(Identifier.withDefaultNamespace(spec.get(arrow + 3)))), Integer.parseInt(spec.get(arrow + 4)));
            result.set(DataComponents.STORED_ENCHANTMENTS, new ItemEnchantments(enchantments));
        }
        return new MerchantOffer(stack(spec.get(0), spec.get(1)), costB, result);
    }

    private static ItemStack stack(String count, String item) throws Exception {
        return new ItemStack((Item) Items.class.getField(item.toUpperCase()).get(null), Integer.parseInt(count));
    }
}
