package unnamed;

import android.graphics.Shader;

/** Builds the shader that paints a view of the given size. */
public interface ShaderSource {
    Shader createGradientShader(float viewWidth, float viewHeight);
}
