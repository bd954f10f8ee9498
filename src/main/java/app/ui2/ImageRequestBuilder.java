/*
 * Subclass of Glide's request builder type p_2 that ImageRequestManager.k creates for each
 * resource class. Most overrides call the same-named superclass method and cast the result back to
 * ImageRequestBuilder, which is checked at runtime. The load overloads Q, S, U and V all pass
 * through W. Several option methods take their own routes: D goes through E, c through F, s
 * through t, a through I_2, d_5 through clone, and m sets a flag directly.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.p_2 {

	/**
	 * The caller shown is ImageRequestManager.k, which passes its inherited fields y and z and
	 * itself as the request manager.
	 */
	public ImageRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.q_2 requestManager, Class resourceClass, Context context) {
		super(glide, requestManager, resourceClass, context);
	}

	/**
	 * Calls the inherited E with the flag true instead of super.D.
	 */
	@Override
	public final com.bumptech.glide.request.BaseRequestOptions D(com.bumptech.glide.load.Transformation transformation) {
		return (ImageRequestBuilder) E(transformation, true);
	}

	@Override
	public final com.bumptech.glide.p_2 Q(Bitmap bitmap) {
		// Only the Bitmap overload adds options after W, built by com.bumptech.glide.request.RequestOptions.I from m3.l_2.a. The Uri,
		// Object and String overloads return W's result unchanged.
		return (ImageRequestBuilder) W(bitmap).I_2(com.bumptech.glide.request.RequestOptions.I(m3.l_2.a));
	}

	@Override
	public final com.bumptech.glide.p_2 S(Uri uri) {
		return (ImageRequestBuilder) W(uri);
	}

	@Override
	public final com.bumptech.glide.p_2 U(Object obj) {
		return (ImageRequestBuilder) W(obj);
	}

	@Override
	public final com.bumptech.glide.p_2 V(String str) {
		return (ImageRequestBuilder) W(str);
	}

	/**
	 * Calls F with the constant t3.k_2.b and a new t3.i_2, then sets the inherited field W to true
	 * on the object F returned; the cast means F must return this builder.
	 */
	@Override
	public final com.bumptech.glide.request.BaseRequestOptions c() {
		com.bumptech.glide.request.BaseRequestOptions options = F(t3.k_2.b, new t3.i_2());
		options.W = true;
		return (ImageRequestBuilder) options;
	}

	/**
	 * Passes Integer.MIN_VALUE for both width and height through this class's own t override,
	 * which casts super.t's result.
	 */
	@Override
	public final com.bumptech.glide.request.BaseRequestOptions s() {
		return (ImageRequestBuilder) t(Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions A(com.bumptech.glide.load.Key key) {
		return (ImageRequestBuilder) super.A(key);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions B() {
		return (ImageRequestBuilder) super.B();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions G() {
		return (ImageRequestBuilder) super.G();
	}

	@Override
	public final com.bumptech.glide.p_2 H(com.bumptech.glide.request.RequestListener listener) {
		return (ImageRequestBuilder) super.H(listener);
	}

	@Override
	public final com.bumptech.glide.p_2 I_2(com.bumptech.glide.request.BaseRequestOptions options) {
		return (ImageRequestBuilder) super.I_2(options);
	}

	@Override
	public final com.bumptech.glide.p_2 P(com.bumptech.glide.request.RequestListener listener) {
		return (ImageRequestBuilder) super.P(listener);
	}

	@Override
	public final com.bumptech.glide.p_2 T(Integer integer) {
		return (ImageRequestBuilder) super.T(integer);
	}

	@Override
	public final com.bumptech.glide.p_2 Z(com.bumptech.glide.r_2 transitionOptions) {
		return (ImageRequestBuilder) super.Z(transitionOptions);
	}

	/**
	 * Goes to super.I_2 rather than super.a, so a(options) and I_2(options) reach the same
	 * superclass code and differ only in declared return type.
	 */
	@Override
	public final com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) {
		return (ImageRequestBuilder) super.I_2(options);
	}

	/**
	 * Narrows the declared return type to ImageRequestBuilder<TranscodeType>; d_5 calls this
	 * method, so both share one cloning path.
	 */
	@Override
	public final ImageRequestBuilder<TranscodeType> clone() {
		return (ImageRequestBuilder) super.clone();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions d_5() {
		return clone();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions e(Class type) {
		return (ImageRequestBuilder) super.e(type);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions f(m3.l_2 cacheStrategy) {
		return (ImageRequestBuilder) super.f(cacheStrategy);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions g() {
		return (ImageRequestBuilder) super.g();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions h(t3.k_2 strategy) {
		return (ImageRequestBuilder) super.h(strategy);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions i(int resId) {
		return (ImageRequestBuilder) super.i(resId);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions j() {
		return (ImageRequestBuilder) super.j();
	}

	/**
	 * Sets the inherited field R and returns this instance without calling super.m.
	 */
	@Override
	public final com.bumptech.glide.request.BaseRequestOptions m() {
		R = true;
		return this;
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions n() {
		return (ImageRequestBuilder) super.n();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions o() {
		return (ImageRequestBuilder) super.o();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions q() {
		return (ImageRequestBuilder) super.q();
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions t(int width, int height) {
		return (ImageRequestBuilder) super.t(width, height);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions u(int resId) {
		return (ImageRequestBuilder) super.u(resId);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions v(Drawable drawable) {
		return (ImageRequestBuilder) super.v(drawable);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions w(com.bumptech.glide.k_2 priority) {
		return (ImageRequestBuilder) super.w(priority);
	}

	@Override
	public final com.bumptech.glide.request.BaseRequestOptions z(com.bumptech.glide.load.Option option, Object value) {
		return (ImageRequestBuilder) super.z(option, value);
	}
}
