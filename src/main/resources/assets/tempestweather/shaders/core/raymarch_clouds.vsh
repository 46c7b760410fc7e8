#version 150

in vec3 Position;

out vec2 screenPos;

// The quad is already in clip space.
void main() {
	screenPos = Position.xy;
	gl_Position = vec4(Position.xy, 0.0, 1.0);
}
