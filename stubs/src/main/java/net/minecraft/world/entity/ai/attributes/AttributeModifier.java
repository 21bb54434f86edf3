// Stand-in for the game API: a change to an attribute, applied by operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;

/**
 * Equality is identity here, while the game's class compares modifiers by UUID.
 */
public class AttributeModifier {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }

    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id; this.name = name; this.amount = amount; this.operation = operation;
    }
    public AttributeModifier(String name, double amount, Operation operation) { this(UUID.randomUUID(), name, amount, operation); }

    public UUID getId() { return id; }
    public String getName() { return name; }
    public double getAmount() { return amount; }
    public Operation getOperation() { return operation; }

    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        t.m_128359_("Name", name);
        t.m_128347_("Amount", amount);
        t.m_128405_("Operation", operation.ordinal());
        t.m_128362_("UUID", id);
        return t;
    }
    /**
     * A bad operation number throws here, while the game's loader returns null instead.
     */
    public static AttributeModifier load(CompoundTag t) {
        return new AttributeModifier(t.m_128342_("UUID"), t.m_128461_("Name"), t.m_128459_("Amount"), Operation.values()[t.m_128451_("Operation")]);
    }
    @Override public String toString() { return "AttributeModifier{" + amount + ", " + operation + ", " + name + ", " + id + "}"; }
}
