// Stand-in for Minecraft's net.minecraft.world.entity.npc.villager.Villager: takes and drops a job, trades.
package net.minecraft.world.entity.npc.villager;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Takes the first workstation found in a box around it only once NOTICE_TICKS ticks have passed,
 * drops its job as soon as the block is gone, and takes its trades from the queued lists rather
 * than generating them, unlike the game, where villagers claim workstations through points of
 * interest and roll their trades from trade tables.
 */
public class Villager extends Entity {
    private static final Map<Block, String> PROFESSION_OF_SITE = Map.ofEntries(
            Map.entry(Blocks.LECTERN, "librarian"), Map.entry(Blocks.FLETCHING_TABLE, "fletcher"),
            Map.entry(Blocks.COMPOSTER, "farmer"), Map.entry(Blocks.BLAST_FURNACE, "armorer"),
            Map.entry(Blocks.SMITHING_TABLE, "toolsmith"), Map.entry(Blocks.GRINDSTONE, "weaponsmith"),
            Map.entry(Blocks.SMOKER, "butcher"), Map.entry(Blocks.BREWING_STAND, "cleric"),
            Map.entry(Blocks.BARREL, "fisherman"), Map.entry(Blocks.CARTOGRAPHY_TABLE, "cartographer"),
            Map.entry(Blocks.CAULDRON, "leatherworker"), Map.entry(Blocks.STONECUTTER, "mason"),
            Map.entry(Blocks.LOOM, "shepherd"));
    /** Ticks before a villager takes a workstation that stands near it, or drops one that is gone. */
    private static final int NOTICE_TICKS = 20;
    /** Blocks each way that a villager looks for a workstation. */
    private static final int SITE_RANGE = 4;

    private final Queue<List<MerchantOffer>> queuedOffers = new ArrayDeque<>();
    private final MerchantOffers offers = new MerchantOffers();
    private VillagerData data = new VillagerData(new Holder.Reference<>(VillagerProfession.NONE));
    private BlockPos jobSite;
    private int noticed;

    public VillagerData getVillagerData() { return data; }
    public MerchantOffers getOffers() { return offers; }

    /** The trades of a job still to come: each job taken takes the next queued list. */
    public void queueOffers(List<MerchantOffer> next) {
        queuedOffers.add(next);
    }

    @Override
    public void tick() {
        BlockPos site = jobSite != null ? (isSite(jobSite) ? jobSite : null) : findSite();
        noticed = (site == null) == (jobSite == null) ? 0 : noticed + 1;
        if (noticed < NOTICE_TICKS) return;
        noticed = 0;
        jobSite = site;
        String profession = site == null ? "none" : PROFESSION_OF_SITE.get(level.getBlockState(site).getBlock());
        data = new VillagerData(new Holder.Reference<>(VillagerProfession.key(profession)));
        offers.clear();
        if (site != null && !queuedOffers.isEmpty()) offers.addAll(queuedOffers.poll());
    }

    private boolean isSite(BlockPos pos) {
        return PROFESSION_OF_SITE.containsKey(level.getBlockState(pos).getBlock());
    }

    private BlockPos findSite() {
        BlockPos at = blockPosition();
        for (int dx = -SITE_RANGE; dx <= SITE_RANGE; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -SITE_RANGE; dz <= SITE_RANGE; dz++) {
                    BlockPos pos = new BlockPos(at.x() + dx, at.y() + dy, at.z() + dz);
                    if (isSite(pos)) return pos;
                }
            }
        }
        return null;
    }
}
