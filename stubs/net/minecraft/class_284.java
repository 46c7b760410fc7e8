// Stand-in for the game's GlUniform.
package net.minecraft;

import org.joml.Matrix4f;

public class class_284 {
	private final float[] values;

	class_284(float[] values) {
		this.values = values;
	}

	public void method_1251(float x) {
		set(x);
	}

	public void method_1249(float x, float y, float z) {
		set(x, y, z);
	}

	public void method_35657(float x, float y, float z, float w) {
		set(x, y, z, w);
	}

	public void method_1250(Matrix4f value) {
		value.get(values);
	}

	/**
	 * Only stores; the game also marks it for upload.
	 */
	private void set(float... value) {
		System.arraycopy(value, 0, values, 0, value.length);
	}

	public float[] values() {
		return values.clone();
	}
}
