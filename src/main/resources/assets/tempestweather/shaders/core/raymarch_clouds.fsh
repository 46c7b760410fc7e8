#version 150

uniform mat4 ProjMat;
uniform mat4 InvProj;
uniform vec3 CameraPos;
uniform vec3 CameraForward;
uniform vec3 CameraUp;
uniform vec3 CameraLeft;
uniform vec3 CloudTint;
uniform vec3 SunDir;
uniform float DayLight;
uniform float CellCount;
// Cell: x, z, radius, intensity; CellExtra: cloud base y, cloud depth, type ordinal, type opacity.
uniform vec4 Cell0, Cell1, Cell2, Cell3, Cell4, Cell5, Cell6, Cell7;
uniform vec4 CellExtra0, CellExtra1, CellExtra2, CellExtra3, CellExtra4, CellExtra5, CellExtra6, CellExtra7;

in vec2 screenPos;

out vec4 fragColor;

void main() {
	vec4 view = InvProj * vec4(screenPos, 1.0, 1.0);
	vec3 dir = normalize(-CameraLeft * view.x + CameraUp * view.y - CameraForward * view.z);
	vec4 cells[8] = vec4[8](Cell0, Cell1, Cell2, Cell3, Cell4, Cell5, Cell6, Cell7);
	vec4 extras[8] = vec4[8](CellExtra0, CellExtra1, CellExtra2, CellExtra3, CellExtra4, CellExtra5, CellExtra6, CellExtra7);
	float clear = 1.0;
	vec3 color = vec3(0.0);
	float hit = 2000.0;
	for (int i = 0; i < 8 && float(i) < CellCount; i++) {
		vec4 extra = extras[i];
		float t0 = (extra.x - CameraPos.y) / dir.y;
		float t1 = (extra.x + extra.y - CameraPos.y) / dir.y;
		float near = max(min(t0, t1), 0.0);
		float stepLength = (min(max(t0, t1), 2000.0) - near) / 16.0;
		for (int s = 0; s < 16 && stepLength > 0.0; s++) {
			float t = near + (float(s) + 0.5) * stepLength;
			vec3 p = CameraPos + dir * t;
			float height = (p.y - extra.x) / extra.y;
			// Thins toward the radius and the slab's faces
			float density = smoothstep(0.0, 0.4, 1.0 - length(p.xz - cells[i].xy) / cells[i].z) * 4.0 * height * (1.0 - height) * cells[i].w * extra.w;
			if (density > 0.0) {
				hit = min(hit, t);
				// Darker underneath, brighter toward the sun
				float light = mix(0.45, 1.0, height) * (0.8 + 0.2 * max(dot(dir, SunDir), 0.0));
				float alpha = 1.0 - exp(-density * stepLength * 0.05);
				color += clear * alpha * light * CloudTint * DayLight;
				clear *= 1.0 - alpha;
			}
		}
	}
	if (clear > 0.99) {
		discard;
	}
	// The nearest cloud's depth, so terrain in front hides it
	vec3 offset = dir * hit;
	vec4 clip = ProjMat * vec4(dot(offset, -CameraLeft), dot(offset, CameraUp), -dot(offset, CameraForward), 1.0);
	gl_FragDepth = clip.z / clip.w * 0.5 + 0.5;
	fragColor = vec4(color / (1.0 - clear), 1.0 - clear);
}
