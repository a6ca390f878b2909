package com.dormemex.cartooncomic.stripmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.core.content.FileProvider;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part for every Robolectric run (robolectric.properties names it; the manifest names no
 * application class): a device without a store, where the billing client 8's bind action can't be
 * bound, so the client answers BILLING_UNAVAILABLE, and the manifest's FirebaseInitProvider created
 * before the first screen, as the system does. Retrofit (2.11) picks its platform once, from
 * java.vm.name: it is chosen while that reads "Dalvik", as on a device, so Retrofit's callbacks run
 * on the main thread.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        shadowOf(this).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // As on a device, unbinding calls no onServiceDisconnected (Robolectric's default does, and the
        // billing client, which unbinds after a refused bind, would report a disconnect each time).
        shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
        // Retrofit's platform (its callback executor among it) is chosen once, when its class starts.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, HostApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.dormemex.cartooncomic.stripmaker.firebaseinitprovider");
        // Each run is a new process with its own storage folders: FileProvider reads its roots again
        // (androidx caches them in a static, which outlives a test in Robolectric's sandbox).
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
