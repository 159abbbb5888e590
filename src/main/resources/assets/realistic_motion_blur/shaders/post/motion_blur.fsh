#version 330

uniform sampler2D InSampler;

layout(std140) uniform MotionBlurUniforms {
    vec4 Rotation;    // yaw, pitch, roll change in radians; tan of half the FOV
    vec4 Translation; // camera-space movement x, y, z; strength
    vec4 Settings;    // max blur radius (screen fraction), samples, dither strength, low-FPS factor
};

in vec2 texCoord;

out vec4 fragColor;

// Interleaved gradient noise: a per-pixel offset that turns banding into fine grain.
float noise(vec2 pixel) {
    return fract(52.9829189 * fract(dot(pixel, vec2(0.06711056, 0.00583715))));
}

void main() {
    vec2 size = vec2(textureSize(InSampler, 0));
    float aspect = size.x / size.y;
    vec2 centered = (texCoord - 0.5) * vec2(aspect, 1.0);

    // Turning sweeps the image across the screen, rolling spins it around the centre, sideways movement shifts it and
    // movement along the view axis spreads it from the centre.
    vec2 velocity = vec2(Rotation.x / aspect, -Rotation.y) / (2.0 * max(Rotation.w, 0.001));
    velocity += Rotation.z * vec2(-centered.y / aspect, centered.x);
    velocity += vec2(-Translation.x, Translation.y) + (texCoord - 0.5) * Translation.z;
    velocity *= Translation.w * Settings.w;

    float speed = length(velocity);
    if (speed > Settings.x) {
        velocity *= Settings.x / speed;
    }

    int samples = clamp(int(Settings.y), 1, 32);
    float jitter = (noise(gl_FragCoord.xy) - 0.5) * Settings.z;
    vec4 color = vec4(0.0);
    for (int i = 0; i < samples; i++) {
        color += texture(InSampler, texCoord + velocity * ((float(i) + 0.5 + jitter) / float(samples) - 0.5));
    }
    fragColor = vec4(color.rgb / float(samples), 1.0);
}
