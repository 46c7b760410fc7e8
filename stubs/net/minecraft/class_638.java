// Stand-in for the game's ClientWorld: counts particles; the sky stays at noon.
package net.minecraft;

import java.util.*;

public class class_638 extends class_1937 {
	public final Map<Object, Integer> particles = new HashMap<>();

	@Override
	public void method_8406(Object particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		particles.merge(particle, 1, Integer::sum);
	}

	public float method_23783(float tickDelta) {
		return 1.0F;
	}

	public class_243 method_23785(float tickDelta) {
		return new class_243(1.0, 1.0, 1.0);
	}
}
