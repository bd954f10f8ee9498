/*
 * Glide request manager subclass whose k method creates ImageRequestBuilder instances and whose t
 * method hands only ImageOptions to the superclass; the other builder-returning overrides cast the
 * superclass result to ImageRequestBuilder.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;

public final class ImageRequestManager extends com.bumptech.glide.q_2 {

	public ImageRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.h_2 lifecycle, com.bumptech.glide.manager.n_2 treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	/**
	 * Any other options type is first merged into a new ImageOptions through applyOptions, so
	 * super.t receives an ImageOptions in both branches.
	 */
	@Override
	public final void t(com.bumptech.glide.request.RequestOptions options) {
		if (options instanceof ImageOptions) {
			super.t(options);
		} else {
			super.t(new ImageOptions().applyOptions(options));
		}
	}

	/**
	 * Gives the builder's constructor the inherited fields y and z plus this manager.
	 */
	@Override
	public final com.bumptech.glide.p_2 k(Class resourceClass) {
		return new ImageRequestBuilder<>(y, this, resourceClass, z);
	}

	@Override
	public final com.bumptech.glide.p_2 l() {
		return (ImageRequestBuilder) super.l();
	}

	@Override
	public final com.bumptech.glide.p_2 m() {
		return (ImageRequestBuilder) super.m();
	}

	@Override
	public final com.bumptech.glide.p_2 p(Bitmap bitmap) {
		return (ImageRequestBuilder) super.p(bitmap);
	}

	@Override
	public final com.bumptech.glide.p_2 q(Integer integer) {
		return (ImageRequestBuilder) super.q(integer);
	}

	@Override
	public final com.bumptech.glide.p_2 r(String s) {
		return (ImageRequestBuilder) super.r(s);
	}
}
