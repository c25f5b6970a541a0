/*
 * Checks library classes one at a time, away from the screens. It covers analytics events passing
 * through AnalyticsManager and MeasurementClient into a MeasurementStore, per-origin listeners,
 * the text fingerprint, window-insets handling, state parsing from XML, parceling an
 * IntentSenderRequest, and components built by providers. JUnit makes a new instance for every
 * test method, so each test starts with its own empty store and manager. Events logged in one test
 * therefore never reach another test's assertions. Robolectric supplies working Bundle, Parcel,
 * View and resource classes.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.XmlResourceParser;
import android.graphics.Insets;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.dornetec.tools.flashlight.R;
import com.google.android.gms.internal.ads.ContextFactory;
import com.google.android.gms.internal.ads.TextChunk;
import com.google.android.gms.internal.ads.SettingsFactory;
import com.google.android.gms.internal.measurement.MeasurementStore;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import app.analytics.AnalyticsManager;
import app.provider.ConfigProvider;
import app.provider.ContextServiceProvider;
import app.request.InsetsTextHasher;
import app.request.IntentSenderRequest;
import config.Config;
import constraint.ConstraintSet;
import core.ServiceComponent;
import insets.WindowInsetsCompat;
import sdk.MeasurementClient;
import settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
    final Context context = RuntimeEnvironment.getApplication();
    final MeasurementStore store = new MeasurementStore();
    final AnalyticsManager manager = new AnalyticsManager(new MeasurementClient(store));

    /**
     * Builds a one-entry Bundle whose value is always "v". Only the key matters to the tests,
     * since the event rules accept "item" and drop "firebase_item".
     */
    static Bundle bundle(String key) {
        Bundle b = new Bundle();
        b.putString(key, "v");
        return b;
    }

    @Test
    public void loggedEventReachesStoreWithR() {
        manager.logEvent("clx", "_ae", bundle("item"));
        assertEquals("_ae", store.events.get(0).name);
        // The manager adds "_r" with the long value 1 to the parameters before the event reaches
        // the store, next to the caller's own "item".
        assertEquals(1L, store.events.get(0).params.getLong("_r"));
    }

    @Test
    public void listenersOnceForFiamAndClxThenGetEvents() {
        List<String> got = new ArrayList<>();
        // Only one listener per origin is taken, and only for "fiam" and "clx". A second "fiam"
        // listener, "fcm" and "app" all get null, and their lambdas are never called.
        assertNotNull(manager.createListener("fiam", (o, n, p) -> got.add("fiam " + n)));
        assertNotNull(manager.createListener("clx", (o, n, p) -> got.add("clx " + n)));
        assertNull(manager.createListener("fiam", (o, n, p) -> got.add("again")));
        assertNull(manager.createListener("fcm", (o, n, p) -> got.add("fcm")));
        assertNull(manager.createListener("app", (o, n, p) -> got.add("app")));
        // One event from origin "app" reaches both accepted listeners, "fiam" first, and none of
        // the rejected ones.
        manager.logEvent("app", "tap", bundle("item"));
        assertEquals(Arrays.asList("fiam tap", "clx tap"), got);
    }

    static String fingerprint(String... texts) {
        // Both lists are copied into ArrayLists, so fingerprint receives modifiable lists rather
        // than the fixed-size views of Arrays.asList.
        return new InsetsTextHasher(10, 12, 2).fingerprint(new ArrayList<>(Arrays.asList(texts)),
                new ArrayList<>(Arrays.asList(new TextChunk(1), new TextChunk(0))));
    }

    @Test
    public void fingerprintIsStableAndFollowsTheWords() {
        String a = fingerprint("Bob's torch is bright", "the light");
        assertFalse(a.isEmpty());
        // The same texts give the same non-empty fingerprint. Changing only the words of the first
        // text, with the second kept, must change it.
        assertEquals(a, fingerprint("Bob's torch is bright", "the light"));
        assertNotEquals(a, fingerprint("Ann's lamp is dim", "the light"));
    }

    @Test
    public void insetsAddTopToBaseHeightAndPadding() {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
        InsetsTextHasher listener = new InsetsTextHasher(new MaterialDatePicker(), 40, view, 5);
        WindowInsetsCompat insets = new WindowInsetsCompat(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0)).build());
        // The listener is applied twice on purpose. The results come from the base height 40 and
        // base padding 5 given to the constructor, plus the 50 px status-bar top, so 40 + 50 = 90
        // and 5 + 50 = 55. Adding to the view's current values would give 140 and 105 after the
        // second call.
        listener.onApplyWindowInsets(view, insets);
        listener.onApplyWindowInsets(view, insets);
        assertEquals(90, view.getLayoutParams().height);
        assertEquals(55, view.getPaddingTop());
    }

    @Test
    public void stateElementGivesIdLayoutAndConstraintSet() throws Exception {
        XmlResourceParser parser = context.getResources().getXml(R.xml.flasher_state);
        // Steps past the document start to the first element, whose attributes the constructor
        // reads.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        InsetsTextHasher state = new InsetsTextHasher(context, parser);
        // The parsed element fills threshold with the state id, ngramSize with the layout id and
        // extra with a ConstraintSet.
        assertEquals(R.id.flasher_state, state.threshold);
        assertEquals(R.layout.activity_flasher, state.ngramSize);
        assertTrue(state.extra instanceof ConstraintSet);
    }

    @Test
    public void intentSenderRequestSurvivesParcel() {
        Intent intent = new Intent("open");
        IntentSender sender = new IntentSender(new Binder());
        Parcel parcel = Parcel.obtain();
        new IntentSenderRequest(sender, intent, 3, 1).writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; reading from where writing ended would find no data.
        parcel.setDataPosition(0);
        IntentSenderRequest back = IntentSenderRequest.CREATOR.createFromParcel(parcel);
        assertEquals(sender, back.sender);
        assertEquals("open", back.intent.getAction());
        assertEquals(3, back.flagsMask);
        assertEquals(1, back.flagsValues);
    }

    @Test
    public void providersBuildConfigAndServiceComponent() {
        // ConfigProvider builds a Config whose value is 1.
        assertEquals(1, ((Config) new ConfigProvider().get()).value);
        Settings settings = new Settings();
        // The component gets exactly the context and settings that the two factories wrap, the
        // same instances.
        ServiceComponent component = (ServiceComponent) new ContextServiceProvider(new ContextFactory(context), new SettingsFactory(settings)).get();
        assertSame(context, component.context);
        assertSame(settings, component.settings);
    }

    @Test
    public void eventRulesDropExcludedOriginBadParamsAndReservedEvent() {
        // Each call breaks one rule: origin "fcm" is excluded, the parameter key "firebase_item"
        // is refused, and the event name "_s" is reserved. So nothing is stored.
        manager.logEvent("fcm", "tap", bundle("item"));
        manager.logEvent("app", "tap", bundle("firebase_item"));
        manager.logEvent("app", "_s", bundle("item"));
        assertTrue(store.events.isEmpty());
    }
}
