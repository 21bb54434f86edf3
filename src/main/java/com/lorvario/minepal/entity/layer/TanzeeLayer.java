/*
 * Draws two items from a Tanzee's inventory on its GeckoLib model: slot 0 as a carried item and
 * slot 5 as a helmet. For any other entity, render does nothing. For a Tanzee, it moves the matrix
 * stack to each item's spot, picks a rotation for slot 0 from the item's id string, and draws both
 * stacks with the GROUND transform through the context's item renderer. Separate push and pop
 * pairs keep the two placements independent and return the stack to the caller's pose.
 */
package com.lorvario.minepal.entity.layer;

import com.lorvario.minepal.entity.Tanzee;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

@OnlyIn(value = Dist.CLIENT)
public class TanzeeLayer extends GeoLayerRenderer
{
    private final ItemInHandRenderer itemInHandRenderer;
    public TanzeeLayer(IGeoRenderer<?> entityRendererIn, EntityRendererProvider.Context context) {
        super(entityRendererIn);

        // Taken from the context once at construction and reused for both slots on every render
        // call.
        this.itemInHandRenderer = context.m_234598_();
    }

    private static final ResourceLocation REG_LAYER_TEXTURES = new ResourceLocation("minepal", "textures/entity/tiga.png");

    public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, Entity entityLivingBaseIn, float limbSwing, float limbSwingAmount, float partialTicks,
                       float ageInTicks, float netHeadYaw, float headPitch) {

        if (entityLivingBaseIn instanceof Tanzee) {
            matrixStackIn.m_85836_();
            ItemStack itemstack = ((Tanzee) entityLivingBaseIn).getInventory().m_8020_(0);
            // Moves 0.4 sideways and 0.5 up from the model origin; each pal layer sets its own
            // values here.
            matrixStackIn.m_85837_(+0.4f, 0.5F, +0f);

            // Items whose id contains these names are drawn without extra rotation
            if(itemstack.m_41778_().contains("re8gun")) {
                // Turns of 0 degrees leave the pose unchanged, so these items keep only the
                // translation above.
                matrixStackIn.m_85845_(Vector3f.f_122225_.m_122240_(0));
                matrixStackIn.m_85845_(Vector3f.f_122227_.m_122240_(0));

            }
            else if(itemstack.m_41778_().contains("cgm")) {
                // Only cgm is matched here. An id containing re8gun is caught first, and either
                // branch gives the same unrotated pose.
                matrixStackIn.m_85845_(Vector3f.f_122225_.m_122240_(0));
                matrixStackIn.m_85845_(Vector3f.f_122227_.m_122240_(0));

            }
            else {
                // All other items get a fixed Y and Z rotation
                matrixStackIn.m_85845_(Vector3f.f_122225_.m_122240_(-90));
                // The -90 turn is applied before the 90 turn; because rotations don't commute,
                // swapping them would change the item's orientation.
                matrixStackIn.m_85845_(Vector3f.f_122227_.m_122240_(90));
            }

            // A zero-degree turn, so it has no effect whichever branch ran.
            matrixStackIn.m_85845_(Vector3f.f_122223_.m_122240_(0));
            this.itemInHandRenderer.m_109322_((LivingEntity) entityLivingBaseIn, itemstack, ItemTransforms.TransformType.GROUND, false, matrixStackIn, bufferIn, packedLightIn);

            matrixStackIn.m_85849_();

            // Helmet slot
            matrixStackIn.m_85836_();
            // The held-item pose was popped first, so the helmet sits 1.3 straight up from the
            // origin without the 0.4 sideways shift or any rotation.
            matrixStackIn.m_85837_(0, 1.3F, 0);
            ItemStack helmet = ((Tanzee) entityLivingBaseIn).getInventory().m_8020_(5);
            this.itemInHandRenderer.m_109322_((LivingEntity) entityLivingBaseIn, helmet, ItemTransforms.TransformType.GROUND, false, matrixStackIn, bufferIn, packedLightIn);
            matrixStackIn.m_85849_();
        }
    }
}
