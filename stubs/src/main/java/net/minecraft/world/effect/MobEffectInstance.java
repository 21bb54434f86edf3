// Stand-in for the game API: an active effect on an entity: kind, ticks left, level and flags.
package net.minecraft.world.effect;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient, visible, showIcon;
    private List<ItemStack> curativeItems;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public MobEffectInstance(MobEffectInstance other) { this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon); }

    public MobEffect m_19544_() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }
    public boolean showIcon() { return showIcon; }
    public String getDescriptionId() { return effect.getDescriptionId(); }

    public boolean update(MobEffectInstance other) {
        // Throws on a different effect; the game only logs a warning and carries on.
        if (other.effect != effect) throw new IllegalArgumentException("This method should only be called for matching effects!");
        boolean changed = false;
        // A weaker effect with a longer duration is simply dropped; the game keeps it as a hidden
        // effect that resumes when this one runs out.
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.amplifier == amplifier && other.duration > duration) { duration = other.duration; changed = true; }
        if (other.ambient != ambient) { ambient = other.ambient; changed = true; }
        if (other.visible != visible) { visible = other.visible; changed = true; }
        if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
        return changed;
    }

    public boolean tick(LivingEntity entity) {
        if (duration > 0) {
            if (effect.isDurationEffectTick(duration, amplifier)) effect.applyEffectTick(entity, amplifier);
            --duration;
        }
        return duration > 0;
    }

    public List<ItemStack> getCurativeItems() {
        if (curativeItems == null) curativeItems = effect.getCurativeItems();
        return curativeItems;
    }
    public boolean isCurativeItem(ItemStack stack) {
        for (ItemStack s : getCurativeItems()) if (s.m_41720_() == stack.m_41720_()) return true;
        return false;
    }

    public CompoundTag save(CompoundTag tag) {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        tag.m_128359_("Id", String.valueOf(key));
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }
    public static MobEffectInstance load(CompoundTag tag) {
        MobEffect e = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tag.m_128461_("Id")));
        if (e == null) return null;
        return new MobEffectInstance(e, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"), tag.m_128471_("Ambient"),
                !tag.m_128441_("ShowParticles") || tag.m_128471_("ShowParticles"), !tag.m_128441_("ShowIcon") || tag.m_128471_("ShowIcon"));
    }

    /**
     * Orders by duration alone; the game also weighs the ambient flag and the effect colour.
     */
    @Override public int compareTo(MobEffectInstance o) { return Integer.compare(duration, o.duration); }
    @Override public String toString() { return getDescriptionId() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
