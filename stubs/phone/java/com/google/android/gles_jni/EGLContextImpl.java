/*
 * Stand-in for Android's EGL context on the stand-in phone (see EGLImpl): holds no GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	final long handle;

	public EGLContextImpl(long handle) {
		this.handle = handle;
	}

	@Override
	public GL getGL() {
		// Gives null here, where Android's EGL context returns its GL object.
		return null;
	}
}
