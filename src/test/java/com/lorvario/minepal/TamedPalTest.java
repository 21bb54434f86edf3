/*
 * Checks tamed and wild Pal mechanics in a fresh world per test: the inventory menu and screen,
 * medicines, petting, feeding, damage in and out with armour and skills, riding, leads, death
 * drops, name plates, levels and skill factors. boot() runs before each test with entity
 * randomness seeded at 7. pal() loads each Pal from a tag built from key/value arguments, so tests
 * can set Level, Hunger, San, PassiveSkill or Tamed directly. put(), use(), loss(), took() and
 * dealt() wrap the common steps: filling a slot, using an item on a Pal and measuring health lost.
 */
package com.lorvario.minepal;

import static com.lorvario.minepal.init.EffectInit.*;
import static com.lorvario.minepal.init.EntityInit.*;
import static com.lorvario.minepal.init.ItemInit.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lorvario.minepal.container.*;
import com.lorvario.minepal.entity.*;
import java.util.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.GameHost;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.*;

class TamedPalTest {
	static final InteractionHand M = InteractionHand.MAIN_HAND;
	GameHost h;

	@BeforeEach void boot() { Entity.seedRandoms(7); h = GameHost.boot(); }

	// A Pal loaded from a saved tag, as a ball releases it: no skills unless given, "Tamed" also makes the player its owner.
	<T extends Pal> T pal(RegistryObject<EntityType<T>> type, double x, Object... kv) {
		T p = type.get().m_20615_(h.level);
		// Speed is reset to the type's default before loading, so skills rolled when the entity
		// was created don't carry into the loaded Pal.
		p.m_21051_(Attributes.f_22279_).m_22100_(DefaultAttributes.getSupplier(type.get()).getBaseValue(Attributes.f_22279_));
		CompoundTag t = new CompoundTag();
		t.m_128359_("PassiveSkill", "");
		for (int i = 0; i < kv.length; i += 2) {
			String k = (String) kv[i];
			// Values are written by Java type: Integer as an int tag, Float as a float tag,
			// anything else cast to String. Arguments must alternate key and value; an odd count
			// or a value of another type throws.
			if (kv[i + 1] instanceof Integer n) t.m_128405_(k, n);
			else if (kv[i + 1] instanceof Float f) t.m_128350_(k, f);
			else t.m_128359_(k, (String) kv[i + 1]);
		}
		// Owner is set whenever a Tamed key was given, whatever its value.
		if (t.m_128441_("Tamed")) t.m_128362_("Owner", h.player.m_20148_());
		p.m_20258_(t);
		p.m_7678_(x, 64, 0.5, 0, 0);
		h.level.m_7967_(p);
		return p;
	}

	/**
	 * Returns the stack now held in the slot, so tests can watch its count change later.
	 */
	static ItemStack put(Pal p, int slot, Item item, int n) { p.getInventory().m_6836_(slot, new ItemStack(item, n)); return p.getInventory().m_8020_(slot); }

	/**
	 * Slots 5 and 6 take helmet and chestplate.
	 */
	static void arm(Pal p) { put(p, 5, Items.DIAMOND_HELMET, 1); put(p, 6, Items.DIAMOND_CHESTPLATE, 1); }

	void use(Pal p, Item item, int n) { h.hold(M, new ItemStack(item, n)); h.interact(p, M); }

	/**
	 * Counts played sounds whose location path matches, e.g. player.touch.
	 */
	long heard(String path) { return h.level.sounds.stream().filter(s -> s.sound().getLocation().getPath().equals(path)).count(); }

	List<ItemStack> drops() { return h.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList(); }

	static void eq(double e, double a) { assertEquals(e, a, 0.01); }

	/**
	 * Health before minus health after act; positive when the Pal was hurt.
	 */
	float loss(Pal p, Runnable act) { float h0 = p.m_21223_(); act.run(); return h0 - p.m_21223_(); }

	@Test
	void sneakUseOpensTheInventoryMenuAndScreen() {
		Chikipi p = pal(CHIKIPI, 2.5, "Tamed", 1);
		h.tick();
		h.sneak(true);
		h.interact(p, M);
		PalContainer m = assertInstanceOf(PalContainer.class, h.player.f_36096_);
		PalScreen s = assertInstanceOf(PalScreen.class, h.screen());
		assertEquals(m.containerId, s.m_6262_().containerId);
		assertEquals(72, s.m_6262_().f_38839_.size());
		assertTrue(h.minecraft.renderScreen(0, 0, 0).texts().stream().anyMatch(t -> t.text().equals("Pal")));
		ItemStack sword = new ItemStack(Items.IRON_SWORD), helm = new ItemStack(Items.IRON_HELMET);
		var s1 = m.m_38853_(1); var s5 = m.m_38853_(5);
		// Slot 0 takes a sword, slot 1 food but not swords, slot 5 a helmet, slot 8 not. The food
		// slot holds up to 64 and the armour slot 1.
		assertTrue(m.m_38853_(0).m_5857_(sword) && s1.m_5857_(new ItemStack(Items.APPLE)) && !s1.m_5857_(sword));
		assertTrue(s5.m_5857_(helm) && !m.m_38853_(8).m_5857_(helm));
		assertEquals(64, s1.m_6641_());
		assertEquals(1, s5.m_6641_());
		EnchantmentHelper.enchant(helm, new ResourceLocation("binding_curse"), 1);
		s5.m_5852_(helm);
		assertEquals(1, heard("item.armor.equip_generic"));
		// A helmet with binding curse plays the equip sound once placed and can't be taken out
		// until the player is in creative.
		assertFalse(s5.m_8010_(h.player));
		h.player.setCreative(true);
		assertTrue(s5.m_8010_(h.player));
		var inv = h.player.m_150109_().items;
		inv.set(9, new ItemStack(Items.BREAD, 5));
		inv.set(10, sword);
		// Menu indices 36 and 37 are player slots 9 and 10: the bread goes to Pal slot 0 and the
		// sword to Pal slot 9.
		m.quickMove(h.player, 36);
		m.quickMove(h.player, 37);
		assertEquals(5, p.getInventory().m_8020_(0).m_41613_());
		assertSame(Items.IRON_SWORD, p.getInventory().m_8020_(9).m_41720_());
		for (int i = 9; i < 18; i++) inv.set(i, new ItemStack(Items.DIAMOND));
		// With player slots 9 to 17 full of diamonds, the sword moved back from menu index 9 lands
		// in player slot 18.
		m.quickMove(h.player, 9);
		assertSame(Items.IRON_SWORD, inv.get(18).m_41720_());
		// Moving the Pal 18 blocks away closes the menu within one tick and returns the player to
		// its own inventory menu.
		p.m_6034_(20.5, 64, 0.5);
		h.tick();
		assertSame(h.player.f_36095_, h.player.f_36096_);
	}

	@Test
	void eachMedicineCuresItsTwoEffects() {
		Chikipi p = pal(CHIKIPI, 2.5);
		MobEffect[] all = {COLD.get(), SPRAIN.get(), ULCER.get(), FRACTURE.get(), DEPRESSED.get(), WEAKENED.get()};
		Item[] med = {LOWMED.get(), MIDMED.get(), HIGHMED.get()};
		for (int k = 0; k < 3; k++) {
			for (MobEffect e : all) p.m_7292_(new MobEffectInstance(e, 600));
			use(p, med[k], 2);
			assertEquals(1, h.player.m_21205_().m_41613_());
			// Each round gives all six effects for 600 ticks and uses one of two medicines. Only
			// effects with i / 2 == k are cleared, e.g. midmed (k = 1) clears ulcer and fracture
			// (i = 2, 3).
			for (int i = 0; i < 6; i++) assertEquals(i / 2 != k, p.m_21023_(all[i]));
		}
		assertEquals("Hold Shift for details", h.tooltip(new ItemStack(MIDMED.get())).get(1));
		Screen.setShiftDown(true);
		assertEquals("Cures a Pal of depression and weakness.", h.tooltip(new ItemStack(HIGHMED.get())).get(1));
		Screen.setShiftDown(false);
	}

	@Test
	void pettingRaisesSanAtThirtyTicksAndHurtsBasePals() {
		Chikipi p = pal(CHIKIPI, 2.5);
		Chillet c = pal(CHILLET, 5.5);
		use(p, TOUCH.get(), 1);
		// Touching the chikipi gives it fracture and cold, while the touched chillet gets no
		// fracture.
		assertTrue(p.m_21023_(FRACTURE.get()) && p.m_21023_(COLD.get()));
		assertEquals(1, heard("player.touch"));
		h.interact(c, M);
		assertFalse(c.m_21023_(FRACTURE.get()));
		h.tick(29);
		assertEquals(100, p.getSan());
		h.interact(p, M);
		// Touching the chikipi again before its 30 ticks are up plays no second player.touch.
		assertEquals(1, heard("player.touch"));
		h.tick(1);
		// At tick 30 the chikipi's San rises to between 100 and 103 and its touch sound plays. The
		// chillet, touched on the same tick, only rises at tick 50. The touch item is not used up.
		assertTrue(p.getSan() > 100 && p.getSan() < 103);
		assertEquals(1, heard("entity.chikipi.touch"));
		h.tick(19);
		assertEquals(100, c.getSan());
		h.tick(1);
		assertTrue(c.getSan() > 100 && heard("entity.chillet.touch") == 1);
		assertEquals(1, h.player.m_21205_().m_41613_());
	}

	@Test
	void enchantedGoldenAppleLevelsUpAndHeals() {
		Chikipi p = pal(CHIKIPI, 2.5, "Level", 0);
		Chillet c = pal(CHILLET, 5.5, "Level", 0);
		h.hurt(p, 20);
		// Hurting for 20 leaves a level-0 chikipi at 6.
		eq(6, p.m_21223_());
		use(p, Items.ENCHANTED_GOLDEN_APPLE, 1);
		assertTrue(h.player.m_21205_().m_41619_());
		// One apple is used and chikipi experience jumps to between 10000 and 10600. Max health is
		// 34 below 10520 experience and 35 from there, and health fills to it. The chillet gets
		// 100000 or more and 107 max health.
		assertTrue(p.getExp() >= 10000 && p.getExp() < 10600);
		assertEquals(p.getExp() < 10520 ? 34 : 35, p.m_21233_());
		assertEquals(p.m_21233_(), p.m_21223_());
		use(c, Items.ENCHANTED_GOLDEN_APPLE, 1);
		assertTrue(c.getExp() >= 100000 && c.getExp() < 100600);
		assertEquals(107, c.m_21233_());
	}

	@Test
	void palFeedsItselfFromItsFoodSlots() {
		Mozzarina a = pal(MOZZARINA, 2.5, "Tamed", 1, "Hunger", -90f);
		Mozzarina b = pal(MOZZARINA, 4.5, "Tamed", 1, "Hunger", -10f);
		Chikipi c = pal(CHIKIPI, 6.5, "Level", 0);
		ItemStack jam = put(a, 1, JAMBREAD.get(), 2), med = put(b, 1, MIDMED.get(), 1), bread = put(c, 2, Items.BREAD, 2);
		use(b, TOUCH.get(), 1);
		h.hurt(c, 20);
		h.tick();
		// In one tick the tamed Pal at hunger -90 eats one jam bread: hunger -60, San 106, and
		// ulcer.
		assertEquals(-60, a.getHunger());
		assertEquals(106, a.getSan());
		assertTrue(a.m_21023_(ULCER.get()) && jam.m_41613_() == 1);
		assertEquals(5, b.getHunger());
		// The one at hunger -10 uses its medicine, reaching hunger 5; this clears the fracture
		// from the touch but not the cold.
		assertTrue(med.m_41619_() && b.m_21023_(COLD.get()) && !b.m_21023_(FRACTURE.get()));
		eq(16, c.m_21223_());
		assertEquals(100, c.getHunger());
		h.tick(600);
		// The hurt untamed chikipi at hunger 100 has eaten one bread within 601 ticks and the
		// second exactly one tick later, when its health reaches 25.
		assertEquals(1, bread.m_41613_());
		h.tick(1);
		assertEquals(0, bread.m_41613_());
		assertEquals(25, c.m_21223_());
	}

	@Test
	void armedPalHitsHarderAndArmouredPalTakesLess() {
		Depresso d = pal(DEPRESSO, 3.5, "Tamed", 1, "Level", 1000, "PassiveSkill", "brave");
		Chikipi c = pal(CHIKIPI, 5.5, "Level", 0, "NoAI", 1);
		put(d, 0, Items.IRON_SWORD, 1);
		arm(c);
		h.tick();
		h.player.attack(c);
		// The player's hit leaves the armoured NoAI chikipi at 24.9. The brave, level-1000
		// depresso with an iron sword then takes it to 7.74, a 17.16 hit through diamond helmet
		// and chestplate.
		eq(24.9, c.m_21223_());
		for (int i = 0; i < 200 && c.m_21223_() > 24.8; i++) h.tick();
		eq(7.74, c.m_21223_());
	}

	float took(String sk, boolean arm, float d, Pal by) {
		Chikipi c = pal(CHIKIPI, 2.5, "Level", 0, "PassiveSkill", sk);
		if (arm) arm(c);
		// A player damage source when by is null, otherwise a source built from by.
		return loss(c, () -> c.m_6469_(by == null ? DamageSource.m_19344_(h.player) : DamageSource.m_19370_(by), d));
	}

	@Test
	void incomingDamageFollowsArmourLevelAndSkills() {
		// Armoured level-0 chikipi: 5 becomes 2.5, 8 becomes 4.8, 12 becomes 9.6 and 20 becomes
		// 15. The skill rows use a bare chikipi, and the last two use a foxparks as attacker.
		eq(2.5, took("", true, 5, null));
		eq(4.8, took("", true, 8, null));
		eq(9.6, took("", true, 12, null));
		eq(15, took("", true, 20, null));
		eq(19.95, took("aggressive burlybody", false, 20, null));
		eq(18, took("brittle", false, 10, null));
		eq(8.1, took("legend sadist", false, 10, null));
		eq(6.48, took("masochist botanicalbarrier", false, 10, null));
		Foxparks fox = pal(FOXPARKS, 9.5);
		eq(8.1, took("suntanlover", false, 10, fox));
		eq(9, took("waterproof", false, 10, fox));
	}

	<A extends Pal, B extends Pal> float dealt(RegistryObject<EntityType<A>> a, String sk, RegistryObject<EntityType<B>> b) {
		A p = pal(a, 2.5, "Level", 0, "PassiveSkill", sk);
		put(p, 0, Items.DIAMOND_SWORD, 1);
		B t = pal(b, 3.5, "Level", 0);
		// Applies p's m_7327_ to t once with a diamond sword in p's slot 0 and returns t's health
		// loss.
		return loss(t, () -> p.m_7327_(t));
	}

	@Test
	void outgoingHitsAddSwordExperienceSkillsAndElements() {
		// A no-skill chikipi does 11 to a chikipi; skills scale that, e.g. pacifist 9.5 and legend
		// 14. Foxparks does 13 to a chikipi but 18 to a lifmunk, which has the grass attribute.
		eq(11, dealt(CHIKIPI, "", CHIKIPI));
		eq(9.5, dealt(CHIKIPI, "pacifist", CHIKIPI));
		eq(11.6, dealt(CHIKIPI, "brave", CHIKIPI));
		eq(12.92, dealt(CHIKIPI, "aggressive lucky", CHIKIPI));
		eq(14, dealt(CHIKIPI, "legend", CHIKIPI));
		eq(11.6, dealt(CHIKIPI, "zenmind", CHIKIPI));
		eq(12.2, dealt(CHIKIPI, "celestialemperor", CHIKIPI));
		eq(11, dealt(CHIKIPI, "iceemperor", CHIKIPI));
		eq(13, dealt(FOXPARKS, "", CHIKIPI));
		eq(18, dealt(FOXPARKS, "", LIFMUNK));
	}

	@Test
	void ridersMountSteerAndJumpChilletEikthyrdeerAndRayhound() {
		RidePal[] rs = {pal(CHILLET, 3.5, "Tamed", 1), pal(EIKTHYRDEER, 9.5, "Tamed", 1), pal(RAYHOUND, 15.5, "Tamed", 1)};
		for (RidePal r : rs) {
			// For each mount, 61 ticks pass, then a sneak-use opens the inventory menu. A plain
			// use holding lowmed mounts the player without using up the item.
			h.tick(61);
			h.sneak(true);
			h.interact(r, M);
			h.sneak(false);
			assertInstanceOf(PalContainer.class, h.player.f_36096_);
			use(r, LOWMED.get(), 1);
			assertSame(r, h.player.m_20202_());
			assertEquals(1, h.player.m_21205_().m_41613_());
			float y0 = r.m_146908_();
			assertEquals(y0, h.player.m_146908_());
			var p0 = r.m_20182_();
			for (int i = 0; i < 3; i++) ride(y0 + 90, 1, false);
			// After three ticks of forward input with the player yawed 90 away, the mount turns 12
			// degrees if it is a chillet and 24 otherwise. Its pitch is 20.4 and its speed is 1.2
			// times its movement attribute.
			eq(y0 + (r instanceof Chillet ? 12 : 24), r.m_146908_());
			eq(20.4f, r.m_146909_());
			eq(r.m_21133_(Attributes.f_22279_) * 1.2, r.getSpeed());
			assertTrue(r.m_20182_().distanceTo(p0) > 0.1);
			// The rider sits at the mount's value for 0.35 minus 0.35.
			eq(r.m_20227_(0.35) - 0.35, h.player.m_20186_());
			ride(y0, 0, true);
			// One jump tick lifts the mount above y 64.2; a tick of sneaking dismounts the player.
			assertTrue(r.m_20186_() > 64.2);
			h.sneak(true);
			h.tick();
			h.sneak(false);
			assertNull(h.player.m_20202_());
		}
		// At day time 14000 the chillet, once mounted, moves no horizontal distance under five
		// ticks of forward input.
		h.level.setDayTime(14000);
		h.tick(61);
		h.interact(rs[0], M);
		var p0 = rs[0].m_20182_();
		for (int i = 0; i < 5; i++) ride(0, 1, false);
		eq(0, rs[0].m_20182_().m_82546_(p0).horizontalDistance());
	}

	@Test
	void sneakUseOnTheClientNeitherTurnsThePlayerNorPasses() {
		var c = new net.minecraft.world.entity.player.Player(h.minecraft.f_91073_, "Client");
		c.m_20260_(true);
		for (RidePal r : new RidePal[]{pal(CHILLET, 3.5, "Tamed", 1), pal(RAYHOUND, 9.5, "Tamed", 1)}) {
			r.m_146922_(90);
			// A sneaking client player using a mount that faces yaw 90 gets a result other than
			// PASS and keeps its own yaw at 0.
			assertNotEquals(InteractionResult.PASS, c.m_36157_(r, M));
			assertEquals(0, c.m_146908_());
		}
	}

	/**
	 * Writes yaw, head yaw, pitch 30, forward input and jump flag to the player, ticks once, then
	 * clears the jump flag so a jump lasts one tick.
	 */
	void ride(float yaw, float fwd, boolean jump) {
		h.player.m_146922_(yaw);
		h.player.f_20885_ = yaw;
		h.player.m_146926_(30);
		h.player.f_20902_ = fwd;
		h.player.f_20899_ = jump;
		h.tick();
		h.player.f_20899_ = false;
	}

	@Test
	void leadPullsThePalAndBreaksBeyondTenBlocks() {
		Chikipi p = pal(CHIKIPI, 5.5);
		use(p, Items.LEAD, 1);
		// Using the lead leashes the Pal to the player and uses up the lead.
		assertSame(h.player, p.m_21524_());
		assertTrue(h.player.m_21205_().m_41619_());
		h.tick();
		assertEquals(2.5, p.m_21573_().getTarget().f_82479_, 0.1);
		h.player.m_6034_(-3, 64, 0.5);
		h.tick();
		// With the player at x -3, the Pal's x velocity falls below -0.4 the next tick. At x -20
		// the leash breaks and a lead item drops.
		assertTrue(p.m_20184_().f_82479_ < -0.4);
		h.tick(5);
		assertSame(h.player, p.m_21524_());
		h.player.m_6034_(-20, 64, 0.5);
		h.tick();
		assertNull(p.m_21524_());
		assertSame(Items.LEAD, drops().get(0).m_41720_());
	}

	@Test
	void deadPalDropsItsWholeInventoryOnce() {
		Chikipi p = pal(CHIKIPI, 2.5), q = pal(CHIKIPI, 6.5);
		// Each Pal holds three stacks.
		for (Pal x : new Pal[]{p, q}) { put(x, 0, Items.IRON_SWORD, 1); put(x, 1, Items.BREAD, 3); put(x, 20, Items.DIAMOND, 2); }
		h.hurt(p, 1000);
		// The dead Pal drops its three stacks at once and its inventory is left empty; a later
		// tick adds no copies.
		assertEquals(3, drops().size());
		assertTrue(p.getInventory().m_7983_());
		h.tick();
		assertEquals(3, drops().size());
		h.level.m_46469_().set(GameRules.RULE_DOMOBLOOT, false);
		// With mob loot off, the second Pal's three stacks still drop, showing up within two
		// ticks.
		h.hurt(q, 1000);
		assertEquals(3, drops().size());
		h.tick(2);
		assertEquals(6, drops().size());
	}

	@Test
	void namePlateShowsNightOrHungerAndKeepsNamesByDay() {
		Chikipi fed = pal(CHIKIPI, 2.5, "CustomName", "Bob"), hungry = pal(CHIKIPI, 4.5, "Hunger", 0f);
		h.tick();
		// By day a custom name stays but is not shown. A hungry Pal's name is Hungry in red and is
		// drawn.
		assertEquals("Bob", fed.getCustomName().getString());
		assertFalse(fed.isCustomNameVisible());
		assertEquals("Hungry", hungry.getCustomName().getString());
		assertEquals(net.minecraft.ChatFormatting.RED.getColor(), hungry.getCustomName().getStyle().getColor());
		assertTrue(h.drawFrame().buffers().texts().stream().anyMatch(t -> t.text().equals("Hungry")));
		h.level.setDayTime(13000);
		h.tick();
		// At day time 13000 both names become Cold and are shown.
		assertEquals("Cold", fed.getCustomName().getString());
		assertTrue(fed.isCustomNameVisible() && hungry.getCustomName().getString().equals("Cold"));
		assertTrue(h.drawFrame().buffers().texts().stream().anyMatch(t -> t.text().equals("Cold")));
	}

	@Test
	void workEarnsExperienceAndLevels() {
		Mozzarina m = pal(MOZZARINA, 2.5, "Tamed", 1, "Level", 248);
		// Ticks up to 6000 until the mozzarina's slot 9 holds an item. The work takes it from 248
		// to between 250 and 253 experience, which is level 3 with max health 26.
		for (int i = 0; i < 6000 && m.getInventory().m_8020_(9).m_41619_(); i++) h.tick();
		assertSame(Items.f_42455_, m.getInventory().m_8020_(9).m_41720_());
		assertTrue(m.getExp() >= 250 && m.getExp() <= 253);
		assertEquals(3, Pal.calculateCurrentLevel(m.getExp(), m.getLevelExp()));
		assertEquals(26, m.m_21233_());
	}

	@Test
	void levelTableCountsPerLevelCosts() {
		int[] t = pal(CHIKIPI, 2.5).getLevelExp();
		// Pairs of experience and level: 100 reaches level 2, 208 level 3 and 55842 level 50,
		// which is also the cap, since 1000000 is still 50.
		int[][] c = {{0, 1}, {99, 1}, {100, 2}, {207, 2}, {208, 3}, {250, 3}, {55841, 49}, {55842, 50}, {1000000, 50}};
		for (int[] x : c) assertEquals(x[1], Pal.calculateCurrentLevel(x[0], t));
	}

	@Test
	void palsAreBornWithUpToThreeKnownSkillsThatSetTheirSpeed() {
		int with = 0;
		for (int i = 0; i < 400; i++) {
			Chikipi p = CHIKIPI.get().m_20615_(h.level);
			String s = p.getPSkill();
			List<String> got = Arrays.stream(s.split(" ")).filter(x -> !x.isEmpty()).toList();
			// Each of 400 fresh chikipis has at most three distinct skills, all from Pal.pskill.
			assertTrue(got.size() <= 3 && List.of(Pal.pskill).containsAll(got) && new HashSet<>(got).size() == got.size());
			if (!got.isEmpty()) with++;
			// Base speed is 0.26 times the factor of the fastest speed skill present; legend is
			// checked first.
			double f = s.contains("legend") ? 2 : s.contains("swift") ? 1.6 : s.contains("runner") ? 1.4 : s.contains("nimble") ? 1.2 : 1;
			eq(0.26f * f, p.m_21051_(Attributes.f_22279_).m_22115_());
		}
		// Between 201 and 309 of the 400 have any skill.
		assertTrue(with > 200 && with < 310, "" + with);
	}

	/**
	 * Reseeding with 2 on every call gives each Pal made here the same random draws, so skill rows
	 * differ only by their skills.
	 */
	Chikipi sk(String s) { Entity.seedRandoms(2); return pal(CHIKIPI, 2.5, "PassiveSkill", s); }

	/**
	 * Measures 100 minus hunger after eatFood(2, 10); the skill rows compare against the no-skill
	 * value, e.g. glutton gives 1.3 times as much.
	 */
	float fed(String s) { Chikipi p = sk(s); p.eatFood(2, 10); return 100 - p.getHunger(); }

	float sane(String s) { Chikipi p = sk(s); p.dropSan(10); return 100 - p.getSan(); }

	@Test
	void skillFactorsScaleWorkFoodAndSan() {
		// Work factor is 0.4 for artisan with serious and 6 for slacker with clumsy; artisan with
		// depressed gives 10.
		eq(0.4f, sk("artisan serious").getWorkAmp());
		eq(6f, sk("slacker clumsy").getWorkAmp());
		Chikipi d = sk("artisan");
		d.m_7292_(new MobEffectInstance(DEPRESSED.get(), 100));
		assertEquals(10f, d.getWorkAmp());
		float food = fed(""), san = sane("");
		assertTrue(food > 0 && san > 0);
		eq(1.3f * food, fed("glutton"));
		eq(1.6f * food, fed("bottomlessstomach glutton"));
		eq(0.9f * food, fed("glutton daintyeater"));
		eq(0.85f * food, fed("dietlover"));
		eq(1.4f * san, sane("destructive"));
		eq(0.85f * san, sane("workaholic"));
		eq(1.08f * san, sane("positivethinker unstable"));
	}

	@Test
	void lowSanAndHungerBringTheirEffects() {
		Chikipi c = pal(CHIKIPI, 2.5, "San", -60f, "Hunger", -30f);
		Depresso d = pal(DEPRESSO, 4.5, "San", -60f, "Hunger", -30f);
		for (int i = 0; i < 1500 && !c.m_21023_(MobEffects.f_19613_); i++) h.tick();
		// Both Pals start at San -60 and Hunger -30. Ticks run until the chikipi has the first
		// checked vanilla effect, at most 1500; it must then also have the second one, weakened
		// and depressed. The depresso must have the first effect and weakened but not depressed.
		assertTrue(c.m_21023_(MobEffects.f_19597_) && c.m_21023_(WEAKENED.get()) && c.m_21023_(DEPRESSED.get()));
		assertTrue(d.m_21023_(MobEffects.f_19613_) && d.m_21023_(WEAKENED.get()) && !d.m_21023_(DEPRESSED.get()));
	}
}
