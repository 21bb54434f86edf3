/*
 * Throws palballs from the host player and checks EntityPalball capture, pocketing, release,
 * tooltips and lifetime. toss places the player at 0.5, 64, 0.5 with a chosen pitch, holds and
 * uses the stack, and returns the newest EntityPalball; spawn places targets at z 2.5, just ahead
 * of the throw. The private fields captureChance and currentPalball are read by reflection, and
 * stored reads the StoredEntity tag of a ball stack. until ticks until a condition holds and fails
 * after 40 ticks.
 */
package com.lorvario.minepal;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvario.minepal.entity.*;
import com.lorvario.minepal.init.*;
import com.lorvario.minepal.item.ItemPalball;
import com.lorvario.minepal.util.NBTHelper;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.GameHost;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

public class CatchingTest {
    /**
     * Tiers 1 and 2 map to PALBALL and PALBALL2, and any other tier gives PALBALL3.
     */
    static Item ball(int tier) { return (tier == 1 ? ItemInit.PALBALL : tier == 2 ? ItemInit.PALBALL2 : ItemInit.PALBALL3).get(); }

    static GameHost boot(long seed) {
        // Each call boots a fresh host, and seeding makes each capture roll repeat for a given
        // seed.
        GameHost h = GameHost.boot();
        h.level.setRandomSeed(seed);
        Entity.seedRandoms(seed);
        return h;
    }

    static <T extends Entity> T spawn(GameHost h, EntityType<T> type) {
        T e = type.m_20615_(h.level);
        e.m_7678_(0.5, 64, 2.5, 0, 0);
        h.level.m_7967_(e);
        return e;
    }

    static EntityPalball toss(GameHost h, ItemStack s) {
        h.player.m_7678_(0.5, 64, 0.5, 0, 30);
        h.hold(InteractionHand.MAIN_HAND, s);
        h.useItem(InteractionHand.MAIN_HAND);
        // reduce keeps the last match, so the ball just thrown is returned even when older balls
        // remain.
        return (EntityPalball) h.level.getAllEntities().stream().filter(e -> e instanceof EntityPalball).reduce((a, b) -> b).get();
    }

    static int until(GameHost h, BooleanSupplier c) {
        int t = 0;
        // Fails once 40 ticks pass without the condition, and returns the number of ticks taken, 0
        // if the condition already held.
        while (!c.getAsBoolean()) { h.tick(); assertTrue(++t < 40); }
        return t;
    }

    static ItemStack drop(GameHost h) {
        // Stack of the first item entity holding an ItemPalball, or null when none lies in the
        // level.
        return h.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() instanceof ItemPalball)
                .map(e -> ((ItemEntity) e).m_32055_()).findFirst().orElse(null);
    }

    static Object f(EntityPalball b, String name) throws Exception {
        // Reads a private EntityPalball field by name and throws if no field has that name.
        var x = EntityPalball.class.getDeclaredField(name);
        x.setAccessible(true);
        return x.get(b);
    }

    /**
     * Null when the stack has no StoredEntity tag, which the tests use to check that a ball came
     * back empty.
     */
    static CompoundTag stored(ItemStack s) { return NBTHelper.hasTag(s, "StoredEntity") ? NBTHelper.getTag(s, "StoredEntity") : null; }

    @Test
    void throwEachTierLeavesHandInSurvival() throws Exception {
        GameHost h = boot(1);
        // In survival, for each tier the held stack leaves the hand, the thrower becomes the
        // ball's m_37282_, captureChance starts at the tier number, and the ball carries a
        // separate stack of the same item.
        for (int tier = 1; tier <= 3; tier++) {
            ItemStack held = new ItemStack(ball(tier));
            EntityPalball b = toss(h, held);
            assertTrue(h.player.m_21205_().m_41619_());
            assertSame(h.player, b.m_37282_());
            assertEquals((float) tier, f(b, "captureChance"));
            ItemStack carried = (ItemStack) f(b, "currentPalball");
            assertNotSame(held, carried);
            assertSame(held.m_41720_(), carried.m_41720_());
            Vec3 look = h.player.m_20154_(), from = b.m_20182_();
            // The ball starts at speed 0.5, and after a tick its path points along the look vector
            // with a dot product above 0.99.
            assertEquals(0.5, b.m_20184_().m_82553_(), 0.02);
            h.tick();
            assertTrue(b.m_20182_().m_82546_(from).m_82541_().dot(look) > 0.99);
            // Each ball is discarded before the next tier is thrown.
            b.m_146870_();
        }
    }

    @Test
    void captureWildPalBothOutcomesAfter100Ticks() throws Exception {
        // With a tier 3 ball on a full-health Chikipi, seed 5 captures and seed 6 fails; ticking
        // runs until the pal has f_19609_, and by then the ball's stack already stores the pal's
        // UUID and name key.
        for (long seed : new long[] {5, 6}) {
            GameHost h = boot(seed);
            Pal p = spawn(h, EntityInit.CHIKIPI.get());
            EntityPalball b = toss(h, new ItemStack(ball(3)));
            until(h, () -> p.m_21023_(MobEffects.f_19609_));
            CompoundTag st = stored((ItemStack) f(b, "currentPalball"));
            assertEquals(p.m_20148_(), st.m_128342_("UUID"));
            assertEquals("entity.minepal.chikipi", st.m_128461_("peleball_name"));
            // 98 more ticks leave the pal untamed and present, so the outcome falls on the next
            // tick.
            h.tick(98);
            assertFalse(p.getIsTamed() || p.m_213877_());
            h.tick();
            ItemStack d = drop(h);
            if (seed == 5) {
                // On success the pal is removed, tamed to the player and not in base, the ball is
                // gone, and the dropped ball has damage 1 and stores the pal's UUID.
                assertTrue(p.m_213877_() && p.getIsTamed() && !p.getIsInBase() && b.m_213877_());
                assertEquals(h.player.m_20148_(), p.getOwnerUUID());
                assertEquals(1, d.getDamageValue());
                assertEquals(p.m_20148_(), stored(d).m_128342_("UUID"));
            } else {
                assertFalse(p.m_213877_() || p.getIsTamed());
                assertNull(d);
                // On failure nothing drops and the pal stands exactly 1 block above the ball; the
                // ball is removed at age 120, still without a drop.
                assertEquals(0, p.m_20182_().m_82546_(b.m_20182_().m_82520_(0, 1, 0)).m_82553_(), 1e-6);
                h.tick(120 - b.f_19797_);
                assertTrue(b.m_213877_());
                assertNull(drop(h));
            }
        }
    }

    @Test
    void captureStillRollsAfterALongFlight() {
        GameHost h = boot(1);
        Pal p = spawn(h, EntityInit.CHIKIPI.get());
        // The pal stands 6.5 blocks out with AI off and 10% health, and the throw goes up at pitch
        // -60, so the hit comes more than 20 ticks later; the capture still succeeds 100 ticks
        // after that.
        p.m_6027_(0.5, 64, 7);
        p.setNoAi(true);
        p.m_21153_(p.m_21233_() * 0.1F);
        h.player.m_7678_(0.5, 64, 0.5, 0, -60);
        h.hold(InteractionHand.MAIN_HAND, new ItemStack(ball(3)));
        h.useItem(InteractionHand.MAIN_HAND);
        assertTrue(until(h, () -> p.m_21023_(MobEffects.f_19609_)) > 20);
        h.tick(100);
        assertTrue(p.getIsTamed() && p.m_213877_());
        assertEquals(p.m_20148_(), stored(drop(h)).m_128342_("UUID"));
    }

    @Test
    void pocketTamedPalAtOnce() {
        GameHost h = boot(3);
        Pal p = spawn(h, EntityInit.CHIKIPI.get());
        UUID own = h.player.m_20148_();
        // A Chikipi already tamed to the thrower is stored without a roll in under 10 ticks. The
        // dropped ball has damage 1 and a tag that keeps Tamed 1 and the Owner UUID, and 8
        // particles of ParticleTypes.f_175827_ appear.
        p.setIsTamed(1);
        p.setOwnerUUID(own);
        EntityPalball b = toss(h, new ItemStack(ball(1)));
        assertTrue(until(h, p::m_213877_) < 10);
        ItemStack d = drop(h);
        assertTrue(b.m_213877_());
        assertEquals(1, d.getDamageValue());
        assertEquals(1, stored(d).m_128451_("Tamed"));
        assertEquals(own, stored(d).m_128342_("Owner"));
        assertEquals(8, h.level.particles.stream().filter(x -> x.type() == ParticleTypes.f_175827_).count());
    }

    @Test
    void anotherPlayersTamedPalIsNotPocketed() {
        GameHost h = boot(3);
        Pal p = spawn(h, EntityInit.CHIKIPI.get());
        p.setIsTamed(1);
        // A pal owned by some other UUID stays in the level, and nothing drops within 20 ticks.
        p.setOwnerUUID(UUID.randomUUID());
        toss(h, new ItemStack(ball(1)));
        h.tick(20);
        assertFalse(p.m_213877_());
        assertNull(drop(h));
    }

    @Test
    void storeOtherCreatureAtOnceButNotPlayer() {
        GameHost h = boot(4);
        // Another player in the path is not stored and nothing drops.
        ServerPlayer other = new ServerPlayer(h.server, h.level, "Other");
        other.m_7678_(0.5, 64, 2.5, 0, 0);
        h.level.m_7967_(other);
        toss(h, new ItemStack(ball(1)));
        h.tick(20);
        assertFalse(other.m_213877_());
        assertNull(drop(h));
        other.m_146870_();
        Entity z = spawn(h, EntityType.ZOMBIE);
        // A zombie hit by a tier 2 ball is stored within 10 ticks as minecraft:zombie with its
        // UUID, and the drop is the same tier 2 item.
        toss(h, new ItemStack(ball(2)));
        assertTrue(until(h, z::m_213877_) < 10);
        ItemStack d = drop(h);
        assertSame(ball(2), d.m_41720_());
        assertEquals("minecraft:zombie", stored(d).m_128461_("id"));
        assertEquals(z.m_20148_(), stored(d).m_128342_("UUID"));
    }

    @Test
    void releaseFromFilledBallOnBlockHit() {
        GameHost h = boot(5);
        Pal p = EntityInit.CHIKIPI.get().m_20615_(h.level);
        // A tier 2 ball with damage 3 holding an in-base Chikipi releases it on the hit. The pal
        // returns tamed to the thrower and out of base, about 1 block above the ball, and the ball
        // drops empty with damage reset to 0.
        p.setIsInBase(1);
        ItemStack s = new ItemStack(ball(2));
        s.setDamageValue(3);
        NBTHelper.putTag(s, "StoredEntity", p.serializeNBT());
        EntityPalball b = toss(h, s);
        assertTrue(h.player.m_21205_().m_41619_());
        until(h, b::m_213877_);
        Pal q = (Pal) h.level.getEntityByUUID(p.m_20148_());
        assertTrue(q.getIsTamed() && !q.getIsInBase());
        assertEquals(h.player.m_20148_(), q.getOwnerUUID());
        assertEquals(b.m_20186_() + 1, q.m_20186_(), 0.1);
        ItemStack d = drop(h);
        assertSame(ball(2), d.m_41720_());
        assertNull(stored(d));
        assertEquals(0, d.getDamageValue());
    }

    @Test
    void releaseAfterTheThrowerLeft() {
        GameHost h = boot(5);
        Pal p = EntityInit.CHIKIPI.get().m_20615_(h.level);
        ItemStack s = new ItemStack(ball(1));
        NBTHelper.putTag(s, "StoredEntity", p.serializeNBT());
        EntityPalball b = toss(h, s);
        // With the thrower removed before the hit, the pal is still released tamed and the ball
        // drops empty.
        h.player.m_146870_();
        until(h, b::m_213877_);
        assertTrue(((Pal) h.level.getEntityByUUID(p.m_20148_())).getIsTamed());
        assertNull(stored(drop(h)));
    }

    @Test
    void releaseFromTierFourBallDropsItEmpty() {
        GameHost h = boot(5);
        Pal p = EntityInit.CHIKIPI.get().m_20615_(h.level);
        ItemStack s = new ItemStack(ball(3));
        NBTHelper.putTag(s, "StoredEntity", p.serializeNBT());
        // The ball is built directly with 4.0F as its last argument and launched with m_6686_; the
        // pal still enters the level, and the ball drops empty.
        EntityPalball b = new EntityPalball(h.player, h.level, s, 4.0F);
        b.m_6686_(0, -0.5, 1, 0.5F, 0.5F);
        h.level.m_7967_(b);
        until(h, b::m_213877_);
        assertNotNull(h.level.getEntityByUUID(p.m_20148_()));
        assertNull(stored(drop(h)));
    }

    @Test
    void tooltipLines() {
        GameHost h = boot(6);
        ItemStack s = new ItemStack(ball(1));
        // An empty ball gives three lines. With a stored tag the third line reads "Holds:" plus
        // the type name, a parsable JSON CustomName is shown first with the type in parentheses,
        // and an unparsable one is ignored.
        assertEquals(List.of("Palball", "Hold Shift for details", "Empty"), h.tooltip(s));
        CompoundTag t = new CompoundTag();
        t.m_128359_("id", "minepal:chikipi");
        t.m_128359_("peleball_name", "entity.minepal.chikipi");
        NBTHelper.putTag(s, "StoredEntity", t);
        assertEquals("Holds: Chikipi", h.tooltip(s).get(2));
        t.m_128359_("CustomName", "{\"text\":\"Bob\"}");
        assertEquals("Holds: Bob (Chikipi)", h.tooltip(s).get(2));
        t.m_128359_("CustomName", "{");
        assertEquals("Holds: Chikipi", h.tooltip(s).get(2));
        Screen.setShiftDown(true);
        // With Shift down the second line gives the details text; finally resets Shift so later
        // tests see it released.
        try { assertTrue(h.tooltip(s).get(1).startsWith("Throw it at a weakened Pal")); } finally { Screen.setShiftDown(false); }
    }

    @Test
    void chanceByTierAndHealth() throws Exception {
        GameHost h = boot(7);
        // Each case holds the tier, the health fraction and the expected captureChance. At full
        // health tiers 1 to 3 give 0.08, 0.31 and 0.54, steps of 0.23; at 10% health tier 1 gives
        // 0.6 and tier 3 gives 0.8; at 25% health tier 1 stays at 0.08.
        float[][] cases = {{1, 1, 0.08f}, {2, 1, 0.31f}, {3, 1, 0.54f}, {1, 0.1f, 0.6f}, {3, 0.1f, 0.8f}, {1, 0.25f, 0.08f}};
        for (float[] c : cases) {
            Pal p = spawn(h, EntityInit.CHIKIPI.get());
            p.m_21153_(p.m_21233_() * c[1]);
            EntityPalball b = toss(h, new ItemStack(ball((int) c[0])));
            until(h, () -> p.m_21023_(MobEffects.f_19609_));
            assertEquals(c[2], (float) f(b, "captureChance"), 1e-4);
            p.m_146870_();
            b.m_146870_();
        }
    }

    @Test
    void creativeKeepsOnlyEmptyBall() {
        GameHost h = boot(8);
        h.player.setCreative(true);
        // In creative an empty ball stays in hand as the same stack object after the throw, but
        // once it carries a StoredEntity tag the next throw takes it from the hand.
        for (int tier = 1; tier <= 3; tier++) {
            ItemStack s = new ItemStack(ball(tier));
            toss(h, s);
            assertSame(s, h.player.m_21205_());
            NBTHelper.putTag(s, "StoredEntity", new CompoundTag());
            toss(h, s);
            assertTrue(h.player.m_21205_().m_41619_());
        }
    }

    @Test
    void emptyBallMissStopsAndVanishesAt120() {
        GameHost h = boot(9);
        // An empty ball that misses drops to zero velocity and m_20068_ turns true. It then stays
        // at the same position until age 119 and is removed on tick 120 without dropping an item.
        EntityPalball b = toss(h, new ItemStack(ball(1)));
        until(h, () -> b.m_20184_().m_82556_() == 0);
        Vec3 at = b.m_20182_();
        assertTrue(b.m_20068_());
        h.tick(119 - b.f_19797_);
        assertFalse(b.m_213877_());
        assertEquals(at, b.m_20182_());
        h.tick();
        assertTrue(b.m_213877_());
        assertNull(drop(h));
    }
}
