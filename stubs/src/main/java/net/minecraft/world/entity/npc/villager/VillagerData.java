// Stand-in for Minecraft's net.minecraft.world.entity.npc.villager.VillagerData: a villager's profession.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;

public record VillagerData(Holder<VillagerProfession> profession) { }
