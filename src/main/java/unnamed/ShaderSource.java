// Builds the shader that paints a view of the given size.
package unnamed;

import android.graphics.Shader;

public interface ShaderSource {
    Shader createGradientShader(float viewWidth, float viewHeight);
}
