/*
 * Stand-in for the device's EGL (test class path only). Robolectric loads javax.* outside its
 * sandbox, so no shadow reaches the real class, whose EGLImpl needs native code. getEGL() answers
 * every EGL10 call with success and reports one config from eglChooseConfig.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglChooseConfig":
					EGLConfig[] configs = (EGLConfig[]) args[2];
					if (configs != null && configs.length > 0) configs[0] = new EGLConfig() {};
					((int[]) args[4])[0] = 1;
					return true;
				case "eglGetDisplay":
				case "eglGetCurrentDisplay":
					return new EGLDisplay() {};
				case "eglCreateContext":
				case "eglGetCurrentContext":
					return new com.google.android.gles_jni.EGLContextImpl(1);
				case "eglCreateWindowSurface":
				case "eglCreatePbufferSurface":
				case "eglGetCurrentSurface":
					return new EGLSurface() {};
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				case "toString":
					return "EGL stand-in";
				default:
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
