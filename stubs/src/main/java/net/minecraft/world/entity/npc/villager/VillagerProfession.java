// Stand-in for Minecraft's net.minecraft.world.entity.npc.villager.VillagerProfession: professions by key.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class VillagerProfession {
    public static final ResourceKey<VillagerProfession> NONE = key("none");

    public static ResourceKey<VillagerProfession> key(String name) {
        return new ResourceKey<>(Identifier.withDefaultNamespace(name));
    }
}
