// Stand-in for Fabric.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.*;

import org.joml.Matrix4f;

/**
 * Fabric's is an interface.
 */
public record WorldRenderContext(class_638 world, class_4184 camera, class_4587 matrixStack, float tickDelta, Matrix4f projectionMatrix) {
}
