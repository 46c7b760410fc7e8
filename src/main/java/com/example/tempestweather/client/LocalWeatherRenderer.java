/*
 * Draws rain as translucent streaks around the camera each frame, scaled by the strongest storm
 * cell at the camera's x and z. Streak positions come from a Random seeded by half the world time,
 * so the same set repeats for two ticks while a time-driven fall offset moves the streaks down.
 * Each streak is two crossed quads added by addStreak into one buffer, which is drawn in a single
 * call. The camera offset is then popped and render state restored.
 */
package com.example.tempestweather.client;

import com.example.tempestweather.weather.StormCell;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_2902;
import net.minecraft.class_293;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

public final class LocalWeatherRenderer {
	private LocalWeatherRenderer() {
	}

	public static void render(WorldRenderContext context) {
		if (context.world() == null || context.camera() == null || context.matrixStack() == null) {
			return;
		}
		if (!context.world().method_27983().equals(class_1937.field_25179)) {
			return;
		}

		class_243 camera = context.camera().method_19326();
		float intensity = 0.0F;
		float windX = 0.0F;
		float windZ = 0.0F;
		for (StormCell cell : ClientWeatherState.cells()) {
			float value = cell.coverageAt(camera.field_1352, camera.field_1350) * cell.rainIntensity();
			if (value > intensity) {
				intensity = value;
				windX = cell.windX();
				windZ = cell.windZ();
			}
		}

		// Below 0.035 nothing is drawn and render state is left untouched.
		if (intensity < 0.035F) {
			return;
		}

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.disableCull();
		RenderSystem.setShader(class_757::method_34540);

		class_4587 matrices = context.matrixStack();
		matrices.method_22903();
		// Vertices use world coordinates, so the stack is shifted by minus the camera position;
		// the push above is popped after drawing.
		matrices.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);
		Matrix4f matrix = matrices.method_23760().method_23761();
		long frame = context.world().method_8510() / 2L;
		// Seeded from world time divided by 2, so streak positions only change every second tick
		// rather than every frame.
		Random random = new Random(frame * 73428767L);
		// Intensity 0.5 gives 30 + 52 = 82 streaks.
		int strands = 30 + (int) (intensity * 105.0F);

		class_289 tessellator = class_289.method_1348();
		class_287 buffer = tessellator.method_1349();
		buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);

		for (int i = 0; i < strands; i++) {
			double x = camera.field_1352 + (random.nextDouble() - 0.5) * 34.0;
			double z = camera.field_1350 + (random.nextDouble() - 0.5) * 34.0;
			int top = context.world().method_8624(class_2902.class_2903.field_13197, (int) Math.floor(x), (int) Math.floor(z));
			// Each streak gets its own random phase plus a time term whose speed rises with
			// intensity; only the fractional part is used below.
			double fall = random.nextDouble() + (context.world().method_8510() + context.tickDelta()) * (0.11 + intensity * 0.11);
			// Cycles y from 15 above the camera down to 17 below it: a fraction of 0.25 gives
			// camera y + 15 - 8 = camera y + 7.
			double y = camera.field_1351 + 15.0 - fall % 1.0 * 32.0;
			// Capped at 15 above the column top; streaks that end up at most 0.4 above it, or more
			// than 16 below the camera, are skipped.
			y = Math.min(y, top + 15.0);
			if (y < top + 0.4 || y < camera.field_1351 - 16.0) {
				continue;
			}

			class_2338 pos = class_2338.method_49637(x, Math.min(y, top + 1.0), z);
			// When the column top is over 10 blocks above the camera, the streak is kept only if
			// method_8311 is true for pos.
			if (top > camera.field_1351 + 10.0 && !context.world().method_8311(pos)) {
				continue;
			}

			double length = 2.5 + intensity * 4.0 + random.nextDouble() * 2.0;
			double driftX = windX * 0.22;
			double driftZ = windZ * 0.22;
			double width = 0.025 + intensity * 0.028;
			// Alpha rises from 65 to 170 as intensity goes from 0 to 1, and addStreak divides it
			// by 255.
			int alpha = 65 + (int) (intensity * 105.0F);
			addStreak(buffer, matrix, x, y, z, driftX, driftZ, length, width, alpha);
		}

		// Draws every streak added above in one call.
		tessellator.method_1350();
		matrices.method_22909();
		RenderSystem.enableCull();
		RenderSystem.depthMask(true);
		RenderSystem.disableBlend();
	}

	// Two crossed quads per streak, fading to transparent at the lower end
	private static void addStreak(class_287 b, Matrix4f m, double x, double y, double z, double dx, double dz, double len, double width, int alpha) {
		float red = 0.72F;
		float green = 0.80F;
		float blue = 0.92F;

		// The upper edge sits at y with the given alpha; the lower edge lies len below, shifted by
		// dx and dz, so the streak leans with the wind.
		b.method_22918(m, (float) (x - width), (float) y, (float) z).method_22915(red, green, blue, alpha / 255.0F).method_1344();
		b.method_22918(m, (float) (x + width), (float) y, (float) z).method_22915(red, green, blue, alpha / 255.0F).method_1344();
		b.method_22918(m, (float) (x + dx + width), (float) (y - len), (float) (z + dz)).method_22915(red, green, blue, 0.0F).method_1344();
		b.method_22918(m, (float) (x + dx - width), (float) (y - len), (float) (z + dz)).method_22915(red, green, blue, 0.0F).method_1344();

		// The same quad turned to widen along z instead of x, so the streak has width when seen
		// from either axis.
		b.method_22918(m, (float) x, (float) y, (float) (z - width)).method_22915(red, green, blue, alpha / 255.0F).method_1344();
		b.method_22918(m, (float) x, (float) y, (float) (z + width)).method_22915(red, green, blue, alpha / 255.0F).method_1344();
		b.method_22918(m, (float) (x + dx), (float) (y - len), (float) (z + dz + width)).method_22915(red, green, blue, 0.0F).method_1344();
		b.method_22918(m, (float) (x + dx), (float) (y - len), (float) (z + dz - width)).method_22915(red, green, blue, 0.0F).method_1344();
	}
}
