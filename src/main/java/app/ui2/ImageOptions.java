/*
 * Extends Glide's RequestOptions. Most overrides call the same-named superclass method and cast
 * the result back to ImageOptions; D, m and clone take other routes. The casts are checked at
 * runtime, so a superclass call returning another type would throw ClassCastException.
 * ImageRequestManager.t passes options of any other type through applyOptions, so the options it
 * hands on are of this class.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

public final class ImageOptions extends com.bumptech.glide.request.RequestOptions {

	/**
	 * Calls the inherited E with the flag true instead of super.D; the cast requires E to return
	 * this type.
	 */
	@Override
	public final com.bumptech.glide.request.BaseRequestOptions D(com.bumptech.glide.load.Transformation transformation) {
		return (ImageOptions) E(transformation, true);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions A(com.bumptech.glide.load.Key key) {
		return (ImageOptions) super.A(key);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions B() {
		return (ImageOptions) super.B();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions G() {
		return (ImageOptions) super.G();
	}

	/**
	 * Public, non-override twin of a with the same body, giving ImageRequestManager.t a typed
	 * result when it merges other options into a new ImageOptions.
	 */
	public final ImageOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
		return (ImageOptions) super.a(options);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) {
		return (ImageOptions) super.a(options);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions b() {
		return (ImageOptions) super.b();
	}

	/**
	 * Goes through super.d_5, not super.clone, so clone and d_5 share one path.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return (ImageOptions) super.d_5();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions d_5() {
		return (ImageOptions) super.d_5();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions e(Class type) {
		return (ImageOptions) super.e(type);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions f(m3.l_2 cacheStrategy) {
		return (ImageOptions) super.f(cacheStrategy);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions g() {
		return (ImageOptions) super.g();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions h(t3.k_2 strategy) {
		return (ImageOptions) super.h(strategy);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions i(int resId) {
		return (ImageOptions) super.i(resId);
	}

	/**
	 * Sets the inherited field R and returns this same instance without calling super.m.
	 */
	@Override
	public final com.bumptech.glide.request.BaseRequestOptions m() {
		R = true;
		return this;
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions n() {
		return (ImageOptions) super.n();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions o() {
		return (ImageOptions) super.o();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions q() {
		return (ImageOptions) super.q();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions t(int width, int height) {
		return (ImageOptions) super.t(width, height);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions u(int resId) {
		return (ImageOptions) super.u(resId);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions v(Drawable drawable) {
		return (ImageOptions) super.v(drawable);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions w(com.bumptech.glide.k_2 priority) {
		return (ImageOptions) super.w(priority);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions z(com.bumptech.glide.load.Option option, Object value) {
		return (ImageOptions) super.z(option, value);
	}
}
