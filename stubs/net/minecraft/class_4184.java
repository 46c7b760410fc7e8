// Stand-in for the game's Camera.
package net.minecraft;

import org.joml.Vector3f;

public record class_4184(class_243 method_19326, Vector3f method_19335, Vector3f method_19336, Vector3f method_35689) {
}
