/*
 * Stand-in for the phone's GLES 2.0 driver: the IntBuffer queries libGDX makes, answered so that
 * shaders compile and programs link; nothing is drawn.
 */
package phone;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class PhoneGLES20 extends ShadowGLES20 {
	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Every shader reads as compiled and other queries as 0, unlike GLES20.
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_EXTENSIONS ? "" : GLThread.VERSION;
	}
}
