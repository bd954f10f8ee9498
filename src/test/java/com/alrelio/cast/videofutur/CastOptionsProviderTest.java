package com.alrelio.cast.videofutur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J60: the Cast framework loads the manifest's options provider, which names the receiver and the image choice. */
@RunWith(RobolectricTestRunner.class)
public class CastOptionsProviderTest {
    @Test
    public void manifestProviderGivesTheReceiverAndControllerOptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String name = info.metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();

        CastOptions options = provider.getCastOptions(context);

        assertEquals(context.getString(app.res2.StringRes.cast_receiver_app_id), options.getReceiverApplicationId());
        assertEquals(com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity.class.getName(),
                options.getCastMediaOptions().getExpandedControllerActivityClassName());
        // The expanded controller the mini controller and the notification open is declared.
        context.getPackageManager().getActivityInfo(new ComponentName(context,
                options.getCastMediaOptions().getExpandedControllerActivityClassName()), 0);
        assertNull(provider.getAdditionalSessionProviders(context));
    }

    @Test
    public void imageSelectorPicksByHintOnlyFromThreeImages() {
        ImageSelector selector = new ImageSelector();
        MediaMetadata metadata = new MediaMetadata();
        assertNull(selector.onPickImage(metadata, new ImageHints(4, 0, 0)));

        WebImage first = new WebImage(Uri.parse("http://127.0.0.1/a.png"));
        metadata.addImage(first);
        metadata.addImage(new WebImage(Uri.parse("http://127.0.0.1/b.png")));
        assertSame(first, selector.onPickImage(metadata, new ImageHints(4, 0, 0)));

        WebImage third = new WebImage(Uri.parse("http://127.0.0.1/c.png"));
        metadata.addImage(third);
        assertSame(third, selector.onPickImage(metadata, new ImageHints(4, 0, 0)));
        assertSame(metadata.getImages().get(1), selector.onPickImage(metadata, new ImageHints(0, 0, 0)));
    }
}
