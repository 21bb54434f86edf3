/*
 * Drives a booted GameHost through frames and checks what the game draws: model size per species
 * and block entity, the animation picked for each state, held-item and helmet layers, the thrown
 * palball, the capture ring, GUI screens, name plates and tooltips. Most tests spawn a Pal with
 * pal(), draw a frame and inspect the captured buffers. drawn() filters vertices by texture and
 * box() reduces them to an axis-aligned bound. scale() compares that bound against a second,
 * untransformed render of the same model. Each test instance boots its own host, with entity
 * randomness seeded first.
 */
package com.lorvario.minepal;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.lorvario.minepal.block.blockentity.TerminalBlockEntity;
import com.lorvario.minepal.entity.*;
import com.lorvario.minepal.entity.layer.CaptureAnimationRenderer;
import com.lorvario.minepal.init.EntityInit;
import com.lorvario.minepal.util.NBTHelper;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.GameHost;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

class RenderTest {
  /**
   * Read two entries at a time as species name and expected model factor. A slash-separated factor
   * gives x/y/z separately, e.g. eikthyrdeer 1.5/1.2/2; a single value is reused for every axis by
   * scale().
   */
  static final String[] W = ("chikipi .8 youyou 1.5 cattiva .8 eikthyrdeer 1.5/1.2/2 foxparks .8 vixy .8 tanzee .8 jolthog .8 swee .8 "
      + "depresso .8 mozzarina 1 rayhound 1.2 pengullet .8 gumoss .8 petallia 1 chillet 1.5/2/2 lifmunk .8").split(" ");
  /**
   * JUnit makes a new instance per test method, so every test gets a freshly booted host.
   */
  final GameHost h = boot();

  static GameHost boot() {
    // Seeding comes before boot so the seed is already set when the host creates its world and
    // entities.
    net.minecraft.world.entity.Entity.seedRandoms(4);
    return GameHost.boot();
  }

  static ResourceLocation rl(String p) { return new ResourceLocation("minepal", p); }

  static ItemStack it(String n) { return new ItemStack(ForgeRegistries.ITEMS.getValue(rl(n))); }

  static float f(String s) { return Float.parseFloat(s); }

  Pal pal(String n) {
    // The registry entry is cast to Pal, so only Pal species ids work here.
    Pal p = (Pal) ForgeRegistries.ENTITY_TYPES.getValue(rl(n)).m_20615_(h.level);
    p.m_7678_(2.5, 64, 2.5, 0, 0);
    p.f_20883_ = 180;
    h.level.m_7967_(p);
    return p;
  }

  static List<BufferBuilder.Vertex> drawn(MultiBufferSource.BufferSource b, String tex) {
    // Matches the render type's texture as a string, such as minepal:textures/entity/chikipi.png,
    // and flattens the matching batches' vertices in batch order; returns an empty list when
    // nothing used that texture.
    return b.batches().stream().filter(x -> x.type().texture().toString().equals(tex)).flatMap(x -> x.vertices().stream()).toList();
  }

  static float[] box(List<BufferBuilder.Vertex> v) {
    // Indices 0-2 hold min x,y,z and 3-5 hold max x,y,z. The ±1e9 start lets the first vertex set
    // every bound; an empty list returns the sentinels unchanged.
    float[] b = {1e9f, 1e9f, 1e9f, -1e9f, -1e9f, -1e9f};
    for (var x : v) {
      float[] c = {x.x(), x.y(), x.z()};
      // For i >= 3, c[i - 3] is the same axis whose minimum sits at i - 3.
      for (int i = 0; i < 6; i++) b[i] = i < 3 ? Math.min(b[i], c[i]) : Math.max(b[i], c[i - 3]);
    }
    return b;
  }

  /**
   * Asserts that, on each axis, the extent drawn in the last frame divided by the model's own
   * extent equals s times the factor from k. k is indexed with i % k.length, so one factor covers
   * all three axes. Example: chillet with s = 1 and k = 1.5,2,2 must be drawn 1.5 times as wide
   * and 2 times as tall and deep as its model.
   */
  void scale(Object r, Object a, float s, String... k) {
    var f = h.minecraft.lastFrame().buffers();
    var g = (IGeoRenderer) r;
    var m = g.getGeoModelProvider();
    var own = new MultiBufferSource.BufferSource();
    // An identity PoseStack renders the model with no entity transform; this gives the divisor for
    // each axis.
    g.render(m.getModel(m.getModelResource((IAnimatable) a)), m.getBonePose(), new PoseStack(), own.m_6299_(RenderType.m_110504_()), 0, 0, 1, 1, 1, 1);
    // Picking frame vertices by the renderer's texture keeps anything else drawn in the frame out
    // of the bound.
    float[] d = box(drawn(f, g.getTextureLocation(a).toString())), o = box(own.allVertices());
    for (int i = 0; i < 3; i++) assertEquals(s * f(k[i % k.length]), (d[i + 3] - d[i]) / (o[i + 3] - o[i]), 1e-3);
  }

  /**
   * Draws a frame first so the controllers are evaluated for the current state, then reads the
   * current animation of the controller named "controller" + c. The tests pass "" for movement and
   * state animations and "1" for attack animations.
   */
  String an(Pal p, String c) {
    h.drawFrame();
    return p.getFactory().getOrCreateAnimationData(p.m_19879_()).getAnimationControllers().get("controller" + c).getCurrentAnimationName();
  }

  @Test
  void everySpeciesDrawnScaledBySize() {
    for (int i = 0; i < W.length; i += 2) {
      Pal p = pal(W[i]);
      // Expected multiplier is 1 for RidePal species and 2 for the rest, on top of the W factor.
      p.setSize(2, true);
      h.drawFrame();
      scale(h.minecraft.m_91290_().getRenderer(p), p, p instanceof RidePal ? 1 : 2, W[i + 1].split("/"));
      p.m_146870_();
    }
  }

  @Test
  void chikipiAnimationFollowsState() {
    Pal p = pal("chikipi");
    h.hold(MAIN_HAND, it("touch"));
    h.interact(p, MAIN_HAND);
    // Using the touch item puts the Pal in its touch animation.
    assertEquals("touch", an(p, ""));
    p.getInventory().m_6836_(0, new ItemStack(Items.IRON_SWORD));
    h.tick();
    h.hurt(p, 1);
    // With a sword in slot 0 and damage taken, 25 ticks pass before the attack animation is
    // expected on controller 1.
    h.tick(25);
    assertEquals("attack", an(p, "1"));
  }

  @Test
  void animationPerStateForEverySpecies() {
    for (int i = 0; i < W.length; i += 2) {
      String n = W[i];
      Pal p = pal(n);
      assertEquals("idle", an(p, ""));
      // Setting the current and previous speed makes the controller see movement, so idle turns to
      // walk.
      p.animationSpeed = p.animationSpeedOld = 1;
      assertEquals("walk", an(p, ""));
      h.player.startRiding(p, true);
      // String.contains on a space-joined list works here because no species name in W is a
      // substring of another.
      assertEquals("eikthyrdeer rayhound".contains(n) ? "run" : "walk", an(p, ""), n);
      h.player.m_8127_();
      p.setIsTouching(50);
      assertEquals("chikipi youyou cattiva chillet".contains(n) ? "touch" : "walk", an(p, ""), n);
      p.setAttackingState(1);
      assertEquals("attack", an(p, "1"));
      p.setAttackingState(2);
      assertEquals("chikipi youyou cattiva eikthyrdeer swee pengullet gumoss petallia chillet".contains(n) ? "special_attack" : "attack", an(p, "1"), n);
      // Day time 18000 is night; after a tick every species except eikthyrdeer and depresso must
      // show sleep.
      h.level.setDayTime(18000);
      h.tick();
      assertEquals("eikthyrdeer depresso".contains(n) ? "walk" : "sleep", an(p, ""), n);
      p.m_146870_();
    }
  }

  @Test
  void layersDrawSlot0AndHelmet() {
    // Rows of five: species, scale s, the axe anchor's x and y as fractions of s, and the helmet's
    // y fraction. For chikipi .8 .4 .25 .5 the axe anchor is expected at (0.32, 0.2, 0) and the
    // helmet at (0, 0.4, 0).
    String[] w = "chikipi .8 .4 .25 .5 tanzee .8 .4 .5 1.3 youyou 1.5 .45 .4 .8 cattiva .8 .25 .65 1 pengullet .8 .4 .25 1.3".split(" ");
    for (int i = 0; i < w.length; i += 5) {
      Pal p = pal(w[i]);
      p.setPos(h.player.m_146892_());
      p.getInventory().m_6836_(0, new ItemStack(Items.IRON_AXE));
      p.getInventory().m_6836_(5, new ItemStack(Items.IRON_HELMET));
      var b = h.drawFrame().buffers();
      // Item draws come in slot order: index 0 is the slot-0 axe, index 1 the helmet.
      var a = b.items().get(0);
      var m = b.items().get(1);
      var v = drawn(b, "minecraft:textures/item/iron_axe.png").get(0);
      float s = f(w[i + 1]);
      // The last three values are the offset of the first axe vertex from its anchor, (0, -s/2,
      // s/2); e.g. for s = .8 that is (0, -0.4, 0.4).
      assertArrayEquals(new float[]{s * f(w[i + 2]), s * f(w[i + 3]), 0, 0, s * f(w[i + 4]), 0, 0, -s / 2, s / 2},
          new float[]{a.x(), a.y(), a.z(), m.x(), m.y(), m.z(), v.x() - a.x(), v.y() - a.y(), v.z() - a.z()}, 1e-4f);
      p.m_146870_();
    }
  }

  @Test
  void thrownPalballDrawnAsItsItem() {
    h.hold(MAIN_HAND, it("palball2"));
    h.useItem(MAIN_HAND);
    var f = h.drawFrame();
    // On the throw frame the palball entity exists but no item is drawn for it yet.
    assertInstanceOf(EntityPalball.class, f.entities().get(0));
    assertTrue(f.buffers().items().isEmpty());
    h.tick(2);
    var b = h.drawFrame().buffers();
    var i = b.items().get(0);
    // Two ticks later a plain palball item is drawn, even though palball2 was thrown.
    assertEquals(it("palball").m_41720_(), i.stack().m_41720_());
    assertEquals(0, LightTexture.block(i.light()));
    float[] q = box(drawn(b, "minepal:textures/item/palball.png"));
    // q[4] - q[1] is max y minus min y of the drawn item, which must be 0.25.
    assertEquals(.25, q[4] - q[1], 1e-4);
  }

  @Test
  void captureRingIsDrawnAsEndedLinesWithNormals() {
    CatchingTest.spawn(h, EntityInit.CHIKIPI.get());
    EntityPalball b = CatchingTest.toss(h, new ItemStack(CatchingTest.ball(1)));
    // Ticks until the ball reports capturing, then 50 more ticks so the ring has partial progress.
    CatchingTest.until(h, b::isCapturing);
    h.tick(50);
    var m = h.minecraft;
    var buf = new MultiBufferSource.BufferSource();
    new CaptureAnimationRenderer(new EntityRendererProvider.Context(m.m_91290_(), m.getItemRenderer(), m.getItemInHandRenderer(), m.font))
        .m_7392_(b, 0, 1, new PoseStack(), buf, 0);
    var v = buf.vertices(RenderType.m_110504_());
    // Two vertices per whole degree of progress: at progress 0.5, (int)(0.5 * 360) = 180 segments,
    // so 360 vertices.
    assertEquals(2 * (int) (b.getCaptureProgress() * 360), v.size());
    // The x-y part of every vertex normal must have length 1.
    v.forEach(x -> assertEquals(1, Math.hypot(x.nx(), x.ny()), 1e-4));
  }

  @Test
  void everyItemOfTheModHasAModelNamingItsTexture() {
    // Only ids in the minepal namespace are checked. The texture path from ItemRenderer.textureOf
    // is looked up under assets/minepal/ on the classpath, and the failing id is the message.
    for (ResourceLocation k : ForgeRegistries.ITEMS.getKeys())
      if (k.getNamespace().equals("minepal"))
        assertNotNull(ClasspathResources.loader().getResource("assets/minepal/" + ItemRenderer.textureOf(it(k.getPath())).getPath()), k.toString());
  }

  @Test
  void terminalAndIncubatorBlockRenderers() {
    h.placeBlock(new BlockPos(3, 63, 0), it("terminal"));
    h.placeBlock(new BlockPos(-3, 63, 0), it("incubator"));
    var f = h.drawFrame();
    assertEquals(2, f.blockEntities().size());
    for (var e : f.blockEntities())
      scale(h.minecraft.getBlockEntityRenderDispatcher().getRenderer(e), e, e instanceof TerminalBlockEntity ? 2 : 1.5f, "1");
  }

  /**
   * Renders the open screen and checks three things. The GUI texture must be drawn from x 125 to
   * 301 and vertically centred in a 240-high view: top = (240 - ht) / 2, so ht 186 gives 27 to
   * 213. The only texts must be the title at (133, top + 6) and Inventory at (133, top + ht - 94),
   * in that order.
   */
  Minecraft.ScreenFrame screen(String tex, int ht, String title) {
    var s = h.minecraft.renderScreen(0, 0, 0);
    int top = (240 - ht) / 2;
    assertTrue(s.draws().stream().anyMatch(d -> rl("textures/gui/" + tex).equals(d.texture())
        && Arrays.equals(box(d.vertices()), new float[]{125, top, 0, 301, top + ht, 0})));
    assertEquals(List.of(title + " 133 " + (top + 6), "Inventory 133 " + (top + ht - 94)),
        s.texts().stream().map(t -> t.text() + " " + (int) t.x() + " " + (int) t.y()).toList());
    return s;
  }

  static ItemStack ball(Pal p) {
    ItemStack b = it("palball");
    var t = p.serializeNBT();
    // The Pal's serialized tag gets a peleball_name string from its type and is stored under
    // StoredEntity, which makes the palball a filled one.
    t.m_128359_("peleball_name", p.m_6095_().m_20675_());
    NBTHelper.putTag(b, "StoredEntity", t);
    return b;
  }

  @Test
  void terminalScreenShowsLevelAndStoredPals() {
    h.placeBlock(new BlockPos(2, 63, 0), it("terminal"));
    h.hold(MAIN_HAND, ball(pal("chikipi")));
    h.useBlock(new BlockPos(2, 64, 0), MAIN_HAND);
    h.player.f_36096_.quickMove(h.player, 63);
    float[] b = box(drawn(screen("terminal.png", 186, "Pal Terminal Base level: 1").buffers(), "minepal:textures/entity/chikipi.png"));
    // The drawn chikipi preview must have its top edge near y 68 and its horizontal centre near x
    // 174, within one unit.
    assertEquals(68, b[4], 1);
    assertEquals(174, (b[0] + b[3]) / 2, 1);
  }

  @Test
  void palScreenOnSneakUse() {
    Pal p = pal("chikipi");
    p.setIsTamed(1);
    p.getInventory().m_6836_(0, new ItemStack(Items.IRON_AXE));
    h.sneak(true);
    h.interact(p, MAIN_HAND);
    var g = screen("pal.png", 184, "Pal").items().get(0);
    // The slot-0 axe is drawn at GUI position (133, 46).
    assertEquals(List.of(Items.IRON_AXE, 133, 46), List.of(g.stack().m_41720_(), g.x(), g.y()));
  }

  @Test
  void namePlateHungryRedByDayColdAtNight() {
    pal("chikipi").setHunger(0);
    h.tick();
    // The expected text has the colour appended as a signed int: Hungry in 0xFFFF5555 by day, then
    // Cold in 0xFFFFFFFF at night.
    assertEquals("Hungry" + 0xFFFF5555, plate());
    h.level.setDayTime(18000);
    h.tick();
    assertEquals("Cold" + 0xFFFFFFFF, plate());
  }

  String plate() {
    // Takes the first text of a fresh frame, so the plate must be the first text drawn.
    var t = h.drawFrame().buffers().texts().get(0);
    return t.text() + t.color();
  }

  @Test
  void tooltipsGiveLangLines() {
    ItemStack full = ball(pal("chikipi"));
    Screen.setShiftDown(false);
    // Without shift, an empty palball shows its name, the shift hint and Empty.
    assertEquals(List.of("Palball", "Hold Shift for details", "Empty"), h.tooltip(it("palball")));
    Screen.setShiftDown(true);
    assertTrue(h.tooltip(full).get(1).startsWith("Throw it at"));
    assertEquals("Holds: Chikipi", h.tooltip(full).get(2));
    // Pairs of medicine item id and the ailments its tooltip names.
    String[] m = {"lowmed", "cold and sprain", "midmed", "ulcer and fracture", "highmed", "depression and weakness"};
    for (int i = 0; i < 6; i += 2) assertEquals("Cures a Pal of " + m[i + 1] + ".", h.tooltip(it(m[i])).get(1));
    Screen.setShiftDown(false);
  }
}
