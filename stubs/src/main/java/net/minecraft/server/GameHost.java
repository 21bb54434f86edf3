// Stand-in for the game API: the host's own part — boots the game with the mods loaded as Forge does, and drives it
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import java.util.ArrayList;
import java.util.List;

public class GameHost {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft minecraft;

    private GameHost(MinecraftServer server, ServerLevel level, ServerPlayer player, Minecraft minecraft) {
        this.server = server; this.level = level; this.player = player; this.minecraft = minecraft;
    }

    public static GameHost boot() {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        server.addLevel(level);
        BlockState grass = Blocks.GRASS_BLOCK.m_49966_();
        for (int x = -32; x < 32; x++)
            for (int z = -32; z < 32; z++) level.m_7731_(new BlockPos(x, 63, z), grass, 3);
        ServerPlayer player = new ServerPlayer(server, level, "Player");
        player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
        level.m_7967_(player);
        server.addPlayer(player);
        Minecraft minecraft = new Minecraft(new ClientLevel(level), player);
        return new GameHost(server, level, player, minecraft);
    }

    public void tick() { server.tick(); }

    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }

    public void hold(InteractionHand hand, ItemStack stack) { player.m_21008_(hand, stack); }

    public void sneak(boolean sneaking) { player.m_20260_(sneaking); }

    /**
     * Unlike the game's server-side item use, no spectator or item-cooldown check runs first, so
     * an item on cooldown is still used.
     */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = stack.use(level, player, hand);
        ItemStack out = r.getObject();
        // The game also swaps in the empty stack when the same stack object is used up in place;
        // here that stack stays.
        if (out != stack || out.m_41613_() != stack.m_41613_()) player.m_21008_(hand, out.m_41619_() ? ItemStack.f_41583_ : out);
        return r.getResult();
    }

    public InteractionResult interact(Entity target, InteractionHand hand) { return player.m_36157_(target, hand); }

    public InteractionResult useBlock(BlockPos pos, InteractionHand hand) {
        BlockHitResult hit = topHit(pos);
        BlockState state = level.m_8055_(pos);
        ItemStack stack = player.m_21120_(hand);
        boolean bypass = player.m_6144_() && (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_());
        if (!bypass) {
            InteractionResult r = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (r.m_19077_()) return r;
        }
        // The game skips this call while the held item is on cooldown; no cooldown is checked
        // here.
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(player, hand, hit));
    }

    public InteractionResult placeBlock(BlockPos pos, ItemStack stack) {
        hold(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = topHit(pos);
        // Places through the block item directly; the clicked block's own use, which the game
        // tries first, never runs.
        if (stack.m_41720_() instanceof BlockItem bi)
            return bi.m_40576_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, stack, hit));
        return stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
    }

    public boolean hurt(Entity target, float amount) { return target.m_6469_(DamageSource.m_19344_(player), amount); }

    public Minecraft.Frame drawFrame() { return minecraft.renderFrame(1.0F); }

    public Screen screen() { return minecraft.f_91080_; }

    public List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.getHoverName());
        stack.m_41720_().m_7373_(stack, minecraft.f_91073_, lines, TooltipFlag.Default.NORMAL);
        List<String> out = new ArrayList<>();
        for (Component c : lines) out.add(c.getString());
        return out;
    }

    private static BlockHitResult topHit(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }
}
