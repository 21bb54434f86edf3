// Stand-in for the game API: an item made of a tool material, which gives its durability.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties p) { super(p.defaultDurability(tier.getUses())); this.tier = tier; }

    public Tier getTier() { return tier; }
}
