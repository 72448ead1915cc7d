// Stand-in for Minecraft's net.minecraft.world.phys.EntityHitResult: the entity a click lands on.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult {
    public EntityHitResult(Entity entity) { }
}
