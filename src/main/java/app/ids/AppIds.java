package app.ids;

import java.util.HashSet;

import kotlin.collections.K;

public abstract class AppIds {

    /**
     * Set of two fixed ids; membership checks against it use boxed Long equality.
     */
    public static final HashSet<Long> ids = K.c(new Long[]{11L, 1404714743626637313L});
}
