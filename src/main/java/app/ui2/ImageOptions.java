package app.ui2;

import android.graphics.drawable.Drawable;

/**
 * Every override casts the inherited result back to ImageOptions so chained calls keep this
 * subtype. Each cast only succeeds while the superclass returns an ImageOptions.
 */
public final class ImageOptions extends b4.i_2 {

	@Override
	public final b4.a_2 D(k3.l_2 transformation) {
		return (ImageOptions) E(transformation, true);
	}

	@Override
	public final b4.a_2 A(k3.f_2 key) {
		return (ImageOptions) super.A(key);
	}

	@Override
	public final b4.a_2 B() {
		return (ImageOptions) super.B();
	}

	@Override
	public final b4.a_2 G() {
		return (ImageOptions) super.G();
	}

	/**
	 * Same as a, but typed as ImageOptions so callers such as ImageRequestManager need no cast of
	 * their own.
	 */
	public final ImageOptions applyOptions(b4.a_2<?> options) {
		return (ImageOptions) super.a(options);
	}

	@Override
	public final b4.a_2 a(b4.a_2 options) {
		return (ImageOptions) super.a(options);
	}

	@Override
	public final b4.a_2 b() {
		return (ImageOptions) super.b();
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// clone goes through d_5 rather than Object.clone, so both copy entry points return the
		// same thing.
		return (ImageOptions) super.d_5();
	}

	@Override
	public final b4.a_2 d_5() {
		return (ImageOptions) super.d_5();
	}

	@Override
	public final b4.a_2 e(Class type) {
		return (ImageOptions) super.e(type);
	}

	@Override
	public final b4.a_2 f(m3.l_2 cacheStrategy) {
		return (ImageOptions) super.f(cacheStrategy);
	}

	@Override
	public final b4.a_2 g() {
		return (ImageOptions) super.g();
	}

	@Override
	public final b4.a_2 h(t3.k_2 strategy) {
		return (ImageOptions) super.h(strategy);
	}

	@Override
	public final b4.a_2 i(int resId) {
		return (ImageOptions) super.i(resId);
	}

	@Override
	public final b4.a_2 m() {
		// Sets R directly and returns this without calling the superclass, so no cast is involved.
		R = true;
		return this;
	}

	@Override
	public final b4.a_2 n() {
		return (ImageOptions) super.n();
	}

	@Override
	public final b4.a_2 o() {
		return (ImageOptions) super.o();
	}

	@Override
	public final b4.a_2 q() {
		return (ImageOptions) super.q();
	}

	@Override
	public final b4.a_2 t(int width, int height) {
		return (ImageOptions) super.t(width, height);
	}

	@Override
	public final b4.a_2 u(int resId) {
		return (ImageOptions) super.u(resId);
	}

	@Override
	public final b4.a_2 v(Drawable drawable) {
		return (ImageOptions) super.v(drawable);
	}

	@Override
	public final b4.a_2 w(com.bumptech.glide.k_2 priority) {
		return (ImageOptions) super.w(priority);
	}

	@Override
	public final b4.a_2 z(k3.g_2 option, Object value) {
		return (ImageOptions) super.z(option, value);
	}
}
