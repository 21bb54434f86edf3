// Stand-in for the game API: shears (a Pal with them in hand gives wool).
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Item.Properties p) { super(p); }
}
