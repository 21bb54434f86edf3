/*
 * Checks each Pal species' server-side behaviour in a freshly booted world: registered goals,
 * stats and start experience, sword hits on a fixed cycle, fireballs, frost, beams and lightning,
 * riding on the owner's shoulder, charges and bullets, and sounds. boot() must run before anything
 * is spawned. It seeds entity and level randomness and turns off mob spawning, so the level holds
 * only what the test adds. Targets are NoAI zombies from load(). drop() and await() tick the host
 * until health falls or a matching entity exists, and fail after a bound. armored() gives the
 * expected damage after the zombie's armour.
 */
package com.lorvario.minepal;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvario.minepal.entity.Bullet;
import com.lorvario.minepal.entity.FireballEntity;
import com.lorvario.minepal.entity.Pal;
import com.lorvario.minepal.init.ItemInit;
import com.lorvario.minepal.init.SoundInit;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.GameHost;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class SpeciesTest {
    GameHost host;

    void boot(long seed) {
        Entity.seedRandoms(seed);
        host = GameHost.boot();
        // With mob spawning off, await() scans and the expected counts see only entities the test
        // placed.
        host.level.m_46469_().set(GameRules.RULE_DOMOBSPAWNING, false);
        host.level.setRandomSeed(seed);
    }

    static EntityType<?> type(String name) { return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minepal", name)); }

    <T extends Entity> T put(T e, double x, double z) { e.m_6034_(x, 64, z); host.level.m_7967_(e); return e; }

    /**
     * Placed at y 64 and z 0.5 at the given x.
     */
    Pal pal(String name, double x) { return put((Pal) type(name).m_20615_(host.level), x, 0.5); }

    // a saved creature with no passive skills: NoAI targets, or a Pal tamed by the player
    <T extends LivingEntity> T load(String id, double x, double z, boolean noAi) {
        CompoundTag t = new CompoundTag();
        t.m_128359_("id", id);
        t.m_128379_("NoAI", noAi);
        // An empty PassiveSkill string gives the loaded creature no skills, so skill factors don't
        // shift damage or experience.
        t.m_128359_("PassiveSkill", "");
        // Tamed is 1 only when NoAI is false; Owner is written on every tag.
        t.m_128405_("Tamed", noAi ? 0 : 1);
        t.m_128362_("Owner", host.player.m_20148_());
        return put((T) EntityType.m_20642_(t, host.level).get(), x, z);
    }

    LivingEntity zombie(double x) { return load("minecraft:zombie", x, 0.5, true); }

    /**
     * Standard armour reduction for 2 armour points and no toughness. For a = 6, max(2 - 3, 0.4) =
     * 0.4, giving 6 * (1 - 0.016) = 5.904; a = 5 gives 4.92.
     */
    static float armored(float a) { return a * (1 - Math.max(2 - a / 2, 0.4F) / 25); }

    /**
     * Ticks up to max times and returns the health lost on the first tick that lowers it, so one
     * hit is measured; fails the test if no tick lowers health.
     */
    float drop(LivingEntity e, int max) {
        for (int i = 0; i < max; i++) {
            float h = e.m_21223_();
            host.tick();
            if (e.m_21223_() < h) return h - e.m_21223_();
        }
        return fail("no hit");
    }

    /**
     * Scans every entity before each tick, for up to 100 ticks, and returns the first match. The
     * tick runs in the loop update, so the world is scanned once before any tick.
     */
    Entity await(java.util.function.Predicate<Entity> test) {
        for (int i = 0; i < 100; i++, host.tick())
            for (Entity e : host.level.getAllEntities()) if (test.test(e)) return e;
        return fail("not found");
    }

    /**
     * Turns each goal entry into its number and simple class name, with Task removed, e.g.
     * 3ShootTarget. The entries are sorted as strings so registration order doesn't matter.
     */
    static String goals(GoalSelector s) {
        return s.m_148105_().stream().map(w -> w.m_26012_() + w.m_26015_().getClass().getSimpleName().replace("Task", ""))
                .sorted().collect(Collectors.joining(" "));
    }

    @Test
    void everySpeciesRegistersItsGoalsStartExperienceAttrAndStats() {
        boot(1);
        // Goals shared by all species; species-specific goals come from the row's eighth field.
        String base = "0FloatGoal 3AttackOwnerTarget 3ShootTarget 4RandomStrollGoal 5PSkill 6FollowGoal 8SleepAtNightGoal ";
        // Row fields: name, attribute, lowest start experience, experience range width, max
        // health, then two attribute values, then optional extra goals.
        for (String row : new String[]{
                "cattiva neutral 80 300 30 6 0 5Crafting 2Mine", "chikipi neutral 100 100 25 4 0 2Farm",
                "chillet icedragon 600 1000 60 7 0.4 4Freeze", "depresso dark 100 200 30 6 0.3 5Crafting 2Mine",
                "eikthyrdeer neutral 600 1000 60 7 0.4 4Chop", "foxparks fire 100 200 25 5 0.1 2Fuel",
                "gumoss grassground 100 100 25 4 0 2Farm", "jolthog electric 100 200 35 5 0.2",
                "lifmunk grass 100 200 20 5 0.1 6Crafting 5Medicine 2Chop 1Farm 4Harvest",
                "mozzarina neutral 100 200 25 5 0.1 2Milk", "pengullet icewater 100 200 25 5 0.1 5Crafting 2Freeze",
                "petallia grass 300 400 40 5 0.3 5Crafting 2Medicine 1Farm 4Harvest",
                "rayhound electric 600 1000 45 6 0.2", "swee ice 100 200 20 5 0 2Freeze 2ShearGoal",
                "tanzee grass 100 200 30 5 0.1 5Crafting 2Chop 1Farm 4Harvest",
                "vixy neutral 100 200 25 5 0.1 2Treasure", "youyou neutral 100 200 20 5 0 5Crafting 2ShearGoal"}) {
            // A limit of 8 parts keeps all extra goals together in f[7].
            String[] f = row.split(" ", 8);
            Pal p = pal(f[0], 8);
            String own = base + (f.length > 7 ? f[7] : "");
            // The expected string is re-sorted after appending, to match goals().
            assertEquals(Arrays.stream(own.trim().split(" ")).sorted().collect(Collectors.joining(" ")), goals(p.f_21345_), f[0]);
            assertEquals("2HurtBy 3OwnerAttackGoal 4NearestAttackableTargetGoal", goals(p.f_21346_), f[0]);
            assertEquals(f[1], p.getAttr(), f[0]);
            assertEquals(Double.parseDouble(f[4]), p.m_21233_(), 1e-6, f[0]);
            assertEquals(Double.parseDouble(f[5]), p.m_21133_(Attributes.f_22281_), 1e-6, f[0]);
            assertEquals(Double.parseDouble(f[6]), p.m_21133_(Attributes.f_22284_), 1e-6, f[0]);
            int lo = Integer.parseInt(f[2]), n = Integer.parseInt(f[3]);
            IntSummaryStatistics exp = new IntSummaryStatistics();
            // Forty fresh, unplaced Pals sample start experience. Every value must lie in [lo, lo
            // + n) and the spread must exceed n / 2. For example, chikipi 100 100 needs values
            // from 100 to 199 whose max and min differ by more than 50.
            for (int i = 0; i < 40; i++) exp.accept(((Pal) type(f[0]).m_20615_(host.level)).getExp());
            assertTrue(exp.getMin() >= lo && exp.getMax() < lo + n && exp.getMax() - exp.getMin() > n / 2, f[0] + exp);
        }
    }

    @Test
    void swordSpeciesStrikeOnTheirCycleWearTheSwordAndGainExperience() {
        // Row fields: name, tick offsets of hits counted from the first hit, and whether the
        // zombie has the checked effect at that first hit. Cattiva lands three quick hits then one
        // at 30; the others hit at 0 and 30.
        for (String row : new String[]{"cattiva 0,2,4,30 0", "chikipi 0,30 1", "gumoss 0,30 1", "pengullet 0,30 0", "swee 0,30 0", "youyou 0,30 0"}) {
            String[] f = row.split(" ");
            boot(2);
            Pal p = pal(f[0], 8);
            p.getInventory().m_6836_(0, new ItemStack(Items.IRON_SWORD));
            LivingEntity z = zombie(9);
            int exp = p.getExp(), t0 = -1;
            // dmg is 5 plus experience/1000; h tracks zombie health from its starting 20.
            float dmg = 5 + exp / 1000F, h = 20;
            boolean triple = f[0].equals("cattiva");
            List<Integer> at = new ArrayList<>();
            List<Float> drops = new ArrayList<>();
            // Stops at 300 ticks, or 30 ticks after the first hit, so a hit at offset 30 is still
            // recorded.
            for (int t = 0; t < 300 && (t0 < 0 || t <= t0 + 30); t++) {
                host.tick();
                if (z.m_21223_() < h) {
                    if (t0 < 0) {
                        t0 = t;
                        assertEquals(f[2].equals("1"), z.m_21023_(MobEffects.f_19613_), f[0]);
                    }
                    at.add(t - t0);
                    drops.add(h - z.m_21223_());
                    h = z.m_21223_();
                }
            }
            assertEquals(f[1], at.stream().map(String::valueOf).collect(Collectors.joining(",")), f[0]);
            // Cattiva's first hit takes exactly 1 and its next two take 1 + dmg. Every other
            // species' first hit takes its attack attribute plus dmg.
            assertEquals(triple ? 1.0F : (float) p.m_21133_(Attributes.f_22281_) + dmg, drops.get(0), 1e-4, f[0]);
            if (triple) for (int i = 1; i < 3; i++) assertEquals(1 + dmg, drops.get(i), 1e-4);
            assertEquals(2, p.getInventory().m_8020_(0).getDamageValue(), f[0]);
            int gain = p.getExp() - exp, grants = triple ? 1 : 2;
            // Each experience grant is worth 5 to 10; cattiva gets one grant, the others two.
            assertTrue(gain >= 5 * grants && gain <= 10 * grants, f[0] + gain);
        }
    }

    @Test
    void swordSpeciesWithoutATargetKeepTheirFood() {
        for (String name : "cattiva chikipi eikthyrdeer gumoss pengullet swee youyou".split(" ")) {
            boot(2);
            Pal p = pal(name, 8);
            p.getInventory().m_6836_(0, new ItemStack(Items.IRON_SWORD));
            p.getInventory().m_6836_(1, new ItemStack(Items.BREAD, 64));
            p.setHunger(-1000);
            host.tick(40);
            // Even at hunger -1000, with a sword and no target, all 64 bread in slot 1 are still
            // there after 40 ticks.
            assertEquals(64, p.getInventory().m_8020_(1).m_41613_(), name);
        }
    }

    @Test
    void goalMeleeSpeciesHitTheirTargetInReach() {
        for (String name : "chillet depresso foxparks jolthog lifmunk mozzarina petallia rayhound tanzee vixy".split(" ")) {
            boot(3);
            Pal p = load("minepal:" + name, 8, 0.5, false);
            p.getInventory().m_6836_(0, new ItemStack(Items.WOODEN_SWORD));
            LivingEntity z = zombie(9);
            float a = (float) p.m_21133_(Attributes.f_22281_);
            // Expected loss is armored(a) + 3 + experience/1000 + a. For attack 5 and experience
            // 150 that is 4.92 + 3 + 0.15 + 5 = 13.07; the Pal must also be in attacking state 1.
            assertEquals(armored(a) + 3 + p.getExp() / 1000F + a, drop(z, 100), 1e-4, name);
            assertEquals(1, p.getAttackingState(), name);
        }
    }

    @Test
    void chilletBreathesFrostAndPetalliaFiresItsBeam() {
        for (String name : new String[]{"chillet", "petallia"}) {
            boot(4);
            Pal p = pal(name, 8);
            LivingEntity z = zombie(12.5);
            // With the zombie 4.5 blocks off, both species use attacking state 2 for exactly 3
            // damage. Chillet leaves the checked effect at amplifier 1; petallia leaves none, read
            // as -1.
            assertEquals(3.0F, drop(z, 100), 1e-4, name);
            assertEquals(2, p.getAttackingState());
            boolean chillet = name.equals("chillet");
            assertEquals(chillet ? 1 : -1, z.m_21023_(MobEffects.f_19597_) ? z.getEffect(MobEffects.f_19597_).getAmplifier() : -1);
            SoundEvent sound = chillet ? SoundEvents.f_12540_ : SoundEvents.f_215771_;
            assertTrue(host.level.sounds.stream().anyMatch(s -> s.sound() == sound && s.volume() == 3.0F), name);
            double len = z.m_146892_().m_82546_(p.m_20182_().m_82520_(0, 1.6F, 0)).m_82553_();
            // Expected particle count is the whole part of the distance from 1.6 above the Pal to
            // the zombie's point, plus 6; a distance of 4.9 expects 10.
            assertEquals((int) len + 6, host.level.particles.stream().filter(q -> q.type() == net.minecraft.core.particles.ParticleTypes.f_123809_).count(), name);
        }
    }

    @Test
    void depressoFoxparksAndMozzarinaShootFireballsAtTargetsOutOfReach() {
        // The 18.5 entry reruns foxparks with the zombie at 18.5 instead of 14. name.length() > 9
        // selects it because the species names here are at most nine characters.
        for (String name : new String[]{"depresso", "foxparks", "mozzarina", "foxparks 18.5"}) {
            boot(5);
            Pal p = pal(name.split(" ")[0], 8);
            LivingEntity z = zombie(name.length() > 9 ? 18.5 : 14);
            await(e -> e instanceof LargeFireball b && b.m_37282_() == p);
            assertTrue(host.level.levelEvents.stream().anyMatch(e -> e.type() == 1016), name);
            // The fireball hit is 6 before armour, so 5.904 after.
            assertEquals(armored(6), drop(z, 20), 1e-4, name);
        }
    }

    @Test
    void foxparksRidesItsOwnersShoulderOnAnEmptyHandClick() {
        boot(3);
        // wild is a NoAI untamed foxparks and fox is tamed by host.player.
        Pal wild = load("minepal:foxparks", 2.5, 0.5, true), fox = load("minepal:foxparks", 4.5, 0.5, false);
        ServerPlayer other = new ServerPlayer(host.server, host.level, "Other");
        other.m_36157_(fox, InteractionHand.MAIN_HAND);
        host.interact(wild, InteractionHand.MAIN_HAND);
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(Items.APPLE));
        host.interact(fox, InteractionHand.MAIN_HAND);
        // A click on fox by another player, a click on the wild one, and a click while holding an
        // apple leave neither Pal riding.
        assertFalse(wild.m_20159_() || fox.m_20159_());
        host.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        host.interact(fox, InteractionHand.MAIN_HAND);
        assertSame(host.player, fox.m_20202_());
        host.player.m_6034_(-6.5, 64, 3.5);
        host.player.m_146922_(90);
        host.tick();
        // One tick after the owner moves and turns to yaw 90, fox sits 0.6 blocks horizontally
        // from the owner, at 0.45 of the owner's height above y 64, and shares the owner's yaw.
        assertEquals(0.6, fox.m_20182_().m_82546_(host.player.m_20182_()).horizontalDistance(), 1e-4);
        assertEquals(64 + host.player.m_20206_() * 0.45, fox.m_20186_(), 1e-4);
        assertEquals(host.player.m_146908_(), fox.m_146908_());
    }

    @Test
    void foxparksOnTheShoulderShootsItsOwnFireball() {
        boot(5);
        Pal fox = load("minepal:foxparks", 1.5, 0.5, false);
        host.interact(fox, InteractionHand.MAIN_HAND);
        LivingEntity z = zombie(5.5);
        Entity f = await(e -> e instanceof FireballEntity b && b.m_37282_() == fox);
        // On the shoulder, foxparks fires a FireballEntity; the test waits up to 200 ticks for the
        // zombie to burn and checks that no LargeFireball exists.
        for (int i = 0; i < 200 && !z.isOnFire(); i++) host.tick();
        assertTrue(z.isOnFire() && f.f_19797_ > 1);
        assertTrue(host.level.getAllEntities().stream().noneMatch(e -> e instanceof LargeFireball));
    }

    @Test
    void jolthogAndRayhoundCallLightningOnTheirTarget() {
        for (String row : new String[]{"jolthog 12.5", "rayhound 13.5"}) {
            String[] f = row.split(" ");
            boot(6);
            pal(f[0], 8);
            LivingEntity z = zombie(Double.parseDouble(f[1]));
            // The bolt must strike exactly at the zombie's position, and the hit takes armored(5)
            // = 4.92 within five ticks.
            assertEquals(z.m_20182_(), await(e -> e instanceof LightningBolt).m_20182_(), f[0]);
            assertEquals(armored(5), drop(z, 5), 1e-4, f[0]);
            assertTrue(z.isOnFire());
            assertTrue(host.level.levelEvents.stream().anyMatch(e -> e.type() == 1016), f[0]);
        }
    }

    @Test
    void eikthyrdeerChargesUntamedPalsAndShootsABulletAtTargetsThatStepBack() {
        // State 1 is a charge at a wild chikipi 9 blocks off. State 2 is the bullet, used on a
        // wild eikthyrdeer that starts 1 block away and is then moved to 4 blocks.
        for (int state = 1; state <= 2; state++) {
            boot(7);
            host.tick(5);
            Pal deer = load("minepal:eikthyrdeer", 3, 3, false);
            deer.getInventory().m_6836_(0, new ItemStack(Items.IRON_SWORD));
            Pal v = load(state == 1 ? "minepal:chikipi" : "minepal:eikthyrdeer", state == 1 ? 12 : 4, 3, true);
            host.hurt(v, 1);
            int exp = deer.getExp(), t = 0;
            while (deer.getAttackingState() == 0 && t++ < 100) host.tick();
            assertEquals(state, deer.getAttackingState());
            host.tick(14);
            // After 14 ticks the victim is placed along x from the deer: 1 block for the charge, 4
            // for the bullet.
            v.m_6034_(deer.m_20185_() + (state == 1 ? 1 : 4), 64, deer.m_20189_());
            float h = v.m_21223_();
            host.tick();
            if (state == 1) {
                // The charge does 12 + deer experience/1000 minus the victim's level; e.g.
                // experience 600 against a level-1 victim gives 11.6. The charge wears the sword
                // by 1, while the bullet leaves it at 0.
                assertEquals(12 + exp / 1000F - Pal.calculateCurrentLevel(v.getExp(), v.getLevelExp()), h - v.m_21223_(), 1e-4);
                assertEquals(1, deer.getInventory().m_8020_(0).getDamageValue());
            } else {
                await(e -> e instanceof Bullet b && b.m_37282_() == deer);
                host.tick(3);
                assertTrue(v.m_21223_() < h);
                assertEquals(0, deer.getInventory().m_8020_(0).getDamageValue());
            }
            // Either attack grants the deer 5 to 10 experience.
            assertTrue(deer.getExp() - exp >= 5 && deer.getExp() - exp <= 10);
        }
    }

    @Test
    void ambientAndTouchSounds() {
        boot(8);
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.TOUCH.get()));
        // Each of four species is touched once with the touch item. Over 1500 ticks each touch
        // sound must be heard exactly once, and all six listed ambient sounds must be heard at
        // least once.
        for (String name : new String[]{"cattiva", "chikipi", "youyou", "chillet"}) host.interact(pal(name, 8), InteractionHand.MAIN_HAND);
        host.tick(1500);
        List<SoundEvent> heard = host.level.sounds.stream().map(Level.Sound::sound).toList();
        for (SoundEvent s : List.of(SoundInit.ENTITY_CATTIVA_TOUCH.get(), SoundInit.ENTITY_CHIKIPI_TOUCH.get(), SoundInit.ENTITY_YOUYOU_TOUCH.get(), SoundInit.ENTITY_CHILLET_TOUCH.get()))
            assertEquals(1, Collections.frequency(heard, s), s.getLocation().toString());
        for (SoundEvent s : List.of(SoundInit.ENTITY_CATTIVA_AMBIENT.get(), SoundEvents.f_11785_, SoundInit.ENTITY_CHIKIPI_AMBIENT.get(), SoundEvents.f_11750_, SoundInit.ENTITY_YOUYOU_AMBIENT.get(), SoundEvents.f_12341_))
            assertTrue(heard.contains(s), s.getLocation().toString());
    }
}
