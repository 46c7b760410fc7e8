// Stand-in for the game's VertexBuffer, which draws nothing here.
package net.minecraft;

public class class_291 {
	public class_291(class_8555 usage) {
	}

	public boolean method_43444() {
		return false;
	}

	public void method_1353() {
	}

	public void method_1352(class_287.class_7433 buffer) {
	}

	public void method_35665() {
	}

	public static void method_1354() {
	}

	public enum class_8555 {
		field_44793
	}
}
