// Stand-in for the game's ParticleTypes.
package net.minecraft;

public final class class_2398 {
	public static final Object field_11242 = new Object();
	public static final Object field_11202 = new Object();

	private class_2398() {
	}
}
