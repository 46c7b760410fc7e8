// Stand-in for the game's World: a flat overworld, its surface at y 65.
package net.minecraft;

public class class_1937 {
	public static final Object field_25179 = new Object();
	public static final int SURFACE_Y = 65;

	public long time;

	public Object method_27983() {
		return field_25179;
	}

	public long method_8510() {
		return time;
	}

	/**
	 * Heightmap type and column are ignored.
	 */
	public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
		return SURFACE_Y;
	}

	// A server world shows no particles.
	public void method_8406(Object particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
	}

	public boolean method_8311(class_2338 pos) {
		return pos.method_10264() >= SURFACE_Y;
	}
}
