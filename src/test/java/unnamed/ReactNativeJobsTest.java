/*
 * Runs under Robolectric to test MultiFacade's React Native roles: building module and view
 * manager lists from package sources, unwinding a ReactContext's lifecycle, registering services
 * by constructor shape and ServiceAlias annotations, applying view props through reflective
 * setters, and building linear gradient shaders. The nested fixtures return or record fixed values
 * so that assertions can check call order and arguments.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.view.View;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ViewManager;
import expo.modules.kotlin.services.Service;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeJobsTest {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static class Source implements PackageSource {
        final String name;
        Source(String name) { this.name = name; }
        /**
         * Each source yields two modules and one view manager named after it, so the lists reveal
         * source order.
         */
        public List createNativeModules(ReactApplicationContext c) { return List.of(name + "1", name + "2"); }
        public List createViewManagers() { return List.of(name + "V"); }
    }

    static class Turbo extends Source implements TurboPackageSource {
        Turbo(String name) { super(name); }
    }

    @Test
    public void buildsModuleListsInSourceOrderWithTurboGroupLast() {
        Source a = new Source("a"), b = new Turbo("b"), c = new Source("c");
        ModuleLists lists = new MultiFacade(List.of(a, b, c), null).buildNativeModules(new ReactApplicationContext(app()));
        // Modules from every source, Turbo ones included, come first in source order. A single
        // TurboPackageGroup holding only b follows at index 6, and the view manager list ignores
        // the distinction.
        assertEquals(List.of("a1", "a2", "b1", "b2", "c1", "c2"), lists.modules.subList(0, 6));
        assertEquals(List.of(b), ((TurboPackageGroup) lists.modules.get(6)).packages);
        assertEquals(7, lists.modules.size());
        assertEquals(List.of("aV", "bV", "cV"), lists.viewManagers);
    }

    // Each log line records the context's state when logged.
    private static List<String> unwind(LifecycleState state, ReactContext ctx) {
        List<String> log = new ArrayList<>();
        // The logger records each event together with the context's state at the moment it is
        // logged.
        MultiFacade mf = new MultiFacade((EventLogger) (e, d) -> log.add(e + " " + ctx.lifecycleState), state);
        mf.handleLifecycleState(ctx);
        assertEquals(LifecycleState.BEFORE_CREATE, mf.state);
        return log;
    }

    @Test
    public void unwindsLifecycleByStoredState() {
        ReactContext ctx = new ReactContext(app());
        ctx.lifecycleState = LifecycleState.RESUMED;
        // From RESUMED the context is paused and then destroyed: pause is logged while RESUMED,
        // destroy while BEFORE_RESUME, and the context ends at BEFORE_CREATE.
        assertEquals(List.of("ReactContext.onHostPause() RESUMED", "ReactContext.onHostDestroy() BEFORE_RESUME"),
                unwind(LifecycleState.RESUMED, ctx));
        assertEquals(LifecycleState.BEFORE_CREATE, ctx.lifecycleState);
        ctx.lifecycleState = LifecycleState.RESUMED;
        assertEquals(List.of("ReactContext.onHostDestroy() RESUMED"), unwind(LifecycleState.BEFORE_RESUME, ctx));
        assertEquals(LifecycleState.BEFORE_CREATE, ctx.lifecycleState);
        ctx.lifecycleState = LifecycleState.RESUMED;
        // From BEFORE_CREATE nothing runs and the context keeps RESUMED; a null context logs
        // nothing, yet the stored state still resets.
        assertEquals(List.of(), unwind(LifecycleState.BEFORE_CREATE, ctx));
        assertEquals(LifecycleState.RESUMED, ctx.lifecycleState);
        assertEquals(List.of(), unwind(LifecycleState.RESUMED, null));
    }

    public static class Plain implements Service {
    }

    /**
     * With aliases, the service is stored under each alias, both pointing to one instance, and not
     * under its own class.
     */
    @ServiceAlias(clazz = Runnable.class)
    @ServiceAlias(clazz = Cloneable.class)
    public static class WithContext implements Service {
        public final Context context;
        public WithContext(Context context) { this.context = context; }
    }

    public static class WithApp implements Service {
        public final AppContext app;
        public WithApp(AppContext app) { this.app = app; }
    }

    public static class Odd implements Service {
        public Odd(String s) { }
    }

    @Test
    public void registersServicesByConstructorAndAliases() {
        ReactApplicationContext rc = new ReactApplicationContext(app());
        AppContext app = new AppContext(() -> rc);
        LinkedHashMap<Class, Object> services = new LinkedHashMap<>();
        MultiFacade mf = new MultiFacade(new WeakReference<>(app), services);
        for (Class c : List.of(Plain.class, WithContext.class, WithApp.class)) mf.registerService(c);
        // Key order follows registration. A Context constructor receives the
        // ReactApplicationContext from the AppContext's supplier, and an AppContext constructor
        // receives the AppContext itself.
        assertEquals(List.of(Plain.class, Runnable.class, Cloneable.class, WithApp.class), List.copyOf(services.keySet()));
        assertSame(rc, ((WithContext) services.get(Runnable.class)).context);
        assertSame(services.get(Runnable.class), services.get(Cloneable.class));
        assertSame(app, ((WithApp) services.get(WithApp.class)).app);

        // A constructor taking neither type is invalid. A supplier returning null fails even for
        // Plain, which needs no context, and a cleared weak reference fails with its own message.
        fails("Service Odd has an invalid constructor.", mf, Odd.class);
        fails("Required value was null.", new MultiFacade(new WeakReference<>(new AppContext(() -> null)), services), Plain.class);
        fails("Cannot register a service to an invalid app context.", new MultiFacade(new WeakReference<>(null), services), Plain.class);
    }

    private static void fails(String message, MultiFacade mf, Class service) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> mf.registerService(service)).getMessage());
    }

    public static class Manager extends ViewManager {
        final List<Object> calls = new ArrayList<>();
        public String getName() { return "Box"; }
        public void setWidth(View v, float width) { calls.add(width); }
        public void setEdge(View v, int index, Integer width) { calls.add(index + ":" + width); }
        public void setBroken(View v, Object value) { throw new IllegalStateException("boom"); }
    }

    @Test
    public void setsViewPropertiesThroughSetters() throws Exception {
        Manager manager = new Manager();
        PropSetterRegistry registry = new PropSetterRegistry();
        // When the second PropSetter argument is not null, it is passed as an index before the
        // value, so edge 3.0 calls setEdge(view, 2, 3), logged as 2:3. The width double 12.5
        // arrives as the float 12.5f, and an unknown name is skipped.
        registry.setters.put("width", new PropSetter("width", null, Manager.class.getMethod("setWidth", View.class, float.class)));
        registry.setters.put("edge", new PropSetter("edge", 2, Manager.class.getMethod("setEdge", View.class, int.class, Integer.class)));
        registry.setters.put("broken", new PropSetter("broken", null, Manager.class.getMethod("setBroken", View.class, Object.class)));
        MultiFacade mf = new MultiFacade(manager, registry);
        View view = new View(app());
        mf.updateViewProperty(view, "width", 12.5);
        mf.updateViewProperty(view, "edge", 3.0);
        mf.updateViewProperty(view, "unknown", 1.0);
        assertEquals(List.of(12.5f, "2:3"), manager.calls);
        JSApplicationIllegalArgumentException e = assertThrows(JSApplicationIllegalArgumentException.class,
                () -> mf.updateViewProperty(view, "broken", "x"));
        assertEquals("Error while updating property 'broken' of a view managed by: Box", e.getMessage());
        // The setter's exception sits two causes deep under the
        // JSApplicationIllegalArgumentException, whose message names the property and the manager.
        assertEquals("boom", e.getCause().getCause().getMessage());
    }

    /**
     * Reads the shader's private fields: the loop forms mX0, mY0, mX1 and mY1, so startEnd lists
     * x0, y0, x1, y1. Two unpositioned stops get positions 0 and 1 with CLAMP tiling.
     */
    private static void assertGradient(GradientDirection direction, float w, float h, float... startEnd) {
        ArrayList<ColorStop> stops = new ArrayList<>(List.of(new ColorStop(Color.RED, null), new ColorStop(Color.BLUE, null)));
        Shader shader = new MultiFacade(direction, stops).createGradientShader(w, h);
        for (int i = 0; i < 4; i++) {
            assertEquals(startEnd[i], (float) ReflectionHelpers.getField(shader, "m" + "XYXY".charAt(i) + i / 2), 1e-3f);
        }
        assertArrayEquals(new float[] {0, 1}, ReflectionHelpers.getField(shader, "mPositions"), 0f);
        assertEquals(Shader.TileMode.CLAMP, ReflectionHelpers.getField(shader, "mTileMode"));
    }

    @Test
    public void buildsLinearGradientsForAnglesAndKeywords() {
        // At 45 degrees on 100 by 100, the line runs from (0, 100) to (100, 0); at -270 it runs
        // from (0, 0) to (100, 0). With TO_BOTTOM_RIGHT on 200 by 100, it runs from (60, -30) to
        // (140, 130), symmetric about the centre (100, 50).
        assertGradient(new AngleDirection(45), 100, 100, 0, 100, 100, 0);
        assertGradient(new AngleDirection(-270), 100, 100, 0, 0, 100, 0);
        assertGradient(new KeywordDirection(DirectionKeyword.TO_BOTTOM_RIGHT), 200, 100, 60, -30, 140, 130);
        ArrayList<ColorStop> stops = new ArrayList<>(List.of(new ColorStop(Color.RED, null), new ColorStop(Color.GREEN, 93.30f),
                new ColorStop(Color.BLUE, null), new ColorStop(Color.YELLOW, null)));
        Shader shader = new MultiFacade(new AngleDirection(30), stops).createGradientShader(200, 100);
        // 93.30 is half of 200·sin 30° + 100·cos 30° ≈ 186.6, so the green stop lands at 0.5, and
        // the unpositioned stops after it split the rest evenly at 0.75 and 1.
        assertArrayEquals(new float[] {0, .5f, .75f, 1}, ReflectionHelpers.getField(shader, "mPositions"), 1e-3f);
    }
}
