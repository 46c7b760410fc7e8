// Stand-in for the game's BufferBuilder.
package net.minecraft;

import org.joml.Matrix4f;

public class class_287 {
	int vertices;

	public void method_1328(class_293.class_5596 drawMode, class_293 format) {
		vertices = 0;
	}

	public class_287 method_22912(double x, double y, double z) {
		return this;
	}

	public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
		return this;
	}

	public class_287 method_22915(float red, float green, float blue, float alpha) {
		return this;
	}

	/**
	 * Only counts vertices; the game's builder also stores their data.
	 */
	public void method_1344() {
		vertices++;
	}

	public class_7433 method_1326() {
		vertices = 0;
		return new class_7433();
	}

	public static final class class_7433 {
	}
}
