/*
 * Drives the terminal and incubator blocks through a booted game host to check their behaviour
 * from end to end. Each test starts from a new host seeded with 3 and places a block at T. Helpers
 * spawn Chikipis with AI turned off and a set number of work points, pack a Pal into a palball,
 * and read stored NBT back from a slot. Time moves forward with h.tick: the terminal acts on
 * 80-tick cycles and the incubator finishes after 200 ticks. The assertions then read block
 * entities, entities, the player, and the recorded sounds, particles and screen.
 */
package com.lorvario.minepal;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvario.minepal.block.blockentity.*;
import com.lorvario.minepal.container.*;
import com.lorvario.minepal.entity.Pal;
import com.lorvario.minepal.init.*;
import com.lorvario.minepal.util.NBTHelper;
import io.netty.buffer.Unpooled;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.GameHost;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.*;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class BaseBlockTest {
    /**
     * Every placement targets this position; its block centre, (1.5, 64, 1.5), is where the chime
     * plays and where Pal distances are counted from.
     */
    static final BlockPos T = new BlockPos(1, 64, 1);
    /**
     * This is a field initialiser, so JUnit boots a new host for each test method.
     */
    final GameHost h = boot();

    /**
     * Entity randoms are seeded before boot and the level after it, both with 3, so random draws
     * repeat from run to run.
     */
    static GameHost boot() { Entity.seedRandoms(3); GameHost h = GameHost.boot(); h.level.setRandomSeed(3); return h; }

    /**
     * Places the block by a click on T.m_7495_() and casts whatever block entity then sits at T; a
     * wrong type fails at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    <B> B place(RegistryObject<Item> item) { h.placeBlock(T.m_7495_(), new ItemStack(item.get())); return (B) h.level.m_7702_(T); }

    IItemHandler inv(BlockEntity be) { return be.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).orElseThrow(); }

    /**
     * Spawns a Chikipi at (x, 64, 1.5) with AI off, so it stays at the distance from the terminal
     * the test chose.
     */
    Pal pal(double x, int work) {
        Pal p = EntityInit.CHIKIPI.get().m_20615_(h.level);
        p.m_6027_(x, 64, 1.5); p.setNoAi(true); p.setWorkPoint(work); h.level.m_7967_(p);
        return p;
    }

    /**
     * Copies the Pal's full NBT into the ball under StoredEntity, then removes the live Pal so
     * that only the ball holds it.
     */
    ItemStack ball(Pal p) {
        ItemStack s = new ItemStack(ItemInit.PALBALL.get());
        NBTHelper.putTag(s, "StoredEntity", p.serializeNBT()); p.m_146870_();
        return s;
    }

    CompoundTag stored(IItemHandler inv, int slot) { return NBTHelper.getTag(inv.getStackInSlot(slot), "StoredEntity"); }

    /**
     * Takes the first incubator recipe the manager lists; the tests treat it as the
     * palball-and-nugget recipe.
     */
    IncubatorRecipe recipe() { return h.level.m_7465_().m_44013_(IncubatorRecipe.Type.INSTANCE).get(0); }

    /**
     * Fills slots 0 and 1 of a three-slot container and leaves slot 2 empty before asking the
     * recipe to match.
     */
    boolean matches(Item a, Item b) {
        SimpleContainer c = new SimpleContainer(3);
        c.m_6836_(0, new ItemStack(a)); c.m_6836_(1, new ItemStack(b));
        return recipe().m_5818_(c, h.level);
    }

    @Test
    void gathersWorkPointsIntoLevelAndRadius() {
        TerminalBlockEntity t = place(ItemInit.TERMINAL);
        // a is 1.0 block and b is 2.0 blocks in x from T's centre; at level 1 the radius is 1, so
        // the first cycle drains only a.
        Pal a = pal(0.5, 150), b = pal(3.5, 100);
        h.tick(80);
        assertEquals(150, t.getTotalExp());
        assertEquals(0, a.getWorkPoint());
        assertEquals(100, b.getWorkPoint());
        // This cycle adds only 100, though a and b hold 100 each; by the third cycle both have
        // been drained and b reads 0.
        a.setWorkPoint(100);
        h.tick(80);
        assertEquals(250, t.getTotalExp());
        h.tick(80);
        assertEquals(350, t.getTotalExp());
        assertEquals(0, b.getWorkPoint());
        // This is 40 ticks longer than the 219 seen at level 1 in speedAuraChimeAndRing.
        assertEquals(259, h.player.getEffect(MobEffects.f_19596_).getDuration());
    }

    @Test
    void healsBallsByFivePercent() {
        IItemHandler inv = inv(place(ItemInit.TERMINAL));
        Pal p = pal(6, 0);
        float max = p.m_21233_();
        p.m_21153_(max / 2);
        inv.insertItem(0, ball(p), false);
        // 81 ticks cover the first cycle, which heals by 5% of max health: 50% becomes 55%, then
        // 60% one 80-tick cycle later.
        h.tick(81);
        assertEquals(max * 0.55F, stored(inv, 0).m_128457_("Health"), 1e-4);
        h.tick(80);
        assertEquals(max * 0.6F, stored(inv, 0).m_128457_("Health"), 1e-4);
    }

    @Test
    void deploysBallsOnceTiedToTheTerminal() {
        IItemHandler inv = inv(place(ItemInit.TERMINAL));
        Pal p = pal(6, 0);
        UUID id = p.m_20148_();
        // Balls in slot 18 deploy instead of healing; rulesLevelTableRadiusSlotsAndMatching sets
        // slot 17 against slot 18.
        inv.insertItem(18, ball(p), false);
        h.tick(81);
        Pal out = (Pal) h.level.getEntityByUUID(id);
        assertTrue(out.getIsInBase() && out.getIsTamed());
        // InBase is written back into the stored NBT; after the live Pal is removed, the next
        // cycle does not spawn it again.
        assertTrue(stored(inv, 18).m_128471_("InBase"));
        assertEquals(T, ((LeashFenceKnotEntity) out.m_21524_()).getPos());
        assertTrue(out.m_20275_(1.5, 64, 1.5) < 2);
        out.m_146870_();
        h.tick(80);
        assertNull(h.level.getEntityByUUID(id));
    }

    @Test
    void speedAuraChimeAndRing() {
        TerminalBlockEntity t = place(ItemInit.TERMINAL);
        // 5 work points keep the total at level 1.
        pal(0.5, 5);
        h.tick(80);
        var speed = h.player.getEffect(MobEffects.f_19596_);
        assertEquals(219, speed.getDuration());
        assertTrue(speed.isAmbient() && speed.isVisible());
        assertTrue(h.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11737_ && s.x() == 1.5 && s.z() == 1.5));
        h.level.clearRecords();
        // One tick after clearing captures a full ring: 40 particles, each 20 units in x and z
        // from (1, 1), which is T's corner and not its centre.
        h.tick(1);
        var ring = h.level.particles.stream().filter(q -> q.type() == ParticleTypes.f_123799_).toList();
        assertEquals(40, ring.size());
        ring.forEach(q -> assertEquals(20, Math.hypot(q.x() - 1, q.z() - 1), 1e-3));
        assertEquals(5, t.getTotalExp());
    }

    @Test
    void menuAndScreenShowLevelSlotsAndStoredCreatures() {
        IItemHandler inv = inv(place(ItemInit.TERMINAL));
        pal(0.5, 201);
        h.tick(80);
        inv.insertItem(3, ball(pal(6, 0)), false);
        h.useBlock(T, InteractionHand.MAIN_HAND);
        TerminalMenu m = (TerminalMenu) h.player.f_36096_;
        // The menu has 72 slots, and slot 3 holds the handler's own stack, not a copy.
        assertEquals(72, m.f_38839_.size());
        assertSame(inv.getStackInSlot(3), m.m_38853_(3).m_7993_());
        var f = h.minecraft.renderScreen(0, 0, 1);
        assertInstanceOf(TerminalScreen.class, f.screen());
        // 201 work points put the base at level 2, which the screen prints.
        assertTrue(f.texts().stream().anyMatch(x -> x.text().equals("Pal Terminal Base level: 2")));
        assertFalse(f.buffers().allVertices().isEmpty());
    }

    @Test
    void savesLoadsOffersCapabilityAndScattersWhenBroken() {
        TerminalBlockEntity t = place(ItemInit.TERMINAL);
        pal(0.5, 42);
        h.tick(80);
        var cap = t.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        cap.orElseThrow().insertItem(5, ball(pal(6, 0)), false);
        cap.orElseThrow().insertItem(30, new ItemStack(ItemInit.PALBALL.get()), false);
        // The tag is saved before the block breaks, so a new terminal can be loaded from it.
        CompoundTag tag = t.m_187480_();
        h.level.destroyBlock(T, false, h.player);
        // Breaking the block removes the capability and drops both stored balls, the filled one in
        // slot 5 and the empty one in slot 30, as item entities.
        assertFalse(cap.isPresent());
        assertEquals(2, h.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == ItemInit.PALBALL.get()).count());
        TerminalBlockEntity u = place(ItemInit.TERMINAL);
        u.m_142466_(tag);
        assertEquals(42, u.getTotalExp());
        assertTrue(stored(inv(u), 5).m_128441_("Health"));
        assertFalse(inv(u).getStackInSlot(30).m_41619_());
    }

    @Test
    void incubatorLoadsRecipeCraftsAndSendsIt() {
        IItemHandler inv = inv(place(ItemInit.INCUBATOR));
        inv.insertItem(0, new ItemStack(Items.f_42587_, 2), false);
        inv.insertItem(1, new ItemStack(ItemInit.PALBALL.get()), false);
        // Nothing appears after 199 ticks; the 200th tick gives PALBALL2, using one of the two
        // stacked items in slot 0 and the single ball in slot 1.
        h.tick(199);
        assertTrue(inv.getStackInSlot(2).m_41619_());
        h.tick(1);
        assertSame(ItemInit.PALBALL2.get(), inv.getStackInSlot(2).m_41720_());
        assertEquals(1, inv.getStackInSlot(0).m_41613_());
        assertTrue(inv.getStackInSlot(1).m_41619_());
        IncubatorRecipe r = recipe();
        assertSame(RecipeInit.INCUBATOR_SERIALIZER.get(), r.m_7707_());
        // A network round trip: writing to a buffer and reading back with the same id must keep
        // the result and the ingredients.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        IncubatorRecipe.Serializer.INSTANCE.m_6178_(buf, r);
        IncubatorRecipe c = IncubatorRecipe.Serializer.INSTANCE.m_8005_(r.m_6423_(), buf);
        assertSame(ItemInit.PALBALL2.get(), c.m_8043_().m_41720_());
        assertEquals(r.m_7527_().toString(), c.m_7527_().toString());
    }

    @Test
    void assembledResultIsTheCallersOwnStack() {
        SimpleContainer c = new SimpleContainer(3);
        c.m_6836_(0, new ItemStack(ItemInit.PALBALL.get()));
        c.m_6836_(1, new ItemStack(Items.f_42587_));
        // Shrinks the first result; if assemble handed out a shared stack, the second call would
        // report 0.
        recipe().m_5874_(c).m_41774_(1);
        assertEquals(1, recipe().m_5874_(c).m_41613_());
    }

    @Test
    void playerFillsTheIncubatorByHandAndTakesTheResult() {
        BlockPos w = T.m_7918_(4, 0, 0);
        h.placeBlock(w.m_7495_(), new ItemStack(ItemInit.INCUBATOR.get()));
        IItemHandler inv = inv(place(ItemInit.INCUBATOR)), wrong = inv(h.level.m_7702_(w));
        // T gets a nugget and a palball, and w gets a nugget and a diamond; each click moves the
        // whole held stack into the incubator.
        for (BlockPos p : new BlockPos[]{T, w}) {
            h.hold(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42587_, 2));
            h.useBlock(p, InteractionHand.MAIN_HAND);
            h.hold(InteractionHand.MAIN_HAND, new ItemStack(p == T ? ItemInit.PALBALL.get() : Items.DIAMOND));
            h.useBlock(p, InteractionHand.MAIN_HAND);
            assertTrue(h.player.m_21205_().m_41619_());
        }
        h.tick(200);
        // w's contents match no recipe, so its output stays empty after the full 200 ticks.
        assertTrue(wrong.getStackInSlot(2).m_41619_());
        // Using T with an empty hand hands the output to the player.
        h.useBlock(T, InteractionHand.MAIN_HAND);
        assertSame(ItemInit.PALBALL2.get(), h.player.m_21205_().m_41720_());
        assertTrue(inv.getStackInSlot(2).m_41619_());
        assertEquals(1, inv.getStackInSlot(0).m_41613_());
    }

    @Test
    void rulesLevelTableRadiusSlotsAndMatching() {
        // Each pair is a total of work points and its level, and the level also equals the radius:
        // 200 is still level 1, 201 starts level 2, 417 starts level 3, and 23215 reaches level
        // 32.
        int[][] table = {{0, 1}, {200, 1}, {201, 2}, {416, 2}, {417, 3}, {23214, 31}, {23215, 32}};
        for (int[] c : table) {
            assertEquals(c[1], TerminalBlockEntity.getCurrentLevel(c[0]));
            assertEquals(c[1], TerminalBlockEntity.getRadius(c[1]));
        }
        IItemHandler inv = inv(place(ItemInit.TERMINAL));
        Pal a = pal(6, 0), b = pal(8, 0);
        a.m_21153_(2); b.m_21153_(2);
        // Slot 17 heals the Pal inside the ball; slot 18 deploys it instead and leaves its health
        // at 2.
        inv.insertItem(17, ball(a), false);
        inv.insertItem(18, ball(b), false);
        h.tick(81);
        assertEquals(2 + a.m_21233_() * 0.05F, stored(inv, 17).m_128457_("Health"), 1e-4);
        assertNull(h.level.getEntityByUUID(a.m_20148_()));
        assertEquals(2, stored(inv, 18).m_128457_("Health"));
        assertNotNull(h.level.getEntityByUUID(b.m_20148_()));
        Item ball = ItemInit.PALBALL.get(), nugget = Items.f_42587_;
        // The order of the two slots does not matter, but the pair must be one tier-1 ball and one
        // nugget.
        assertTrue(matches(ball, nugget) && matches(nugget, ball));
        assertFalse(matches(ball, ball) || matches(nugget, Items.f_41852_) || matches(ItemInit.PALBALL2.get(), nugget));
    }
}
