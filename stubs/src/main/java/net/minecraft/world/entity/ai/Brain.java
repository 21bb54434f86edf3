// Stand-in for the game API: a living entity's memories, each stored under its MemoryModuleType.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public Brain() { }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
    public <U> void m_21879_(MemoryModuleType<U> type, U value) { if (value == null) memories.remove(type); else memories.put(type, value); }
}
