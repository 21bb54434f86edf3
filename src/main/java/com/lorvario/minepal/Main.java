/*
 * Wires the mod together: the constructor hands each Init class's registers to the mod event bus,
 * then adds two listeners that run later in setup. commonSetup gives each Pal entity type a spawn
 * rule, and clientSetup binds entity renderers, block entity renderers and menu screens. Both
 * listeners call RegistryObject.get(), so they depend on the registrations made in the constructor
 * being filled before setup fires. Each listener puts its whole body inside event.enqueueWork.
 */
package com.lorvario.minepal;

import com.lorvario.minepal.block.render.RenderIncubator;
import com.lorvario.minepal.block.render.RenderTerminal;
import com.lorvario.minepal.container.PalScreen;
import com.lorvario.minepal.container.TerminalScreen;
import com.lorvario.minepal.entity.DarkPal;
import com.lorvario.minepal.entity.Pal;
import com.lorvario.minepal.entity.render.RenderCattiva;
import com.lorvario.minepal.entity.render.RenderChikipi;
import com.lorvario.minepal.entity.render.RenderChillet;
import com.lorvario.minepal.entity.render.RenderDepresso;
import com.lorvario.minepal.entity.render.RenderEikthyrdeer;
import com.lorvario.minepal.entity.render.RenderFoxparks;
import com.lorvario.minepal.entity.render.RenderGumoss;
import com.lorvario.minepal.entity.render.RenderJolthog;
import com.lorvario.minepal.entity.render.RenderLifmunk;
import com.lorvario.minepal.entity.render.RenderMozzarina;
import com.lorvario.minepal.entity.render.RenderPalball;
import com.lorvario.minepal.entity.render.RenderPengullet;
import com.lorvario.minepal.entity.render.RenderPetallia;
import com.lorvario.minepal.entity.render.RenderRayhound;
import com.lorvario.minepal.entity.render.RenderSwee;
import com.lorvario.minepal.entity.render.RenderTanzee;
import com.lorvario.minepal.entity.render.RenderVixy;
import com.lorvario.minepal.entity.render.RenderYouYou;
import com.lorvario.minepal.init.BlockEntityInit;
import com.lorvario.minepal.init.BlockInit;
import com.lorvario.minepal.init.EffectInit;
import com.lorvario.minepal.init.EntityInit;
import com.lorvario.minepal.init.FluidInit;
import com.lorvario.minepal.init.FluidTypeInit;
import com.lorvario.minepal.init.ItemInit;
import com.lorvario.minepal.init.MenuInit;
import com.lorvario.minepal.init.ParticleInit;
import com.lorvario.minepal.init.RecipeInit;
import com.lorvario.minepal.init.SoundInit;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's start: registers every DeferredRegister on the mod bus and binds spawn rules,
 * renderers and screens in the setup events.
 */
@Mod("minepal")
public class Main {
    public static final Logger LOGGER = LoggerFactory.getLogger("minepal");

    public Main() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BlockInit.register(bus);
        FluidTypeInit.register(bus);
        FluidInit.register(bus);
        ItemInit.register(bus);
        EffectInit.register(bus);
        SoundInit.register(bus);
        ParticleInit.register(bus);
        EntityInit.register(bus);
        BlockEntityInit.register(bus);
        MenuInit.register(bus);
        RecipeInit.register(bus);
        // These listeners fire after registration, which is why their RegistryObject.get() calls
        // find filled entries; calling get() here in the constructor would come too early.
        bus.addListener(this::commonSetup);
        bus.addListener(this::clientSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread instead of running it inside Forge's
        // parallel setup dispatch, so the spawn placement map is written from one thread.
        event.enqueueWork(() -> {
            // Every creature but Depresso spawns on open ground under the sky; Depresso, a dark
            // Pal, needs monster darkness.
            for (RegistryObject<? extends EntityType<? extends Pal>> type : List.<RegistryObject<? extends EntityType<? extends Pal>>>of(
                    EntityInit.CHIKIPI, EntityInit.YOUYOU, EntityInit.CATTIVA, EntityInit.EIKTHYRDEER, EntityInit.FOXPARKS,
                    EntityInit.VIXY, EntityInit.TANZEE, EntityInit.JOLTHOG, EntityInit.SWEE, EntityInit.MOZZARINA, EntityInit.RAYHOUND,
                    EntityInit.PENGULLET, EntityInit.GUMOSS, EntityInit.PETALLIA, EntityInit.CHILLET, EntityInit.LIFMUNK)) {
                // Each of the sixteen listed types gets the same placement type, heightmap and
                // Pal::canPalSpawn predicate. A new Pal type that is left out of this list gets no
                // spawn rule from this loop.
                SpawnPlacements.m_21754_(type.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Pal::canPalSpawn);
            }
            // The list above is typed to Pal, so DEPRESSO is bound alone here with
            // DarkPal::checkMonsterSpawnRules as its predicate.
            SpawnPlacements.m_21754_(EntityInit.DEPRESSO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, DarkPal::checkMonsterSpawnRules);
        });
    }

    /**
     * FMLClientSetupEvent fires only on the client, so renderer and screen classes are only
     * touched there.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Each entity type is mapped to a renderer constructor that is called later to build
            // the renderer; a type left without a line here has no renderer on the client.
            EntityRenderers.m_174036_(EntityInit.CHIKIPI.get(), RenderChikipi::new);
            EntityRenderers.m_174036_(EntityInit.YOUYOU.get(), RenderYouYou::new);
            EntityRenderers.m_174036_(EntityInit.CATTIVA.get(), RenderCattiva::new);
            EntityRenderers.m_174036_(EntityInit.EIKTHYRDEER.get(), RenderEikthyrdeer::new);
            EntityRenderers.m_174036_(EntityInit.FOXPARKS.get(), RenderFoxparks::new);
            EntityRenderers.m_174036_(EntityInit.VIXY.get(), RenderVixy::new);
            EntityRenderers.m_174036_(EntityInit.TANZEE.get(), RenderTanzee::new);
            EntityRenderers.m_174036_(EntityInit.JOLTHOG.get(), RenderJolthog::new);
            EntityRenderers.m_174036_(EntityInit.SWEE.get(), RenderSwee::new);
            EntityRenderers.m_174036_(EntityInit.DEPRESSO.get(), RenderDepresso::new);
            EntityRenderers.m_174036_(EntityInit.MOZZARINA.get(), RenderMozzarina::new);
            EntityRenderers.m_174036_(EntityInit.RAYHOUND.get(), RenderRayhound::new);
            EntityRenderers.m_174036_(EntityInit.PENGULLET.get(), RenderPengullet::new);
            EntityRenderers.m_174036_(EntityInit.GUMOSS.get(), RenderGumoss::new);
            EntityRenderers.m_174036_(EntityInit.PETALLIA.get(), RenderPetallia::new);
            EntityRenderers.m_174036_(EntityInit.CHILLET.get(), RenderChillet::new);
            EntityRenderers.m_174036_(EntityInit.LIFMUNK.get(), RenderLifmunk::new);
            EntityRenderers.m_174036_(EntityInit.PALBALL_ENTITY.get(), RenderPalball::new);
            // BULLET uses the stock ThrownItemRenderer instead of a model of its own.
            EntityRenderers.m_174036_(EntityInit.BULLET.get(), ThrownItemRenderer::new);
            // These renderers draw the terminal and incubator. Both blocks return
            // RenderShape.ENTITYBLOCK_ANIMATED, so without these lines they would not be drawn at
            // all.
            BlockEntityRenderers.m_173590_(BlockEntityInit.TERMINAL_BLOCK_ENTITY.get(), RenderTerminal::new);
            BlockEntityRenderers.m_173590_(BlockEntityInit.INCUBATOR_BLOCK_ENTITY.get(), RenderIncubator::new);
            // When the server opens one of these menu types, as TerminalBlock does through
            // NetworkHooks.openScreen, the client builds the matching screen from this mapping.
            MenuScreens.m_96206_(MenuInit.PAL_MENU.get(), PalScreen::new);
            MenuScreens.m_96206_(MenuInit.TERMINAL_MENU.get(), TerminalScreen::new);
        });
    }
}
