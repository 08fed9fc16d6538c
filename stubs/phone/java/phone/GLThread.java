/*
 * Stand-in for the phone's GL thread and touch screen: it calls libGDX's renderer callbacks
 * (AndroidGraphics) the way a GLSurfaceView does, about 60 frames a second, on a 480x800
 * surface, and hands touches to the real AndroidInput. Nothing is rendered.
 */
package phone;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public final class GLThread extends Thread {
	static final String VERSION = "OpenGL ES 2.0";
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;

	private final GLSurfaceView.Renderer renderer;
	private final View view;
	/**
	 * Unlike a GLSurfaceView's GL, this does nothing: a GL10 method with a primitive result throws
	 * NullPointerException, as the handler returns null.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? VERSION : null);
	private volatile boolean running = true;
	private volatile long frames;
	private volatile Throwable failure;

	/** Draws for the libGDX application that the current activity has initialised. */
	public GLThread() {
		super("GLThread");
		setDaemon(true);
		renderer = (GLSurfaceView.Renderer) Gdx.graphics;
		view = ((AndroidGraphics) Gdx.graphics).getView();
	}

	@Override
	public void run() {
		try {
			EGL10 egl = (EGL10) EGLContext.getEGL();
			EGLConfig[] configs = new EGLConfig[1];
			egl.eglChooseConfig(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), null, configs, 1, new int[1]);
			renderer.onSurfaceCreated(gl, configs[0]);
			renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
		} catch (Throwable t) {
			failure = t;
		}
		// As on a phone, frames go on after a failed one, so the activity can still pause.
		while (running) {
			try {
				renderer.onDrawFrame(gl);
			} catch (Throwable t) {
				if (failure == null) {
					failure = t;
				}
			}
			frames++;
			try {
				// A fixed 16 ms sleep paces frames, where GLSurfaceView waits on buffer swaps.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** What the first failed frame threw, or null. */
	public Throwable failure() {
		return failure;
	}

	/** Starts drawing and waits for the first frame. */
	public GLThread startDrawing() {
		start();
		frames(1);
		return this;
	}

	/** Stops drawing once the current frame is done. */
	public void stopDrawing() throws InterruptedException {
		running = false;
		join(5000);
	}

	/** Waits until n more frames are drawn, running the main thread's messages meanwhile. */
	public void frames(int n) {
		final long target = frames + n;
		until(() -> frames >= target, 10);
	}

	/** Waits up to the given seconds for the condition, running the main thread's messages. */
	public boolean until(BooleanSupplier condition, double seconds) {
		return idleUntil(() -> {
			if (failure != null) {
				throw new IllegalStateException("GL thread failed", failure);
			}
			return condition.getAsBoolean();
		}, seconds);
	}

	/** Waits up to the given seconds for the condition, running the main thread's messages. */
	public static boolean idleUntil(BooleanSupplier condition, double seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Touches and releases the point x, y of the game's 480x800 world (y up). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
		((View.OnTouchListener) Gdx.input).onTouch(view, event);
		event.recycle();
	}
}
