/*
 * Models one drifting cloud cell. A Type fixes its look and rain factor, tick moves the centre by
 * the wind and counts age up toward maxAge, and coverageAt gives a smooth falloff from the centre
 * to the radius. write and read must keep the same field order and encoding, since the sync packet
 * is just these fields, one cell after another.
 */
package com.example.tempestweather.weather;

import net.minecraft.class_2540;

public final class StormCell {
	public enum Type {
		// Overcast cells do not rain; storms build tallest.
		OVERCAST(0.55F, 0.0F, 180.0, 25.0),
		RAIN(0.75F, 0.7F, 165.0, 35.0),
		STORM(0.95F, 1.0F, 150.0, 60.0);

		public final float opacity;
		public final float rain;
		public final double cloudBaseY;
		public final double cloudDepth;

		Type(float opacity, float rain, double cloudBaseY, double cloudDepth) {
			this.opacity = opacity;
			this.rain = rain;
			this.cloudBaseY = cloudBaseY;
			this.cloudDepth = cloudDepth;
		}
	}

	private final Type type;
	private double x;
	private double z;
	private final double radius;
	private final float intensity;
	// Wind in blocks per second.
	private final float windX;
	private final float windZ;
	private int age;
	private final int maxAge;

	StormCell(Type type, double x, double z, double radius, float intensity, float windX, float windZ, int age, int maxAge) {
		this.type = type;
		this.x = x;
		this.z = z;
		this.radius = radius;
		this.intensity = intensity;
		this.windX = windX;
		this.windZ = windZ;
		this.age = age;
		this.maxAge = maxAge;
	}

	public static StormCell read(class_2540 buf) {
		// Java evaluates arguments left to right, so the reads follow write's order. An ordinal
		// outside Type.values() throws ArrayIndexOutOfBoundsException.
		return new StormCell(Type.values()[buf.method_10816()], buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readFloat(), buf.readFloat(),
			buf.method_10816(), buf.method_10816());
	}

	public void write(class_2540 buf) {
		buf.method_10804(type.ordinal());
		buf.writeDouble(x);
		buf.writeDouble(z);
		buf.writeDouble(radius);
		buf.writeFloat(intensity);
		buf.writeFloat(windX);
		buf.writeFloat(windZ);
		buf.method_10804(age);
		buf.method_10804(maxAge);
	}

	public void tick() {
		// Dividing by 20 turns blocks per second into blocks per tick, so a wind of 3 moves the
		// cell 0.15 blocks a tick.
		x += windX / 20.0;
		z += windZ / 20.0;
		age++;
	}

	boolean alive() {
		return age < maxAge;
	}

	// 1 at the centre, easing to 0 at the radius.
	public float coverageAt(double px, double pz) {
		// With radius 40 and a point 20 away, edge is 0.5 and coverage is 0.5 × 0.5 × 2 = 0.5. At
		// or past the radius, edge is 0 or less and coverage is 0.
		double edge = 1.0 - Math.sqrt(distanceSq(px, pz)) / radius;
		return edge <= 0.0 ? 0.0F : (float) (edge * edge * (3.0 - 2.0 * edge));
	}

	public double distanceSq(double px, double pz) {
		return (px - x) * (px - x) + (pz - z) * (pz - z);
	}

	public float rainIntensity() {
		return intensity * type.rain;
	}

	public Type type() {
		return type;
	}

	public double x() {
		return x;
	}

	public double z() {
		return z;
	}

	public double radius() {
		return radius;
	}

	public double cloudBaseY() {
		return type.cloudBaseY;
	}

	public double cloudDepth() {
		return type.cloudDepth;
	}

	public float intensity() {
		return intensity;
	}

	public float windX() {
		return windX;
	}

	public float windZ() {
		return windZ;
	}
}
