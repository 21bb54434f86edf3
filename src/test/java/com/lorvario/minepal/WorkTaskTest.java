/*
 * Each test boots a fresh game host, spawns Pals of one kind with tools or stock in chosen
 * inventory slots, and ticks the world one tick at a time until the expected block or slot change
 * appears. It then checks how long the work took, what was taken or produced, tool wear, and the
 * exp, hunger, san and work point the work left. Timings are compared as twice a goal figure,
 * because near() accepts 2*goal±3 ticks. All helpers share the one host, so blocks placed after
 * pal() overwrite its glass pen, and that is how the tests put work targets beside a Pal.
 */
package com.lorvario.minepal;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvario.minepal.entity.Pal;
import com.lorvario.minepal.init.EntityInit;
import com.lorvario.minepal.init.ItemInit;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.GameHost;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class WorkTaskTest {
    /**
     * JUnit 5 creates a new instance for each test method by default, so every test gets its own
     * freshly booted host and no world state carries over.
     */
    final GameHost host = boot();

    /**
     * A fixed random seed, zero spawn attempts per group and random tick speed 0 keep runs
     * repeatable, so the block changes the tests watch come from the Pals and tick counts stay
     * inside the narrow windows asserted below.
     */
    static GameHost boot() {
        Entity.seedRandoms(6);
        GameHost h = GameHost.boot();
        h.server.getSpawner().attemptsPerGroup = 0;
        h.level.setRandomTickSpeed(0);
        return h;
    }

    // a Pal loaded with the given skills and hunger (optionally owned by the player), penned in glass on (x, 63, z)
    <T extends Pal> T pal(RegistryObject<EntityType<T>> type, int x, int z, String skill, float hunger, boolean owned) {
        T p = type.get().m_20615_(host.level);
        CompoundTag t = new CompoundTag();
        t.m_128359_("PassiveSkill", skill);
        t.m_128350_("Hunger", hunger);
        if (owned) t.m_128362_("Owner", host.player.m_20148_());
        // Skill, hunger and the optional owner go in through the saved-data tag before the Pal is
        // placed; the tests pass skill names with a leading space, and several in one string.
        p.m_7378_(t);
        // Sixteen glass blocks on layers 64 and 65: i%3-1 and i/3%3-1 give x and z offsets from -1
        // to 1, i/9 gives the layer, and i%9==4 skips the middle cell of each layer where the Pal
        // stands; e.g. i=0 gives (x-1, 64, z-1), and i=13 is the skipped upper middle.
        for (int i = 0; i < 18; i++) if (i % 9 != 4) set(x + i % 3 - 1, 64 + i / 9, z + i / 3 % 3 - 1, Blocks.GLASS);
        p.m_7678_(x + .5, 64, z + .5, 0, 0);
        host.level.m_7967_(p);
        return p;
    }

    void set(int x, int y, int z, Block b) { host.level.m_7731_(new BlockPos(x, y, z), b.m_49966_(), 3); }

    Block at(int x, int y, int z) { return host.level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    static ItemStack slot(Pal p, int i) { return p.getInventory().m_8020_(i); }

    static void put(Pal p, int i, ItemLike item, int n) { p.getInventory().m_6836_(i, new ItemStack(item, n)); }

    /**
     * True only for the same item at exactly n, so assertions pin stack sizes and a larger or
     * smaller count fails.
     */
    static boolean has(Pal p, int i, ItemLike item, int n) { return slot(p, i).m_41720_() == item.m_5456_() && slot(p, i).m_41613_() == n; }

    int when(BooleanSupplier done, int max) {
        // It ticks before checking, so the result is at least 1 and equals the first tick on which
        // done holds; a condition already true at the start still costs one tick.
        for (int t = 1; t <= max; t++) { host.tick(); if (done.getAsBoolean()) return t; }
        // Assertions.fail throws; its generic return type lets it stand as the int result.
        return fail("not done in " + max + " ticks");
    }

    /**
     * Accepts t within 3 of twice the goal, so goals read as half the tick count: near(100, t)
     * passes for t from 197 to 203.
     */
    static void near(int goalTicks, int t) { assertTrue(Math.abs(2 * goalTicks - t) <= 3, "took " + t); }

    /**
     * Counts items lying loose in the level, not in inventories, summing stack sizes over every
     * item entity of that item; tests use it to see overflow that did not fit a slot.
     */
    int loose(ItemLike item) { return host.level.getAllEntities().stream().mapToInt(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == item.m_5456_() ? i.m_32055_().m_41613_() : 0).sum(); }

    // exp gain in [lo, hi], food use at most food, san drop and work point below the dropSan amp
    static void worked(Pal p, int exp0, int lo, int hi, int food, int amp) {
        // Only the gain is checked, so the starting exp does not matter; the hunger and san floors
        // are measured from 100, and the tests that call this pass hunger 100.
        int d = p.getExp() - exp0;
        assertTrue(d >= lo && d <= hi, "exp +" + d);
        assertTrue(p.getHunger() >= 100 - food && p.getSan() >= 100 - amp && p.getWorkPoint() < amp);
    }

    @Test
    void chopTreeWithAxe() {
        var p = pal(EntityInit.TANZEE, 8, 8, "", 100, false);
        put(p, 0, Items.IRON_AXE, 1);
        // Logs at (9, 64..66) replace the two glass blocks east of the pen, so the tree stands
        // against it; (9, 66, 8) is above the pen.
        for (int y = 64; y < 67; y++) set(9, y, 8, Blocks.OAK_LOG);
        int exp = p.getExp();
        // After about 200 ticks the lowest log must be gone, then the whole three-log column, with
        // all three logs in slot 9 and only one point of axe wear.
        near(100, when(() -> at(9, 64, 8) == Blocks.f_50016_, 300));
        assertSame(Blocks.f_50016_, at(9, 66, 8));
        assertTrue(has(p, 9, Items.OAK_LOG, 3));
        assertEquals(1, slot(p, 0).getDamageValue());
        worked(p, exp, 5, 9, 8, 5);
    }

    @Test
    void plantSeedsWithHoe() {
        set(8, 63, 8, Blocks.FARMLAND);
        var p = pal(EntityInit.CHIKIPI, 8, 8, "", 100, false);
        put(p, 0, Items.IRON_HOE, 1);
        put(p, 9, Items.f_42404_, 5);
        int exp = p.getExp();
        // Wheat is expected in the Pal's own cell above the farmland after about 200 ticks, using
        // one of the five items in slot 9 and one hoe use.
        near(100, when(() -> at(8, 64, 8) == Blocks.WHEAT, 300));
        assertTrue(has(p, 9, Items.f_42404_, 4));
        assertEquals(1, slot(p, 0).getDamageValue());
        worked(p, exp, 2, 5, 4, 5);
    }

    @Test
    void harvestRipeWheatAndNetherWart() {
        set(8, 63, 8, Blocks.FARMLAND);
        // Wheat at age 7 here and nether wart at age 3 below are fully grown crops under each
        // harvester.
        host.level.m_7731_(new BlockPos(8, 64, 8), ((CropBlock) Blocks.WHEAT).m_52289_(7), 3);
        set(14, 63, 8, Blocks.SOUL_SAND);
        host.level.m_7731_(new BlockPos(14, 64, 8), Blocks.f_50200_.m_49966_().setValue(NetherWartBlock.f_54967_, 3), 3);
        var p = pal(EntityInit.PETALLIA, 8, 8, "", 100, false);
        var q = pal(EntityInit.PETALLIA, 14, 8, "", 100, false);
        put(p, 0, Items.IRON_HOE, 1);
        put(q, 0, Items.IRON_HOE, 1);
        int exp = p.getExp();
        // Waits about 280 ticks until both harvesters hold something in slot 9; both crops must
        // then be back at age 0, and the wheat harvester also keeps an item in slot 10 beside the
        // wheat.
        near(140, when(() -> !slot(p, 9).m_41619_() && !slot(q, 9).m_41619_(), 400));
        assertEquals(0, host.level.m_8055_(new BlockPos(8, 64, 8)).m_61143_(CropBlock.AGE));
        assertEquals(0, host.level.m_8055_(new BlockPos(14, 64, 8)).m_61143_(NetherWartBlock.f_54967_));
        assertTrue(has(p, 9, Items.WHEAT, 1) && has(q, 9, Items.f_42588_, 1));
        assertSame(Items.f_42404_, slot(p, 10).m_41720_());
        assertEquals(1, slot(p, 0).getDamageValue());
        worked(p, exp, 2, 7, 4, 5);
    }

    @Test
    void craftPlanksAndSticksFromTheGrid() {
        var p = pal(EntityInit.CATTIVA, 8, 8, "", 100, true);
        var q = pal(EntityInit.YOUYOU, 14, 8, "", 100, true);
        put(p, 0, Items.OAK_PLANKS, 4);
        put(p, 9, Items.OAK_LOG, 3);
        put(q, 0, Items.f_42398_, 1);
        put(q, 10, Items.OAK_PLANKS, 2);
        put(q, 19, Items.OAK_PLANKS, 2);
        int exp = p.getExp();
        // After about 1200 ticks p has used one log for 4 planks in slot 12 while slot 0 keeps its
        // 4, and q has used one plank from each of slots 10 and 19 (one 9-slot row apart) for 4 of
        // its slot-0 item; slot 0 names the product and is not consumed.
        near(600, when(() -> !slot(p, 12).m_41619_(), 1300));
        assertTrue(has(p, 9, Items.OAK_LOG, 2) && has(p, 12, Items.OAK_PLANKS, 4) && has(p, 0, Items.OAK_PLANKS, 4));
        assertTrue(has(q, 10, Items.OAK_PLANKS, 1) && has(q, 19, Items.OAK_PLANKS, 1) && has(q, 12, Items.f_42398_, 4));
        worked(p, exp, 5, 10, 6, 5);
    }

    @Test
    void duplicatePotionAndMedicine() {
        var p = pal(EntityInit.PETALLIA, 8, 8, "", 100, false);
        var q = pal(EntityInit.LIFMUNK, 14, 8, "", 100, false);
        p.getInventory().m_6836_(0, PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.SWIFTNESS));
        put(q, 0, ItemInit.LOWMED.get(), 1);
        int exp = p.getExp();
        // Copying takes 1200 to 1400 ticks; the copy must carry the same potion, and the original
        // in slot 0 stays at count 1.
        int t = when(() -> !slot(p, 9).m_41619_(), 1500);
        assertTrue(t >= 1200 && t <= 1400, "took " + t);
        assertSame(Potions.SWIFTNESS, PotionUtils.m_43579_(slot(p, 9)));
        assertTrue(has(p, 9, Items.f_42736_, 1) && has(p, 0, Items.f_42736_, 1));
        worked(p, exp, 1, 7, 9, 6);
        // The medicine maker only has to finish within 3000 further ticks, with its slot-0 item
        // copied and kept.
        when(() -> !slot(q, 9).m_41619_(), 3000);
        assertTrue(has(q, 9, ItemInit.LOWMED.get(), 1) && has(q, 0, ItemInit.LOWMED.get(), 1));
    }

    @Test
    void produceMilk() {
        var p = pal(EntityInit.MOZZARINA, 8, 8, "", 100, true);
        int exp = p.getExp();
        // (t + 3) % 1200 < 6 holds for t from 1197 to 1202 around each multiple of 1200, e.g. t =
        // 1199 gives 2 but t = 1203 gives 6, so milk must appear close to a 1200-tick boundary.
        assertTrue((when(() -> !slot(p, 9).m_41619_(), 12000) + 3) % 1200 < 6);
        assertTrue(has(p, 9, Items.f_42455_, 1));
        worked(p, exp, 2, 5, 4, 5);
    }

    @Test
    void mineOreUnderThePal() {
        set(10, 50, 8, Blocks.DIAMOND_ORE);
        var p = pal(EntityInit.CATTIVA, 8, 8, "", 100, false);
        put(p, 0, Items.IRON_PICKAXE, 1);
        int exp = p.getExp();
        // The ore is 14 blocks below the pen and two blocks east; it must be gone after 1000 to
        // 1200 ticks and sit in slot 9 as the ore block itself, with one point of pickaxe wear.
        int t = when(() -> at(10, 50, 8) == Blocks.f_50016_, 1300);
        assertTrue(t >= 1000 && t <= 1200, "took " + t);
        assertTrue(has(p, 9, Blocks.DIAMOND_ORE, 1));
        assertEquals(1, slot(p, 0).getDamageValue());
        worked(p, exp, 5, 10, 4, 4);
    }

    @Test
    void digUpTreasure() {
        var p = pal(EntityInit.VIXY, 8, 8, "", 100, true);
        int exp = p.getExp();
        // Same boundary rule as milk; the find must be one of the three listed items.
        assertTrue((when(() -> !slot(p, 9).m_41619_(), 12000) + 3) % 1200 < 6);
        assertTrue(List.of(ItemInit.PALBALL.get(), Items.f_42412_, Items.f_42587_).contains(slot(p, 9).m_41720_()));
        worked(p, exp, 2, 5, 4, 5);
    }

    @Test
    void keepFurnaceFuelled() {
        var p = pal(EntityInit.FOXPARKS, 8, 8, "", 100, false);
        set(9, 64, 8, Blocks.FURNACE);
        // The furnace replaces the pen's east glass, and its slot 1 must receive the f_42414_ item
        // after about 200 ticks.
        var f = (AbstractFurnaceBlockEntity) host.level.m_7702_(new BlockPos(9, 64, 8));
        int exp = p.getExp();
        near(100, when(() -> !f.m_8020_(1).m_41619_(), 300));
        assertEquals(Items.f_42414_, f.m_8020_(1).m_41720_());
        worked(p, exp, 2, 5, 4, 3);
    }

    @Test
    void freezeWaterAndLavaPutOutFire() {
        set(7, 63, 8, Blocks.WATER);
        set(9, 63, 8, Blocks.LAVA);
        set(8, 63, 9, Blocks.FIRE);
        var p = pal(EntityInit.SWEE, 8, 8, "", 100, true);
        int exp = p.getExp();
        // Water, lava and fire sit one block down in three cells beside the Pal's cell; after
        // about 320 ticks all three have changed, and worked() with 0, 0, 0 demands no exp gain
        // and no hunger use.
        near(160, when(() -> at(7, 63, 8) == Blocks.ICE, 400));
        assertSame(Blocks.OBSIDIAN, at(9, 63, 8));
        assertSame(Blocks.f_50016_, at(8, 63, 9));
        worked(p, exp, 0, 0, 0, 5);
    }

    @Test
    void shearWool() {
        var p = pal(EntityInit.YOUYOU, 8, 8, "", 100, false);
        put(p, 0, Items.SHEARS, 1);
        int exp = p.getExp();
        int t = when(() -> !slot(p, 9).m_41619_(), 1700);
        assertTrue(t >= 1400 && t <= 1600, "took " + t);
        assertSame(Items.f_41870_, slot(p, 9).m_41720_());
        assertEquals(slot(p, 9).m_41613_(), slot(p, 0).getDamageValue());
        // Allows up to 18 hunger used, but san may drop by at most 1 and the work point must be 0.
        worked(p, exp, 1, 7, 18, 1);
        int n = slot(p, 9).m_41613_();
        // The next batch must take at least another 1400 ticks.
        assertTrue(when(() -> slot(p, 9).m_41613_() > n, 1700) >= 1400);
    }

    @Test
    void sweeShearsWoolToo() {
        var p = pal(EntityInit.SWEE, 8, 8, "", 100, true);
        put(p, 0, Items.SHEARS, 1);
        when(() -> !slot(p, 9).m_41619_(), 1700);
        assertSame(Items.f_41870_, slot(p, 9).m_41720_());
        assertEquals(slot(p, 9).m_41613_(), slot(p, 0).getDamageValue());
    }

    @Test
    void woodAndOreRules() {
        var p = pal(EntityInit.TANZEE, 8, 8, "", 100, false);
        put(p, 0, Items.IRON_AXE, 1);
        set(7, 64, 8, Blocks.OAK_FENCE);
        set(9, 64, 8, Blocks.OAK_PLANKS);
        set(9, 65, 8, Blocks.CRAFTING_TABLE);
        set(10, 62, 4, Blocks.DEEPSLATE_IRON_ORE);
        set(14, 55, 8, Blocks.COAL_ORE);
        var q = pal(EntityInit.CATTIVA, 14, 8, "", 100, false);
        put(q, 0, Items.IRON_PICKAXE, 1);
        // Only the miner's finish is awaited, which also gives the chopper up to 1300 ticks; by
        // then planks and crafting table are in slots 9 and 10, the fence stays, coal ore straight
        // below the miner is taken as a block, and the deepslate iron ore stays.
        when(() -> at(14, 55, 8) == Blocks.f_50016_, 1300);
        assertTrue(has(p, 9, Blocks.OAK_PLANKS, 1) && has(p, 10, Blocks.CRAFTING_TABLE, 1));
        assertSame(Blocks.OAK_FENCE, at(7, 64, 8));
        assertTrue(has(q, 9, Blocks.COAL_ORE, 1));
        assertSame(Blocks.DEEPSLATE_IRON_ORE, at(10, 62, 4));
    }

    @Test
    void seedsAndPlantability() {
        set(8, 63, 8, Blocks.FARMLAND);
        set(14, 63, 8, Blocks.SOUL_SAND);
        var p = pal(EntityInit.CHIKIPI, 8, 8, "", 100, false);
        var q = pal(EntityInit.CHIKIPI, 14, 8, "", 100, false);
        var r = pal(EntityInit.CHIKIPI, 20, 8, "", 100, false);
        for (Pal c : List.of(p, q, r)) {
            put(c, 0, Items.IRON_HOE, 1);
            put(c, 9, Items.f_42398_, 1);
            put(c, 10, Items.f_42588_, 2);
            put(c, 11, Items.f_42404_, 2);
        }
        // 210 ticks covers one 200-tick interval: p on farmland plants wheat with a slot-11 item,
        // q on soul sand plants f_50200_ with a slot-10 item, r over unprepared ground plants
        // nothing and its hoe stays unworn, and no Pal uses its slot-9 item.
        host.tick(210);
        assertSame(Blocks.WHEAT, at(8, 64, 8));
        assertTrue(has(p, 10, Items.f_42588_, 2) && has(p, 11, Items.f_42404_, 1));
        assertSame(Blocks.f_50200_, at(14, 64, 8));
        assertTrue(has(q, 10, Items.f_42588_, 1) && has(q, 11, Items.f_42404_, 2));
        assertSame(Blocks.f_50016_, at(20, 64, 8));
        assertTrue(has(r, 11, Items.f_42404_, 2) && slot(r, 0).getDamageValue() == 0);
    }

    @Test
    void storesMergeIntoSlots9To35() {
        var p = pal(EntityInit.TANZEE, 8, 8, "", 100, false);
        put(p, 0, Items.IRON_AXE, 1);
        // Slot 9 has room for one more log and slot 10 holds another item, so of three chopped
        // logs one tops slot 9 to 64 and two go on to slot 11.
        put(p, 9, Items.OAK_LOG, 63);
        put(p, 10, Items.f_42398_, 1);
        for (int y = 64; y < 67; y++) set(9, y, 8, Blocks.OAK_LOG);
        var q = pal(EntityInit.CATTIVA, 14, 8, "", 100, true);
        put(q, 0, Items.OAK_PLANKS, 4);
        put(q, 9, Items.OAK_LOG, 1);
        // One log becomes 4 planks: two fill slot 12 from 62 to 64, and the other two are dropped
        // as item entities while slot 13 stays empty.
        put(q, 12, Items.OAK_PLANKS, 62);
        when(() -> slot(q, 9).m_41619_(), 1300);
        assertTrue(has(p, 9, Items.OAK_LOG, 64) && has(p, 10, Items.f_42398_, 1) && has(p, 11, Items.OAK_LOG, 2));
        assertTrue(has(q, 12, Items.OAK_PLANKS, 64) && slot(q, 13).m_41619_());
        assertEquals(2, loose(Items.OAK_PLANKS));
    }

    @Test
    void workTimerFollowsHungerAndSkills() {
        Pal[] c = new Pal[5];
        String[] skill = {" artisan", "", " slacker artisan", "", ""};
        for (int i = 0; i < 5; i++) {
            set(4 + 4 * i, 63, 8, Blocks.FARMLAND);
            // Pals 3 and 4 start with hunger 0, and only Pal 3 gets bread in slot 1.
            c[i] = pal(EntityInit.CHIKIPI, 4 + 4 * i, 8, skill[i], i < 3 ? 100 : 0, false);
            put(c[i], 0, Items.IRON_HOE, 1);
            put(c[i], 9, Items.f_42404_, 1);
        }
        put(c[3], 1, Items.BREAD, 1);
        int t = 0;
        // Checked in expected finishing order with t cumulative, so each goal is the total from
        // the start: artisan 50, plain 100, hungry with bread 100, slacker artisan 150, hungry
        // without food 200, i.e. about 100, 200, 200, 300 and 400 ticks.
        for (int i : new int[]{0, 1, 3, 2, 4}) {
            int x = 4 + 4 * i;
            t += when(() -> at(x, 64, 8) == Blocks.WHEAT, 500);
            near(new int[]{50, 100, 150, 100, 200}[i], t);
        }
        // Pal 3 has eaten the bread, leaving hunger near 25 (within 8) and slot 1 empty.
        assertEquals(25, c[3].getHunger(), 8);
        assertTrue(slot(c[3], 1).m_41619_());
    }

    @Test
    void workKeepsItsIntervalAcrossRestarts() {
        set(-26, 63, 8, Blocks.FARMLAND);
        set(-20, 63, 8, Blocks.FARMLAND);
        host.level.m_7731_(new BlockPos(-20, 64, 8), ((CropBlock) Blocks.WHEAT).m_52289_(7), 3);
        set(-11, 63, 8, Blocks.WATER);
        set(10, 49, 8, Blocks.DIAMOND_ORE);
        set(10, 50, 8, Blocks.DIAMOND_ORE);
        String a = " artisan";
        var farm = pal(EntityInit.CHIKIPI, -28, 8, a, 100, false);
        var crop = pal(EntityInit.PETALLIA, -22, 8, a, 100, false);
        pal(EntityInit.FOXPARKS, -16, 8, a, 100, false);
        pal(EntityInit.SWEE, -10, 8, a, 100, true);
        var chop = pal(EntityInit.TANZEE, -4, 8, a, 100, false);
        var craft = pal(EntityInit.CATTIVA, 2, 8, a, 100, true);
        var mine = pal(EntityInit.CATTIVA, 8, 8, a, 100, false);
        var med = pal(EntityInit.PETALLIA, 14, 8, a, 100, false);
        var milk = pal(EntityInit.MOZZARINA, 20, 8, a, 100, true);
        var dig = pal(EntityInit.VIXY, 26, 8, a, 100, true);
        set(-15, 64, 8, Blocks.FURNACE);
        set(-3, 64, 8, Blocks.OAK_LOG);
        put(farm, 0, Items.IRON_HOE, 1);
        put(farm, 9, Items.f_42404_, 1);
        put(crop, 0, Items.IRON_HOE, 1);
        // A stack of 63 leaves room for just one more in slot 9, so the harvest product and,
        // likewise, the miner's ore are expected in slot 10.
        put(crop, 9, Blocks.DIRT, 63);
        put(chop, 0, Items.IRON_AXE, 1);
        put(craft, 0, Items.f_42398_, 1);
        put(craft, 10, Items.OAK_PLANKS, 1);
        put(craft, 19, Items.OAK_PLANKS, 1);
        put(mine, 0, Items.IRON_PICKAXE, 1);
        put(mine, 9, Blocks.COBBLESTONE, 63);
        put(med, 0, Items.f_42736_, 1);
        // 3 more beside the harvester and the miner: 1 fits their 63, 2 stay
        for (Pal p : List.of(crop, mine)) host.level.m_7967_(new ItemEntity(host.level, p.m_20185_(), 64, p.m_20189_(), new ItemStack(p == mine ? Blocks.COBBLESTONE : Blocks.DIRT, 3)));
        // three nights stop every goal and each morning starts it again; artisans work at half the interval
        for (int i = 0; i < 6; i++) { host.level.setDayTime((i + 1) % 2 * 14000); host.tick(4); }
        var f = (AbstractFurnaceBlockEntity) host.level.m_7702_(new BlockPos(-15, 64, 8));
        // Index order: 0 planting, 1 harvest, 2 furnace, 3 freezing, 4 chopping, 5 crafting, 6 and
        // 7 first and second mined ore, 8 and 9 first and second medicine copy, 10 milk, 11
        // treasure.
        BooleanSupplier[] done = {() -> at(-26, 64, 8) == Blocks.WHEAT, () -> !slot(crop, 10).m_41619_(), () -> !f.m_8020_(1).m_41619_(),
                () -> at(-11, 63, 8) == Blocks.ICE, () -> at(-3, 64, 8) == Blocks.f_50016_, () -> !slot(craft, 12).m_41619_(), () -> !slot(mine, 10).m_41619_(),
                () -> has(mine, 10, Blocks.DIAMOND_ORE, 2), () -> !slot(med, 9).m_41619_(), () -> !slot(med, 10).m_41619_(), () -> !slot(milk, 9).m_41619_(), () -> !slot(dig, 9).m_41619_()};
        int[] t = new int[done.length];
        // Records each condition's first tick; k starts at 1, so 0 marks not yet done.
        for (int k = 1; k <= 5900; k++) { host.tick(); for (int i = 0; i < t.length; i++) if (t[i] == 0 && done[i].getAsBoolean()) t[i] = k; }
        // Artisan goals are half the plain ones tested above: about 100 ticks for planting,
        // furnace and chopping, 140 for harvest, 160 for freezing and 600 for crafting.
        for (int i = 0; i < 6; i++) near(new int[]{50, 70, 50, 80, 50, 300}[i], t[i]);
        // mining waits 100 + r + 200 counted ticks, brewing r + 300, and the second product as long again
        assertTrue(t[6] >= 600 && t[6] <= 800 && t[8] >= 600 && t[8] <= 800 && Math.abs(t[7] - 2 * t[6]) <= 4 && Math.abs(t[9] - 2 * t[8]) <= 4);
        // Milk and treasure must now fall within 3 ticks of a 600-tick boundary, half the 1200 of
        // the plain tests.
        assertTrue((t[10] + 3) % 600 < 6 && (t[11] + 3) % 600 < 6);
        assertTrue(has(mine, 11, Blocks.COBBLESTONE, 2) && loose(Blocks.DIRT) == 2);
    }
}
