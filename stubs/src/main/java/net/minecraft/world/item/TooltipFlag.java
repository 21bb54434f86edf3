// Stand-in for the game API: whether tooltips show the advanced lines (F3+H).
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean isAdvanced();

    enum Default implements TooltipFlag {
        NORMAL(false), ADVANCED(true);
        private final boolean advanced;
        Default(boolean advanced) { this.advanced = advanced; }
        @Override public boolean isAdvanced() { return advanced; }
    }
}
