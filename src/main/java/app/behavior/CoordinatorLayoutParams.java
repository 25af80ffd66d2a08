/*
 * Layout parameters for CoordinatorLayout children, read from XML or copied from other params,
 * that also own the child's CoordinatorBehavior. The XML constructor reads gravity, anchor,
 * keyline and inset edges, plus an optional behavior class name. That name is turned into a full
 * class name and instantiated by reflection through a per-thread constructor cache; setBehavior
 * later swaps behaviors, detaching the old one and attaching the new one.
 */
package app.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    // Anchor view id set via the XML attribute
    public int anchorId = View.NO_ID;

    public int gravity = Gravity.NO_GRAVITY;

    public int anchorGravity = Gravity.NO_GRAVITY;

    /**
     * -1 stands for no keyline, and the XML constructor uses it as its default too.
     */
    public int keyline = -1;

    public int insetEdge = Gravity.NO_GRAVITY;

    public int dodgeInsetEdges = Gravity.NO_GRAVITY;

    // A CoordinatorBehavior instance associated with this LayoutParams instance

    public CoordinatorBehavior behavior;

    /**
     * Becomes true when XML supplies a behavior attribute or setBehavior installs a different
     * value, even when the resulting behavior is null.
     */
    public boolean behaviorResolved = false;

    public final Rect insetsRect = new Rect();

    public View anchorView;

    public View dependentView;

    public boolean changedAfterLayout;

    public boolean blockedTouch;

    public boolean blockedNested;

    public int insetTop;

    public int insetLeft;

    public CoordinatorLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout);

        // retrieve layout gravity value
        this.gravity = a.getInteger(0, Gravity.NO_GRAVITY);

        this.anchorId = a.getResourceId(1, View.NO_ID);

        this.anchorGravity = a.getInteger(2, Gravity.NO_GRAVITY);

        this.keyline = a.getInteger(6, -1);

        this.insetEdge = a.getInt(5, 0);

        this.dodgeInsetEdges = a.getInt(4, 0);

        // Because hasValue is used, an empty behavior string still marks the behavior as resolved,
        // while parseCoordinatorBehavior returns null for it.
        this.behaviorResolved = a.hasValue(3);
        if (this.behaviorResolved) {
            this.behavior = parseCoordinatorBehavior(context, attrs, a.getString(3));
        }
        a.recycle();
        if (this.behavior != null) {
            // If we have a Behavior, dispatch that it has been attached
            this.behavior.attachLayoutParams(this);
        }
    }

    /**
     * Only width, height and margins are taken from p in these three constructors; anchor,
     * gravity, insets and behavior keep their defaults.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    /**
     * Type 0 reads the touch-blocking flag and type 1 the nested-scroll flag; any other type gives
     * false.
     */
    public final boolean hasInteractionFlag(int type) {
        if (type == 0) {
            return this.blockedTouch;
        } else if (type != 1) {
            return false;
        }
        return this.blockedNested;
    }

    /**
     * Passing the instance already held does nothing. Otherwise the old behavior gets onDetach
     * before the field changes, and the new one gets attachLayoutParams afterwards, so it sees
     * itself already installed.
     */
    public final void setBehavior(CoordinatorBehavior behavior) {
        if (this.behavior != behavior) {
            if (this.behavior != null) {
                this.behavior.onDetach();
            }

            this.behavior = behavior;
            this.behaviorResolved = true;

            if (behavior != null) {
                // Now dispatch attachLayoutParams
                behavior.attachLayoutParams(this);
            }
        }
    }

    // CoordinatorLayout keeps its own cache package-private; behaviors made here are cached here.
    static final ThreadLocal<Map<String, Constructor<CoordinatorBehavior>>> sConstructors = new ThreadLocal<>();

    /**
     * Returns null for a null or empty name. The class needs a public (Context, AttributeSet)
     * constructor, because getConstructor finds only public ones. Any lookup or instantiation
     * failure is rethrown as a RuntimeException naming the full class.
     */
    private static CoordinatorBehavior parseCoordinatorBehavior(final Context context, final AttributeSet attrs, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String fullName = prependPackage(context, name);
        try {
            // Constructors are cached per thread, keyed by the full class name
            Map<String, Constructor<CoordinatorBehavior>> constructors = (Map) sConstructors.get();
            if (constructors == null) {
                constructors = new HashMap<>();
                sConstructors.set((Map) constructors);
            }
            Constructor<CoordinatorBehavior> c = constructors.get(fullName);
            if (c == null) {
                // Passing false loads the class without running its static initializers; they run
                // at the first newInstance.
                final Class<CoordinatorBehavior> clazz = (Class<CoordinatorBehavior>) Class.forName(fullName, false, context.getClassLoader());
                c = clazz.getConstructor(Context.class, AttributeSet.class);
                c.setAccessible(true);
                constructors.put(fullName, c);
            }
            return c.newInstance(context, attrs);
        } catch (Exception e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + fullName, e);
        }
    }

    private static String prependPackage(Context context, String name) {
        // Example: with package name app.demo, ".FooBehavior" becomes "app.demo.FooBehavior",
        // "a.b.FooBehavior" is kept as it is, and "FooBehavior" becomes
        // "androidx.coordinatorlayout.widget.FooBehavior".
        if (name.startsWith(".")) {
            // Relative to the app package. Prepend the app package name.
            return context.getPackageName() + name;
        } else if (name.indexOf('.') >= 0) {
            // Fully qualified package name.
            return name;
        }
        // Assume stock behavior in this package (if we have one)
        Package widgetPackage = CoordinatorLayout.class.getPackage();
        // getPackage can return null, and then the bare name is returned unchanged.
        String s = widgetPackage != null ? widgetPackage.getName() : null;
        return (!TextUtils.isEmpty(s)) ? (s + '.' + name) : name;
    }
}
