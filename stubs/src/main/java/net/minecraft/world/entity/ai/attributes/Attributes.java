// Stand-in for the game API: the vanilla attributes the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new RangedAttribute("attribute.name.generic.max_health", 20.0D, 1.0D, 1024.0D);
    public static final Attribute f_22277_ = new RangedAttribute("attribute.name.generic.follow_range", 32.0D, 0.0D, 2048.0D);
    public static final Attribute f_22278_ = new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0D, 0.0D, 1.0D);
    public static final Attribute f_22279_ = new RangedAttribute("attribute.name.generic.movement_speed", 0.7D, 0.0D, 1024.0D);
    public static final Attribute f_22281_ = new RangedAttribute("attribute.name.generic.attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final Attribute f_22282_ = new RangedAttribute("attribute.name.generic.attack_knockback", 0.0D, 0.0D, 5.0D);
    public static final Attribute f_22283_ = new RangedAttribute("attribute.name.generic.attack_speed", 4.0D, 0.0D, 1024.0D);
    public static final Attribute f_22284_ = new RangedAttribute("attribute.name.generic.armor", 0.0D, 0.0D, 30.0D);
    public static final Attribute ARMOR_TOUGHNESS = new RangedAttribute("attribute.name.generic.armor_toughness", 0.0D, 0.0D, 20.0D);
    /**
     * Only these nine exist here, so byName returns null for any other vanilla attribute, such as
     * luck or flying speed.
     */
    public static final Attribute[] ALL = {f_22276_, f_22277_, f_22278_, f_22279_, f_22281_, f_22282_, f_22283_, f_22284_, ARMOR_TOUGHNESS};

    public static Attribute byName(String id) {
        for (Attribute a : ALL) if (a.getDescriptionId().equals(id)) return a;
        return null;
    }
}
