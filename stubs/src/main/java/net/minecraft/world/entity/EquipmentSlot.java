// Stand-in for the game API: hand and armour slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, 0, "mainhand"), OFFHAND(Type.HAND, 1, 5, "offhand"),
    FEET(Type.ARMOR, 0, 1, "feet"), LEGS(Type.ARMOR, 1, 2, "legs"), CHEST(Type.ARMOR, 2, 3, "chest"), HEAD(Type.ARMOR, 3, 4, "head");

    public enum Type { HAND, ARMOR }
    private final Type type;
    private final int index, filterFlag;
    private final String name;
    EquipmentSlot(Type type, int index, int filterFlag, String name) { this.type = type; this.index = index; this.filterFlag = filterFlag; this.name = name; }
    public Type getType() { return type; }
    public int getIndex() { return index; }
    public int getFilterFlag() { return filterFlag; }
    public String getName() { return name; }
    public static EquipmentSlot byName(String name) {
        for (EquipmentSlot s : values()) if (s.name.equals(name)) return s;
        throw new IllegalArgumentException("Invalid slot '" + name + "'");
    }
}
