// Stand-in for the game API: runs a mob's goals by priority and control flags, as the game does.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);
    private final EnumSet<Goal.Flag> disabled = EnumSet.noneOf(Goal.Flag.class);
    private int ticks;

    public GoalSelector() { }

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    public void m_25355_(Goal.Flag flag) { disabled.add(flag); }
    public void m_25374_(Goal.Flag flag) { disabled.remove(flag); }
    public void m_25360_(Goal.Flag flag, boolean enabled) { if (enabled) m_25374_(flag); else m_25355_(flag); }

    public void tick() {
        ticks++;
        // Alternates full and running-only passes by itself, while in the game the mob's AI step
        // makes that choice and the selector's tick always does a full pass.
        if (ticks % 2 == 0) { tickRunning(false); return; }
        for (WrappedGoal w : goals)
            if (w.m_7620_() && (usesDisabled(w) || !w.m_8045_())) w.m_8041_();
        locks.values().removeIf(w -> !w.m_7620_());
        for (WrappedGoal w : goals) {
            if (w.m_7620_() || usesDisabled(w)) continue;
            boolean free = true;
            for (Goal.Flag f : w.m_7684_()) {
                WrappedGoal holder = locks.get(f);
                if (holder != null && holder.m_7620_() && !holder.m_26002_(w)) { free = false; break; }
            }
            if (!free || !w.m_8036_()) continue;
            for (Goal.Flag f : w.m_7684_()) {
                WrappedGoal holder = locks.put(f, w);
                if (holder != null && holder != w) holder.m_8041_();
            }
            w.m_8056_();
        }
        tickRunning(true);
    }

    public void tickRunning(boolean all) {
        for (WrappedGoal w : new ArrayList<>(goals))
            if (w.m_7620_() && (all || w.m_183429_())) w.m_8037_();
    }

    private boolean usesDisabled(WrappedGoal w) {
        for (Goal.Flag f : w.m_7684_()) if (disabled.contains(f)) return true;
        return false;
    }

    public Set<WrappedGoal> m_148105_() { return goals; }
    public List<WrappedGoal> m_25386_() { return goals.stream().filter(WrappedGoal::m_7620_).collect(Collectors.toList()); }
}
