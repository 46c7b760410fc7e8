// Stand-in for the game's MatrixStack, which keeps no transforms since nothing is drawn.
package net.minecraft;

import org.joml.Matrix4f;

public class class_4587 {
	public void method_22903() {
	}

	public void method_22904(double x, double y, double z) {
	}

	public void method_22909() {
	}

	public class_4665 method_23760() {
		return new class_4665(new Matrix4f());
	}

	public record class_4665(Matrix4f method_23761) {
	}
}
