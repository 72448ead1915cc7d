/*
 * Groups the trade targets for one workstation. It keeps the label, the workstation item and its
 * placed block together with an ordered, growable list of TradeOption entries.
 */
package com.fenreren.trade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class TradeCategory {
    private final String name;
    private final Item workstationItem;
    private final Block workstationBlock;
    private final List<TradeOption> options;

    public TradeCategory(String name, Item workstationItem, Block workstationBlock) {
        this.name = name;
        this.workstationItem = workstationItem;
        this.workstationBlock = workstationBlock;
        this.options = new ArrayList<>();
    }

    public void addOption(TradeOption option) {
        this.options.add(option);
    }

    public String getName() { return name; }
    public Item getWorkstationItem() { return workstationItem; }
    public Block getWorkstationBlock() { return workstationBlock; }
    /**
     * Returns the live list, so callers see later addOption calls and can change the list
     * themselves.
     */
    public List<TradeOption> getOptions() { return options; }
}
