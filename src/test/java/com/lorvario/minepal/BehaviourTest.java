/*
 * Drives a booted GameHost world tick by tick to check how pals spawn, sleep, catch cold, get hurt
 * in falls, fight, shoot, use skill auras, follow, move, save and react to effects. Every test
 * calls boot first with its own seed, which sets the fields h and lv that all helpers share and
 * turns natural mob spawning off, so results repeat and no stray mobs interfere. Helpers place
 * entities at fixed coordinates, tame them to the host player, rewrite their PassiveSkill through
 * an NBT round trip, set blocks and read effect amplifiers. The tests then assert the exact values
 * reached after a set number of ticks.
 */
package com.lorvario.minepal;

import static com.lorvario.minepal.init.EffectInit.*;
import static com.lorvario.minepal.init.EntityInit.*;
import static com.lorvario.minepal.init.ItemInit.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lorvario.minepal.entity.*;
import com.lorvario.minepal.init.*;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.GameHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

class BehaviourTest {
    /**
     * Host and level of the current test, replaced by each boot call, so no helper may run before
     * boot.
     */
    GameHost h;
    ServerLevel lv;

    void boot(long s) {
        // Both the entity randoms and the level random take the seed s, so one seed replays the
        // same spawns and rolls.
        Entity.seedRandoms(s);
        h = GameHost.boot();
        lv = h.level;
        lv.setRandomSeed(s);
        // Natural spawning starts off; wildPalsSpawnNaturallyAndSomeAreGiants switches it back on
        // after boot.
        lv.m_46469_().set(GameRules.RULE_DOMOBSPAWNING, false);
    }

    <T extends Entity> T add(Supplier<EntityType<T>> t, double x, double y, double z) {
        // The type supplier is read at call time, so registry objects resolve only after boot; the
        // entity is placed with m_7678_ and added to lv before it is returned.
        T e = t.get().m_20615_(lv);
        e.m_7678_(x, y, z, 0, 0);
        lv.m_7967_(e);
        return e;
    }

    <T extends Pal> T tame(T p) {
        // Ownership is the host player's UUID, and setIsTamed takes an int flag, here 1.
        p.setOwnerUUID(h.player.m_20148_());
        p.setIsTamed(1);
        return p;
    }

    /**
     * Changes the skill string by serializing the pal, overwriting the PassiveSkill key and
     * deserializing it again, so the entity reads the new value through its own load path; the
     * tests pass space-separated skill names.
     */
    static <T extends Pal> T skills(T p, String s) {
        CompoundTag t = p.serializeNBT();
        t.m_128359_("PassiveSkill", s);
        p.deserializeNBT(t);
        return p;
    }

    /**
     * An anonymous Item whose m_5524_ returns "item.guns." plus n; the gun test hands one to a pal
     * for each gun name in its table.
     */
    static ItemStack gun(String n) {
        return new ItemStack(new Item(new Item.Properties()) { public String m_5524_() { return "item.guns." + n; } });
    }

    <T> List<T> all(Class<T> c) { return lv.getAllEntities().stream().filter(c::isInstance).map(c::cast).toList(); }

    /**
     * Sets the default state of b at x, y, z with flag 3.
     */
    void put(int x, int y, int z, Block b) { lv.m_7731_(new BlockPos(x, y, z), b.m_49966_(), 3); }

    /**
     * Ratio of the f_22279_ reading from m_21133_ to m_22115_ of the same attribute; the tests
     * expect values such as 0.9, 0.85 and 0.55 under injuries.
     */
    static double slow(LivingEntity e) { return e.m_21133_(f_22279_) / e.m_21051_(f_22279_).m_22115_(); }

    /**
     * Runs the registered spawn placement check for the type at p as a NATURAL spawn, with the
     * level's random from m_213780_.
     */
    boolean ok(Supplier<? extends EntityType<?>> t, BlockPos p) { return SpawnPlacements.check(t.get(), lv, MobSpawnType.NATURAL, p, lv.m_213780_()); }

    /**
     * Amplifier of m on e, or -1 when e lacks the effect, so one list can compare missing effects
     * with amplifier 0.
     */
    static int amp(LivingEntity e, MobEffect m) { return e.m_21023_(m) ? e.getEffect(m).getAmplifier() : -1; }

    @Test
    void wildPalsSpawnNaturallyAndSomeAreGiants() {
        // Seed 6 with spawning switched on for 400 ticks must give exactly two size-3 spawns.
        boot(6);
        lv.m_46469_().set(GameRules.RULE_DOMOBSPAWNING, true);
        h.tick(400);
        int giants = 0;
        // Only entities the spawner reports are checked, and each is cast to Pal, so the spawner
        // must report nothing else.
        for (Entity e : h.server.getSpawner().spawned()) {
            Pal p = (Pal) e;
            int s = p.getSize();
            AttributeSupplier d = DefaultAttributes.getSupplier(p.m_6095_());
            assertTrue(lv.m_45527_(new BlockPos(p.m_20185_(), 64, p.m_20189_())));
            // Size is 1 or 3, and a RidePal is never size 3.
            assertTrue(s == 1 || s == 3 && !(p instanceof RidePal));
            // The f_22276_ base times size must equal m_21233_, the f_22281_ base times size the
            // current f_22281_, and type width times size m_20205_; with size 3 and a base of 20
            // the expected value is 60.
            assertEquals(s * d.getBaseValue(f_22276_), p.m_21233_(), 1e-6);
            assertEquals(s * d.getBaseValue(f_22281_), p.m_21133_(f_22281_), 1e-6);
            assertEquals(s * p.m_6095_().getWidth(), p.m_20205_(), 1e-6);
            // Integer division gives 1 for size 3 and 0 for size 1, so this counts the giants.
            giants += s / 3;
        }
        assertEquals(2, giants);
    }

    @Test
    void spawnRulesNeedGroundAndSkyOrDarkness() {
        boot(1);
        // Stone at y 67 roofs both roofed and lit, and the glowstone beside lit adds light.
        // DEPRESSO accepts the dark roofed spot but not the open or lit ones, YOUYOU needs the
        // open spot, and CHILLET fails under the roof; nothing passes in the air at y 70.
        BlockPos open = new BlockPos(5, 64, 5), roofed = new BlockPos(-5, 64, -5), air = new BlockPos(5, 70, 5), lit = new BlockPos(12, 64, 12);
        put(-5, 67, -5, Blocks.STONE);
        put(12, 67, 12, Blocks.STONE);
        put(13, 64, 12, Blocks.GLOWSTONE);
        // The check takes a random source, so it is repeated 20 times and the six outcomes must
        // not change between draws.
        for (int i = 0; i < 20; i++)
            assertEquals(List.of(true, false, false, false, true, false),
                List.of(ok(YOUYOU, open), ok(CHILLET, roofed), ok(YOUYOU, air), ok(DEPRESSO, open), ok(DEPRESSO, roofed), ok(DEPRESSO, lit)));
    }

    @Test
    void palsSleepAtNightButDarkOnesStayAwake() {
        boot(2);
        YouYou y = add(YOUYOU, 4.5, 64, 4.5);
        Depresso d = add(DEPRESSO, -4.5, 64, 4.5);
        // Day time 13000 is night: after 4 ticks the YouYou sleeps facing yaw 180 with f_19597_ at
        // amplifier 20, while the Depresso stays standing with no such effect; at 24000 the YouYou
        // wakes.
        lv.setDayTime(13000);
        h.tick(4);
        assertEquals(List.of(true, Pose.SLEEPING, 180f, 20, false, Pose.STANDING, -1),
            List.of(y.getCanSleep(), y.getPose(), y.m_146908_(), amp(y, f_19597_), d.getCanSleep(), d.getPose(), amp(d, f_19597_)));
        lv.setDayTime(24000);
        h.tick(4);
        assertEquals(List.of(false, Pose.STANDING), List.of(y.getCanSleep(), y.getPose()));
    }

    @Test
    void palsCatchColdInTheRain() {
        boot(3);
        YouYou y = add(YOUYOU, 4.5, 64, 4.5);
        lv.setRaining(true);
        // Rain is turned on and ticking stops at the first tick the pal has COLD, at most 2400
        // ticks.
        for (int t = 0; t < 2400 && !y.m_21023_(COLD.get()); t++) h.tick();
        // The pal's age f_19797_ must be a multiple of 200 when COLD appears, and the effect lasts
        // 1200 ticks.
        assertEquals(0, y.f_19797_ % 200);
        assertEquals(1200, y.getEffect(COLD.get()).getDuration());
        // Records are cleared first, so the 30 particles counted come only from the next tick.
        lv.clearRecords();
        h.tick();
        assertEquals(30, lv.particles.stream().filter(p -> p.type() == ParticleInit.COLD.get()).count());
    }

    @Test
    void fallsSprainOrBreakALeg() {
        boot(4);
        // Deer are dropped from 5.5, 6.5, 16.5 and 28.5 blocks above y 64, spaced 4 apart in x.
        // After 60 ticks the lowest has neither effect, 6.5 gives SPRAIN amplifier 1, 16.5 gives
        // FRACTURE 0, and 28.5 gives FRACTURE 2 lasting over 2300 ticks.
        double[] drop = {5.5, 6.5, 16.5, 28.5};
        List<Eikthyrdeer> e = new ArrayList<>();
        for (int i = 0; i < 4; i++) e.add(add(EIKTHYRDEER, i * 4 - 6.5, 64 + drop[i], 6.5));
        h.tick(60);
        assertEquals(List.of(-1, -1, 1, 0, 2), List.of(amp(e.get(0), SPRAIN.get()), amp(e.get(0), FRACTURE.get()), amp(e.get(1), SPRAIN.get()),
            amp(e.get(2), FRACTURE.get()), amp(e.get(3), FRACTURE.get())));
        assertTrue(e.get(3).getEffect(FRACTURE.get()).getDuration() > 2300);
        // Deer 1 to 3 expect slow() ratios of 0.9, 0.85 and 0.55.
        for (int i = 1; i < 4; i++) assertEquals(new double[] {0, .9, .85, .55}[i], slow(e.get(i)), 1e-6);
    }

    @Test
    void wildPalFightsBackAndRalliesItsKind() {
        boot(5);
        YouYou a = add(YOUYOU, 4.5, 64, 0.5), b = add(YOUYOU, 8.5, 64, 6.5);
        Chikipi c = add(CHIKIPI, 3.5, 64, -5.5);
        h.tick(5);
        // h.hurt is credited to the host player, as the expected targets show: within 2 ticks the
        // hurt YouYou and the other YouYou 7 blocks away both target the player, while the Chikipi
        // stays without a target.
        h.hurt(a, 1);
        h.tick(2);
        assertEquals(Arrays.asList(h.player, h.player, null), Arrays.asList(a.m_5448_(), b.m_5448_(), c.m_5448_()));
    }

    @Test
    void tamedPalAttacksWhatItsOwnerHits() {
        boot(6);
        YouYou y = tame(add(YOUYOU, 3.5, 64, 0.5)), t = tame(add(YOUYOU, 0.5, 64, -3.5));
        Chikipi c = add(CHIKIPI, 0.5, 64, 4.5);
        h.tick(5);
        // Hurting a tamed pal leaves both tamed pals without a target; hurting the wild Chikipi
        // makes both of them target it.
        h.hurt(t, 1);
        h.tick(2);
        assertEquals(Arrays.asList(null, null), Arrays.asList(y.m_5448_(), t.m_5448_()));
        h.hurt(c, 1);
        h.tick(2);
        assertEquals(List.of(c, c), List.of(y.m_5448_(), t.m_5448_()));
    }

    @Test
    void palsHuntZombies() {
        boot(7);
        // In creative the zombie does not go for the player; after 60 ticks the tamed YouYou and
        // the wild Chikipi both target the zombie.
        h.player.setCreative(true);
        YouYou y = tame(add(YOUYOU, 4.5, 64, 0.5));
        Chikipi c = add(CHIKIPI, -4.5, 64, 0.5);
        Zombie z = add(() -> EntityType.ZOMBIE, 0.5, 64, 8.5);
        h.tick(60);
        assertEquals(List.of(z, z), List.of(y.m_5448_(), c.m_5448_()));
    }

    @Test
    void palShootsItsTargetWithABow() {
        boot(8);
        h.player.setCreative(true);
        YouYou y = add(YOUYOU, 0.5, 64, 10.5);
        ItemStack bow = new ItemStack(Items.BOW);
        y.getInventory().m_6836_(0, bow);
        Zombie z = add(() -> EntityType.ZOMBIE, 6.5, 64, 10.5);
        z.setNoAi(true);
        // The zombie stands frozen 6 blocks east, and ticking stops at the first Arrow, at most
        // 100 ticks.
        for (int t = 0; t < 100 && all(Arrow.class).isEmpty(); t++) h.tick();
        Arrow a = all(Arrow.class).get(0);
        // The arrow's m_37282_ must be the pal, its speed 3 and pickup disallowed; after 100 more
        // ticks the zombie has lost health and the bow still shows no damage.
        assertSame(y, a.m_37282_());
        assertEquals(3, a.m_20184_().m_82553_(), 1e-3);
        assertEquals(AbstractArrow.Pickup.DISALLOWED, a.f_36705_);
        h.tick(100);
        assertTrue(z.m_21223_() < 20);
        assertEquals(0, bow.getDamageValue());
    }

    @Test
    void gunTypesFromTheConfigShootTheirBullets() {
        // Each row holds the gun name, the expected bullet speed, the per-tick vertical change
        // beyond drag, the damage, the bullet lifetime in ticks and the sound suffix after "gun.".
        Object[][] guns = {{"handgun", 1.5, .1, 5, 20, "handgun"}, {"ak47", 3., .06, 6, 30, "ak"}, {"rifle", 3., .06, 6, 30, "rifle"},
            {"uzi", 3., .07, 4, 20, "uzi"}, {"shotgun", 4.5, .1, 3, 30, "shotgun"}, {"sniper", 7.5, .01, 20, 64, "sniper"},
            {"rpg", 5., .02, 60, 60, "rpg"}, {"magnum", 2., .05, 18, 20, "magnum"}, {"machine_gun", 3.5, .02, 5, 20, "machine_gun"}};
        for (Object[] g : guns) {
            // Each gun gets a fresh world on seed 9, so no bullets, targets or sound records carry
            // over.
            boot(9);
            h.player.setCreative(true);
            YouYou y = skills(add(YOUYOU, 0.5, 64, 10.5), "");
            y.m_21051_(f_22279_).m_22100_(0);
            y.getInventory().m_6836_(0, gun((String) g[0]));
            Zombie z = add(() -> EntityType.ZOMBIE, 4.5, 64, 10.5);
            z.setNoAi(true);
            // At 500 health no hit kills the zombie, and 500 minus its health gives the damage
            // taken.
            z.m_21051_(f_22276_).m_22100_(500);
            z.m_21153_(500);
            while (all(Bullet.class).isEmpty()) h.tick();
            var first = all(Bullet.class);
            // The shotgun fires 4 bullets at once and every other gun fires 1; == works here
            // because both sides are the same string literal.
            assertEquals(g[0] == "shotgun" ? 4 : 1, first.size());
            double s = (double) g[1], vy = first.get(0).m_20184_().f_82480_;
            first.forEach(b -> assertEquals(s, b.m_20184_().m_82553_(), .05));
            h.tick();
            // Undoes a 0.99 factor and a .03 subtraction on the next tick's vertical velocity, so
            // the remainder must equal g[2]. For the handgun, vy 0 becomes (0 - 0.1) * 0.99 - 0.03
            // = -0.129 on the next tick.
            assertEquals((double) g[2], vy - (first.get(0).m_20184_().f_82480_ + .03) / .99, 1e-4);
            assertTrue(lv.sounds.stream().anyMatch(o -> o.sound().getLocation().getPath().equals("gun." + g[5])));
            float hit = 0;
            int life = 0, d = (int) g[3];
            // Bullets that exist before a tick and are removed after it report their age; the
            // largest such age is the lifetime, expected to be g[4] plus 1.
            for (int t = 0; t < 200; t++) {
                var before = all(Bullet.class);
                h.tick();
                for (Bullet b : before) if (b.m_213877_()) life = Math.max(life, b.f_19797_);
                // On the first tick with damage, hit keeps that amount and the zombie is given
                // position 24.5, 64, 10.5 with m_6027_, so later bullets add nothing.
                if (hit == 0 && (hit = 500 - z.m_21223_()) > 0) z.m_6027_(24.5, 64, 10.5);
            }
            assertEquals((int) g[4] + 1, life);
            // Damage must lie between 98% and 150% of g[3]; for the handgun's 5 that is 4.9 to
            // 7.5.
            assertTrue(hit >= d * .98 && hit <= d * 1.5, g[0] + " " + hit);
            // Explosions must appear for the rpg and for no other gun.
            assertEquals(g[0] == "rpg", !lv.explosions.isEmpty());
        }
    }

    @Test
    void skillAurasReachPlayersNearby() {
        boot(10);
        // The tamed pal carries four skills. After 1250 ticks the player has f_19600_ and f_19606_
        // at amplifier 0 and f_19596_ and f_19598_ at 1, with f_19600_ lasting at most 300 ticks.
        YouYou y = tame(skills(add(YOUYOU, 3.5, 64, 0.5), " vanguard motivationalleader mineforeman strongholdstrategist"));
        h.tick(1250);
        assertEquals(List.of(0, 1, 1, 0), List.of(amp(h.player, f_19600_), amp(h.player, f_19596_), amp(h.player, f_19598_), amp(h.player, f_19606_)));
        assertTrue(h.player.getEffect(f_19600_).getDuration() <= 300);
        // With loggingforeman as the only skill, 1200 ticks later f_19600_ is gone and f_19598_ is
        // down to amplifier 0.
        skills(y, " loggingforeman");
        h.tick(1200);
        assertEquals(List.of(-1, 0), List.of(amp(h.player, f_19600_), amp(h.player, f_19598_)));
    }

    @Test
    void tamedPalFollowsAndTeleportsToItsOwner() {
        boot(11);
        YouYou far = tame(add(YOUYOU, 20.5, 64, 0.5)), near = tame(add(YOUYOU, 0.5, 64, 11.5)), base = tame(add(YOUYOU, -20.5, 64, 0.5));
        // far starts 20 blocks out and must be within 5 of the player after 3 ticks, near must
        // close to 5.5 within 83 ticks, and the in-base pal stays more than 12 away.
        base.setIsInBase(1);
        h.tick(3);
        assertTrue(far.m_20270_(h.player) < 5);
        h.tick(80);
        assertTrue(near.m_20270_(h.player) <= 5.5);
        assertTrue(base.m_20270_(h.player) > 12);
    }

    @Test
    void palsWanderWithStepsAndSwimUp() {
        boot(12);
        Chikipi c = add(CHIKIPI, 5.5, 64, 5.5);
        // Builds a 3 by 3 pool with a stone floor at y 60 and water from y 61 to 63, with the
        // YouYou s placed on the floor.
        for (int x = 10; x < 13; x++) for (int z = 10; z < 13; z++) {
            put(x, 60, z, Blocks.STONE);
            for (int y = 61; y < 64; y++) put(x, y, z, Blocks.WATER);
        }
        YouYou s = add(YOUYOU, 11.5, 61, 11.5);
        h.tick(300);
        // After 300 ticks the Chikipi's m_20275_ from its start exceeds 1, a YouYou walk sound has
        // played at volume 0.15, and s has risen above y 62.5.
        assertTrue(c.m_20275_(5.5, 64, 5.5) > 1);
        assertTrue(lv.sounds.stream().anyMatch(o -> o.sound() == SoundInit.ENTITY_YOUYOU_WALK.get() && o.volume() == 0.15F));
        assertTrue(s.m_20186_() > 62.5);
    }

    @Test
    void savedPalLoadsTheSame() {
        boot(13);
        YouYou y = tame(add(YOUYOU, 3.5, 64, 0.5));
        y.setSize(3, true);
        y.setSan(42);
        y.setHunger(-7);
        y.setIsInBase(1);
        y.getInventory().m_6836_(3, new ItemStack(Items.BREAD, 5));
        // The pal is given size 3, san 42, hunger -7, the base flag and 5 bread in slot 3, then
        // serialized.
        CompoundTag t = y.serializeNBT();
        // The tag stores exp under the key Level.
        assertEquals(y.getExp(), t.m_128451_("Level"));
        // A new entity is built from the tag with m_20642_ and must match field by field, with its
        // attr reading "neutral".
        YouYou z = (YouYou) EntityType.m_20642_(t, lv).orElseThrow();
        assertEquals(List.of(3, 42f, -7f, y.getExp(), true, true, y.getOwnerUUID(), y.getPSkill(), "neutral", 5, y.m_21233_()),
            List.of(z.getSize(), z.getSan(), z.getHunger(), z.getExp(), z.getIsTamed(), z.getIsInBase(), z.getOwnerUUID(), z.getPSkill(), z.getAttr(), z.getInventory().m_8020_(3).m_41613_(), z.m_21233_()));
    }

    @Test
    void effectsShowChangeAttributesAndCureAsCoded() {
        boot(14);
        YouYou y = add(YOUYOU, 3.5, 64, 0.5), c = add(YOUYOU, -3.5, 64, 0.5);
        // San -60 and hunger -30 lead within 1250 ticks to WEAKENED and DEPRESSED, both hidden,
        // with the f_22281_ modifier of that UUID present at amount 0.
        y.setSan(-60);
        y.setHunger(-30);
        h.tick(1250);
        assertFalse(y.getEffect(WEAKENED.get()).isVisible() || y.getEffect(DEPRESSED.get()).isVisible());
        assertEquals(0, y.m_21051_(f_22281_).getModifier(UUID.fromString("22653B89-116E-49DC-9B6B-9971489B5BE5")).getAmount());
        for (var e : List.of(COLD, SPRAIN, FRACTURE)) c.m_7292_(new MobEffectInstance(e.get(), 1000));
        // The listener cancels only the removal of COLD from c; it is added to the global Forge
        // bus and not removed here.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, MobEffectEvent.Remove.class, e -> e.setCanceled(e.getEntity() == c && e.getEffect() == COLD.get()));
        h.hold(MAIN_HAND, new ItemStack(LOWMED.get()));
        // Using LOWMED on c clears SPRAIN only: COLD survives through the cancelled event and
        // FRACTURE stays, so slow() is 0.85, the same as FRACTURE amplifier 0 in the fall test.
        h.interact(c, MAIN_HAND);
        assertEquals(List.of(true, false, true), List.of(c.m_21023_(COLD.get()), c.m_21023_(SPRAIN.get()), c.m_21023_(FRACTURE.get())));
        assertEquals(0.85, slow(c), 1e-6);
    }

    @Test
    void springWaterFromABucketRestoresSan() {
        boot(16);
        // Pitch 90 faces straight down, so using the bucket places spring water at 5, 64, 5 and
        // leaves Items.f_42446_ in hand.
        h.player.m_7678_(5.5, 64, 5.5, 0, 90);
        h.hold(MAIN_HAND, new ItemStack(SPRING_WATER_BUCKET.get()));
        h.useItem(MAIN_HAND);
        assertSame(FluidInit.SOURCE_SPRING_WATER.get(), lv.m_6425_(new BlockPos(5, 64, 5)).getType());
        assertSame(Items.f_42446_, h.player.m_21205_().m_41720_());
        h.player.m_6027_(0.5, 64, 0.5);
        put(-5, 64, 5, Blocks.WATER);
        // y stands in the spring water, while w stands next to plain water at x -5; after 20 ticks
        // only y's san has risen from 10 to at least 100.
        YouYou y = add(YOUYOU, 5.5, 64, 5.5), w = add(YOUYOU, -4.5, 64, 5.5);
        y.setSan(10);
        w.setSan(10);
        h.tick(20);
        assertTrue(y.getSan() >= 100);
        assertEquals(10, w.getSan());
    }

    @Test
    void eachCreatureGetsTheAttributesOfItsOwnPrepareAttributes() throws Exception {
        boot(17);
        int n = 0;
        // For each registered type whose instance is a Pal, calls the static prepareAttributes by
        // reflection and compares each base with the entity's m_22115_. f_22279_ may scale by 1.0,
        // 1.2, 1.4, 1.6 or 2.0, checked as rounded tenths, every other attribute must match
        // exactly, and 17 types must qualify.
        for (var o : ENTITY_TYPES.getEntries()) {
            // Types whose instance is not a Pal are skipped and not counted.
            if (!(o.get().m_20615_(lv) instanceof Pal p)) continue;
            AttributeSupplier own = ((AttributeSupplier.Builder) p.getClass().getMethod("prepareAttributes").invoke(null)).m_22265_();
            own.getBases().forEach((a, v) -> {
                double b = p.m_21051_(a).m_22115_();
                assertTrue(a == f_22279_ ? Set.of(10L, 12L, 14L, 16L, 20L).contains(Math.round(b / v * 10)) : b == v, a + " " + o.getId());
            });
            n++;
        }
        assertEquals(17, n);
    }
}
