/*
 * Draws volumetric storm clouds as one full-screen shader pass. render gathers camera, projection
 * and sky values and uploads them as named uniforms together with the nearest cells. It then draws
 * a cached clip-space quad with blending on and depth writes off. The shader arrives through
 * setShader and the quad is built lazily by ensureScreenQuad, so nothing is drawn until both
 * exist. Each uniform setter skips names the shader does not declare.
 */
package com.example.tempestweather.client;

import com.example.tempestweather.weather.StormCell;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_284;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_5944;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class CloudVolumeRenderer {
	/**
	 * Number of Cell/CellExtra uniform slots, so only the nearest eight cells are ever sent.
	 */
	private static final int MAX_SHADER_CELLS = 8;
	/**
	 * Stays null until setShader runs from the shader registration callback, and render returns
	 * early while it is null.
	 */
	private static class_5944 rayMarchShader;
	/**
	 * Reused across frames, and rebuilt by ensureScreenQuad when null or when method_43444 reports
	 * true.
	 */
	private static class_291 screenQuad;

	private CloudVolumeRenderer() {
	}

	public static void setShader(class_5944 shader) {
		rayMarchShader = shader;
	}

	public static void render(WorldRenderContext context) {
		// Skips silently until the shader has been registered and outside the overworld.
		if (context.world() == null || !context.world().method_27983().equals(class_1937.field_25179) || context.camera() == null || rayMarchShader == null) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			return;
		}

		ensureScreenQuad();
		if (screenQuad == null || screenQuad.method_43444()) {
			return;
		}

		class_243 camera = context.camera().method_19326();
		float tickDelta = context.tickDelta();
		// Copied so that the in-place invert on the next line leaves both this matrix and the
		// context's own matrix untouched; the inverse is uploaded as InvProj.
		Matrix4f projection = new Matrix4f(context.projectionMatrix());
		Matrix4f invProjection = new Matrix4f(projection).invert();
		Vector3f forward = new Vector3f(context.camera().method_19335());
		Vector3f up = new Vector3f(context.camera().method_19336());
		Vector3f left = new Vector3f(context.camera().method_35689());
		class_243 cloudTint = context.world().method_23785(tickDelta);
		float dayLight = context.world().method_23783(tickDelta);
		// World time in seconds at 20 ticks per second plus the partial tick: time 200 with
		// tickDelta 0.5 gives 200.5 / 20 = 10.025.
		float timeSeconds = (context.world().method_8510() + tickDelta) / 20.0F;

		setMatrix(rayMarchShader, "ProjMat", projection);
		setMatrix(rayMarchShader, "InvProj", invProjection);
		set3(rayMarchShader, "CameraPos", (float) camera.field_1352, (float) camera.field_1351, (float) camera.field_1350);
		set3(rayMarchShader, "CameraForward", forward.x, forward.y, forward.z);
		set3(rayMarchShader, "CameraUp", up.x, up.y, up.z);
		set3(rayMarchShader, "CameraLeft", left.x, left.y, left.z);
		set3(rayMarchShader, "CloudTint", (float) cloudTint.field_1352, (float) cloudTint.field_1351, (float) cloudTint.field_1350);
		// A fixed direction, not one derived from the time of day.
		set3(rayMarchShader, "SunDir", 0.365F, 0.894F, -0.255F);
		// Clamped from below, so a night value of 0.02 is sent as 0.08.
		set1(rayMarchShader, "DayLight", Math.max(0.08F, dayLight));
		set1(rayMarchShader, "TimeSeconds", timeSeconds);
		uploadNearestStormCells(camera);

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		// The depth test stays on while depth writes are off, so this blended pass leaves the
		// depth buffer unchanged.
		RenderSystem.depthMask(false);
		RenderSystem.disableCull();
		rayMarchShader.method_34586();
		screenQuad.method_1353();
		screenQuad.method_35665();
		class_291.method_1354();
		rayMarchShader.method_34585();
		// Restores culling, depth writes and blending after the pass.
		RenderSystem.enableCull();
		RenderSystem.depthMask(true);
		RenderSystem.disableBlend();
		RenderSystem.defaultBlendFunc();
	}

	private static void uploadNearestStormCells(class_243 camera) {
		// Copied because the shared list is unmodifiable and sorting must not touch it.
		List<StormCell> sorted = new ArrayList<>(ClientWeatherState.cells());
		// Sorts by squared horizontal distance using only x and z, so the first entries are the
		// closest cells regardless of height.
		sorted.sort(Comparator.comparingDouble(cell -> cell.distanceSq(camera.field_1352, camera.field_1350)));
		// With 3 cells the count is 3 and slots 3 to 7 get filler values; with 12 cells only the
		// nearest 8 are sent.
		int count = Math.min(MAX_SHADER_CELLS, sorted.size());
		set1(rayMarchShader, "CellCount", count);
		for (int i = 0; i < MAX_SHADER_CELLS; i++) {
			if (i < count) {
				StormCell cell = sorted.get(i);
				set4(rayMarchShader, "Cell" + i, (float) cell.x(), (float) cell.z(), (float) cell.radius(), cell.intensity());
				// The type's ordinal is sent, so reordering that enum changes what the shader
				// receives.
				set4(rayMarchShader, "CellExtra" + i, (float) cell.cloudBaseY(), (float) cell.cloudDepth(), cell.type().ordinal(), cell.type().opacity);
			} else {
				// Unused slots are still written every frame, so values left from an earlier frame
				// with more cells are overwritten.
				set4(rayMarchShader, "Cell" + i, 0.0F, 0.0F, 1.0F, 0.0F);
				set4(rayMarchShader, "CellExtra" + i, 170.0F, 20.0F, 0.0F, 0.0F);
			}
		}
	}

	private static void ensureScreenQuad() {
		if (screenQuad != null && !screenQuad.method_43444()) {
			return;
		}

		// Full-screen quad in clip space for the ray-march pass
		class_287 buffer = class_289.method_1348().method_1349();
		// Position-only vertices, the same format the shader is registered with in
		// TempestWeatherClient.
		buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1592);
		buffer.method_22912(-1.0, -1.0, 0.0).method_1344();
		buffer.method_22912(1.0, -1.0, 0.0).method_1344();
		buffer.method_22912(1.0, 1.0, 0.0).method_1344();
		buffer.method_22912(-1.0, 1.0, 0.0).method_1344();
		class_287.class_7433 built = buffer.method_1326();

		// The buffer is bound before upload and unbound after, the same bind, draw, unbind
		// sequence render uses.
		screenQuad = new class_291(class_291.class_8555.field_44793);
		screenQuad.method_1353();
		screenQuad.method_1352(built);
		class_291.method_1354();
	}

	/**
	 * Each setter looks the uniform up by name and does nothing when the lookup returns null.
	 */
	private static void set1(class_5944 shader, String name, float x) {
		class_284 uniform = shader.method_34582(name);
		if (uniform != null) {
			uniform.method_1251(x);
		}
	}

	private static void set3(class_5944 shader, String name, float x, float y, float z) {
		class_284 uniform = shader.method_34582(name);
		if (uniform != null) {
			uniform.method_1249(x, y, z);
		}
	}

	private static void set4(class_5944 shader, String name, float x, float y, float z, float w) {
		class_284 uniform = shader.method_34582(name);
		if (uniform != null) {
			uniform.method_35657(x, y, z, w);
		}
	}

	private static void setMatrix(class_5944 shader, String name, Matrix4f value) {
		class_284 uniform = shader.method_34582(name);
		if (uniform != null) {
			uniform.method_1250(value);
		}
	}
}
