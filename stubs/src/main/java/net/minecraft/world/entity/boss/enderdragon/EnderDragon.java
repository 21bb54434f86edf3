// Stand-in for the game API: the ender dragon: a big flying mob made of hittable parts.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public final EnderDragonPart head, neck, body, tail1, tail2, tail3, wing1, wing2;
    private final EnderDragonPart[] subEntities;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        head = new EnderDragonPart(this, "head", 1.0F, 1.0F);
        neck = new EnderDragonPart(this, "neck", 3.0F, 3.0F);
        body = new EnderDragonPart(this, "body", 5.0F, 3.0F);
        tail1 = new EnderDragonPart(this, "tail", 2.0F, 2.0F);
        tail2 = new EnderDragonPart(this, "tail", 2.0F, 2.0F);
        tail3 = new EnderDragonPart(this, "tail", 2.0F, 2.0F);
        wing1 = new EnderDragonPart(this, "wing", 4.0F, 2.0F);
        wing2 = new EnderDragonPart(this, "wing", 4.0F, 2.0F);
        subEntities = new EnderDragonPart[]{head, neck, body, tail1, tail2, tail3, wing1, wing2};
        m_20242_(true);
        placeParts();
    }

    public static AttributeSupplier.Builder createAttributes() { return m_21552_().m_22268_(Attributes.f_22276_, 200.0D); }
    public EnderDragonPart[] getSubEntities() { return subEntities; }

    @Override public void m_8119_() { super.m_8119_(); placeParts(); }

    /**
     * Parts sit at fixed offsets turned only by the current yaw here, while Minecraft places them
     * from the dragon's recorded flight positions, so the neck and tail bend.
     */
    private void placeParts() {
        float r = m_146908_() * Mth.DEG_TO_RAD, s = Mth.m_14031_(r), c = Mth.m_14089_(r);
        double x = m_20185_(), y = m_20186_(), z = m_20189_();
        place(body, x + s * 0.5D, y, z - c * 0.5D);
        place(wing1, x + c * 4.5D, y + 2.0D, z + s * 4.5D);
        place(wing2, x - c * 4.5D, y + 2.0D, z - s * 4.5D);
        place(neck, x - s * 5.5D, y + 1.5D, z + c * 5.5D);
        place(head, x - s * 6.5D, y + 3.0D, z + c * 6.5D);
        for (int i = 0; i < 3; i++) {
            EnderDragonPart t = i == 0 ? tail1 : i == 1 ? tail2 : tail3;
            double d = 2.0D + i * 2.0D;
            place(t, x + s * d * 1.5D, y + 1.5D, z - c * d * 1.5D);
        }
    }
    private static void place(EnderDragonPart p, double x, double y, double z) {
        p.xo = p.m_20185_(); p.yo = p.m_20186_(); p.zo = p.m_20189_();
        p.m_6034_(x, y, z);
    }

    /**
     * Phases are skipped here, while Minecraft refuses damage while the dragon is dying and first
     * lets the current phase change the amount.
     */
    public boolean hurt(EnderDragonPart part, DamageSource source, float amount) {
        if (part != head) amount = amount / 4.0F + Math.min(amount, 1.0F);
        return amount >= 0.01F && m_6469_(source, amount);
    }
}
