// Stand-in for the game API: the attribute supplier of each entity type (vanilla ones plus those mods put).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static AttributeSupplier fallback;

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }

    private static Map<EntityType<?>, AttributeSupplier> vanilla;

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier s = type == null ? null : SUPPLIERS.get(type);
        if (s != null) return s;
        if (vanilla == null) {
            Map<EntityType<?>, AttributeSupplier> v = new HashMap<>();
            v.put(EntityType.f_20532_, Player.createAttributes().m_22265_());
            v.put(EntityType.ZOMBIE, Zombie.createAttributes().m_22265_());
            v.put(EntityType.ENDER_DRAGON, EnderDragon.createAttributes().m_22265_());
            vanilla = v;
        }
        if ((s = vanilla.get(type)) != null) return s;
        // Only three vanilla types are listed above, and every other type gets this all-attributes
        // fallback, where the game's lookup returns null.
        if (fallback == null) {
            AttributeSupplier.Builder b = AttributeSupplier.builder();
            for (Attribute a : Attributes.ALL) b.add(a);
            fallback = b.m_22265_();
        }
        return fallback;
    }
}
