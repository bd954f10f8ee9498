/*
 * Constructor reference for ImageUrlProvider as a Kotlin Function1, which
 * ImageUrlProvider.Companion uses to create the provider from a Context.
 */
package data.image;

import android.content.Context;

import app.util.ViewHelpers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ImageUrlProviderFactory extends FunctionReferenceImpl implements Function1 {
    public static final ImageUrlProviderFactory instance = new ImageUrlProviderFactory();

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // A null context fails the parameter check before construction.
        Intrinsics.checkNotNullParameter(context, "p0");
        return new ImageUrlProvider(context);
    }

    public ImageUrlProviderFactory() {
        // Describes the reference as arity 1 on ImageUrlProvider's constructor, with its JVM
        // signature.
        super(1, ImageUrlProvider.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }
}
