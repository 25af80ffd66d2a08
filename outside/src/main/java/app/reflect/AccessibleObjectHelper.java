/*
 * Picks one setAccessible strategy when the class loads, based on JavaVersion.majorVersion: below
 * 9 one subclass, from 9 on the other; callers go through IMPL.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import app.dispatch3.JavaVersion;

public abstract class AccessibleObjectHelper {
    public static final AccessibleObjectHelper IMPL = JavaVersion.majorVersion < 9 ? new PreJava9AccessibleObjectHelper() : new Java9AccessibleObjectHelper();

    public abstract void setAccessible(AccessibleObject accessibleObject);
}
