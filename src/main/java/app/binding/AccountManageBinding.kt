/*
 * Serves many unrelated roles through one class, chosen by the integer variant: a view binding
 * whose eight untyped slots hold a layout's views, a lazy factory for image pipeline memory pools
 * built from a PoolConfig, a builder for a confirm dialog, a set of Material calendar styles, an
 * account with scope sets, and a holder for work setup values. Each constructor fixes the variant
 * and puts its arguments into the slots first through eighth in its own order. The typed
 * properties cast a slot back, so reading a property that belongs to another variant fails with a
 * ClassCastException. In the pool role, getBitmapPool, getPooledByteBufferFactory and
 * getBufferPoolProvider build objects on first use and cache them in the same slots. In the dialog
 * role, the setters and the companion's button helpers fill slots that show() copies into the
 * dialog's arguments, so they must all run before show().
 */
package app.binding

import android.accounts.Account
import views.ViewLookup
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import app.friend.sysmsg.DispatchingCallback
import app.thread.util.Preconditions
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.common.memory.PooledByteBufferFactory
import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool
import com.facebook.imagepipeline.memory.BitmapPool
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool
import com.facebook.imagepipeline.memory.NativeMemoryChunkPool
import com.facebook.imagepipeline.memory.PoolStatsTracker
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.tabs.TabLayout
import com.telvilia.appbaseui.business.top3.Top3RankingUsersWidget
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import com.telvilia.widget.widget.web.BaseWebView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.work.Configuration as WorkSettings
import app.ui2.ConfirmDialog
import extras.WorkExtras
import app.ui.binding.ItemFeePriceBinding
import app.log.LogUtil
import com.facebook.common.logging.FLog
import com.facebook.imagepipeline.memory.GenericByteArrayPool
import pools.DefaultBitmapPool
import com.facebook.imagepipeline.memory.DummyTrackingInUseBitmapPool as DummyTrackingBitmapPool
import pools.ExperimentalBitmapPool
import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker
import com.facebook.imagepipeline.memory.MemoryChunkPool
import com.facebook.imagepipeline.memory.DummyBitmapPool as NoOpBitmapPool
import com.facebook.imagepipeline.memory.PoolConfig
import com.facebook.imagepipeline.memory.DefaultBitmapPoolParams
import com.facebook.imagepipeline.memory.PoolParams as PoolSizes
import signin.EmptyAccountProvider
import app.media.layout.TypedHolder
import app.styleables.StyleableResources
import theme.AttributeResolver
import app.util2.AppUtils
import ui.CompatUtils
import java.lang.reflect.InvocationTargetException
import java.util.Collections

/**
 * Shared holder whose slots are interpreted according to [variant]: layout bindings, a pool factory,
 * a message dialog builder, calendar styles, account settings and a work builder.
 */
class AccountManageBinding : ViewBinding {

    /**
     * Fixed by the constructor and never changed. getRoot uses it to pick the slot that holds the
     * root view, and it decides what every other slot means.
     */
    @JvmField
    val variant: Int

    /**
     * The only read-only slot, and every constructor sets it. It holds the root or first view in
     * the layout variants, the PoolConfig in variant 2, the Context in the dialog and work roles,
     * and the Account in variant 24.
     */
    @JvmField
    val first: Any?

    @JvmField
    var second: Any? = null

    /**
     * Mutable like the other slots. In variant 2 it caches the buffer-backed chunk pool once
     * getPooledByteBufferFactory(1) has run; in the dialog role it holds the tips text; in variant
     * 24 it holds the empty optional-API map.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * In variant 2 it caches the native chunk pool built for type 0, and in the dialog role it
     * holds the positive button text.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * In variant 2 it caches the DispatchingCallback that getPooledByteBufferFactory returns, and
     * in the dialog role it holds the negative button text.
     */
    @JvmField
    var sixth: Any? = null

    /**
     * In variant 2 it caches the TypedHolder from getBufferPoolProvider. In the dialog role it
     * holds the positive click callback, and in variant 24 it holds the sign-in options.
     */
    @JvmField
    var seventh: Any? = null

    /**
     * In variant 2 it caches the bitmap pool. In the dialog role it holds the message, and in
     * variant 24 it holds the read-only copy of all scopes.
     */
    @JvmField
    var third: Any? = null

    /**
     * In variant 2 it caches the small byte array pool. In the dialog role it holds the negative
     * click callback, and in the calendar role it holds the Paint.
     */
    @JvmField
    var eighth: Any? = null

    // The carousel row views of variants 19 and 20 (CarouselItemViewHolder casts each to the type
    // its view type holds).
    val avatarView: View
        get() = fifth as View

    /**
     * For variant 19 this is the MarqueeTextView that the variant 19 constructor stores in second.
     */
    val nameView: View
        get() = second as View

    val thirdView: View
        get() = third as View

    val levelView: View
        get() = fourth as View

    /**
     * Variant 20 puts its second avatar here, while variant 19 puts a TextView here, so callers
     * must cast to the type their own variant stores.
     */
    val secondView: View
        get() = sixth as View

    val iconView: View
        get() = seventh as View

    val imageView: View
        get() = eighth as View

    // The PK progress views of variant 3 (SeatsCalculatorWrapper.bindViews): the bars sit in
    // container, the start bar before the split and the end bar after it; the two score texts.
    val startBar: View
        get() = second as View

    val endBar: View
        get() = third as View

    val container: View
        get() = fourth as View

    val team1ScoreText: TextView
        get() = sixth as TextView

    // Variant 3 as read by CalculatorEventObserver: the whole PK bar (the stub's root), its
    // progress animation and the countdown label.
    val pkContainer: View
        get() = first as View

    /**
     * It reads the same slot as progressIndicator, giftPrice, title and avatarView, so only the
     * accessors of the bound variant give a valid cast.
     */
    val pkAnimView: SvgaImageViewRes
        get() = fifth as SvgaImageViewRes

    // The same animation as the PK bar's moving indicator (SeatUpdateTask kind 0).
    val progressIndicator: View
        get() = fifth as View

    val tvLeftTime: TextView
        get() = eighth as TextView

    val team2ScoreText: TextView
        get() = seventh as TextView

    // Variant 6 (account_manage, the gift wall footer): the root, the giver's and the receiver's
    // avatars, the gift icon and the texts in the constructor's slots (sixth, seventh, fifth).
    val rootLayout: ConstraintLayout
        get() = first as ConstraintLayout

    val fromAvatar: VAvatar
        get() = second as VAvatar

    val toAvatar: VAvatar
        get() = third as VAvatar

    val giftIcon: VImageView
        get() = fourth as VImageView

    /**
     * For a binding from inflate or bind, this is the first TextView that was found, because the
     * ConstraintLayout constructor puts its first text argument into sixth.
     */
    val sortText: TextView
        get() = sixth as TextView

    val toName: TextView
        get() = seventh as TextView

    /**
     * The ConstraintLayout constructor puts its third text argument into fifth, not its first one,
     * so for inflate this is the third TextView that was looked up.
     */
    val giftPrice: TextView
        get() = fifth as TextView

    // Variant 15 (the evaluate result dialog): its buttons, close icon and texts in the
    // constructor's slots.
    val comment: TextView
        get() = sixth as TextView

    val faqLink: TextView
        get() = seventh as TextView

    /**
     * Variant 15 keeps this button in first even though its root is in eighth, so getRoot's
     * variant 15 branch never reads this slot.
     */
    val prevBtn: TextView
        get() = first as TextView

    val tellUs: TextView
        get() = second as TextView

    val close: ImageView
        get() = fourth as ImageView

    val subtitleSecond: TextView
        get() = third as TextView

    val title: TextView
        get() = fifth as TextView

    /**
     * Puts the LinearLayout into eighth so that getRoot's LinearLayout branches (variants 7, 13
     * and any unlisted value) find it. The other arguments go into first through seventh in order,
     * and the caller supplies the variant.
     */
    constructor(
        layout: LinearLayout,
        group: ViewGroup,
        view: View,
        group1: ViewGroup,
        group2: ViewGroup,
        view1: View,
        view2: View,
        view3: View,
        variant: Int
    ) {
        this.variant = variant
        eighth = layout
        first = group
        second = view
        third = group1
        fourth = group2
        fifth = view1
        sixth = view2
        seventh = view3
    }

    /**
     * The text views are not stored in argument order: textView goes to sixth, textView1 to
     * seventh, textView2 to fifth and textView3 to eighth. inflate and bind rely on this order
     * when they create variant 6.
     */
    constructor(
        layout: ConstraintLayout,
        avatar: VAvatar,
        view: View,
        imageView: ImageView,
        textView: TextView,
        textView1: TextView,
        textView2: TextView,
        textView3: TextView,
        variant: Int
    ) {
        this.variant = variant
        first = layout
        second = avatar
        third = view
        fourth = imageView
        sixth = textView
        seventh = textView1
        fifth = textView2
        eighth = textView3
    }

    /**
     * Stores its arguments in order, first to eighth, without any type checks. The variant's
     * accessors and getRoot then decide which casts are valid, so a wrong type only shows up as a
     * ClassCastException when a slot is read.
     */
    constructor(
        o: Any?,
        o1: Any?,
        o2: Any?,
        o3: Any?,
        o4: Any?,
        o5: Any?,
        o6: Any?,
        o7: Any?,
        variant: Int
    ) {
        this.variant = variant
        first = o
        second = o1
        third = o2
        fourth = o3
        fifth = o4
        sixth = o5
        seventh = o6
        eighth = o7
    }

    /**
     * Variant 24. A null scopes argument becomes the immutable empty set.
     */
    constructor(account: Account?, scopes: Set<*>?, primaryText: String?, secondaryText: String?) {
        variant = 24
        val signInOptions = EmptyAccountProvider.DEFAULT
        first = account
        val requiredScopes: Set<*> = if (scopes == null) {
            Collections.EMPTY_SET
        } else {
            // unmodifiableSet gives a read-only view backed by the caller's set, so later changes
            // to that set still show through second.
            Collections.unmodifiableSet(scopes)
        }
        second = requiredScopes
        val optionalApis: Map<*, *> = Collections.EMPTY_MAP
        fourth = optionalApis
        fifth = primaryText
        sixth = secondaryText
        seventh = signInOptions
        // This HashSet copy is taken now, so third keeps the scopes as they were at construction
        // even if the caller's set changes later.
        val allScopes = HashSet<Any?>(requiredScopes)
        val iterator = optionalApis.values.iterator()
        if (iterator.hasNext()) {
            iterator.next()!!.javaClass
            throw ClassCastException()
        }
        third = Collections.unmodifiableSet(allScopes)
    }

    /**
     * Variant 2 sets only first. Every other slot starts null and is filled lazily by the pool
     * getters, which treat null as "not built yet".
     */
    constructor(config: PoolConfig) {
        variant = 2
        first = config
    }

    /**
     * Variant 15 keeps its root LinearLayout in eighth. The accessor comments show which slot each
     * of its views lands in.
     */
    constructor(
        root: LinearLayout,
        textView: TextView,
        textView1: TextView,
        textView2: TextView,
        textView3: TextView,
        imageView: ImageView,
        textView4: TextView,
        textView5: TextView
    ) {
        variant = 15
        eighth = root
        sixth = textView
        seventh = textView1
        first = textView2
        second = textView3
        fourth = imageView
        third = textView4
        fifth = textView5
    }

    /**
     * Variant 14 keeps its root in first, the TabLayout in third and the ViewPager2 in eighth, so
     * a pager setup reads third and eighth.
     */
    constructor(
        root: ConstraintLayout,
        imageView: ImageView,
        imageView1: ImageView,
        imageView2: ImageView,
        tabLayout: TabLayout,
        view: View,
        view1: View,
        viewPager: ViewPager2
    ) {
        variant = 14
        first = root
        fourth = imageView
        fifth = imageView1
        second = imageView2
        third = tabLayout
        sixth = view
        seventh = view1
        eighth = viewPager
    }

    /**
     * Variant 1 puts the VImageView into third and the bare View into eighth, which is the reverse
     * of argument order.
     */
    constructor(
        root: ConstraintLayout,
        layout: ConstraintLayout,
        imageView: ImageView,
        vImageView: VImageView,
        view: View,
        imageView1: ImageView,
        textView: TextView,
        textView1: TextView
    ) {
        variant = 1
        first = root
        second = layout
        fourth = imageView
        third = vImageView
        eighth = view
        fifth = imageView1
        sixth = textView
        seventh = textView1
    }

    /**
     * Variant 4 stores the avatar in third and the inner layout in second, swapping their argument
     * order; the LinearLayout goes to eighth.
     */
    constructor(
        root: ConstraintLayout,
        avatar: VAvatar,
        layout: ConstraintLayout,
        imageView: ImageView,
        imageView1: ImageView,
        linearLayout: LinearLayout,
        textView: TextView,
        textView1: TextView
    ) {
        variant = 4
        first = root
        third = avatar
        second = layout
        fourth = imageView
        fifth = imageView1
        eighth = linearLayout
        sixth = textView
        seventh = textView1
    }

    /**
     * Variant 7 has its LinearLayout root in eighth, which getRoot reads, and its inner
     * ConstraintLayout in first.
     */
    constructor(
        root: LinearLayout,
        layout: ConstraintLayout,
        textView: TextView,
        textView1: TextView,
        textView2: TextView,
        textView3: TextView,
        textView4: TextView,
        view: View
    ) {
        variant = 7
        eighth = root
        first = layout
        sixth = textView
        seventh = textView1
        second = textView2
        third = textView3
        fourth = textView4
        fifth = view
    }

    /**
     * Variant 8 places the ranking widget in third and the trailing View in fifth.
     */
    constructor(
        root: ConstraintLayout,
        avatar: VAvatar,
        linearLayout: LinearLayout,
        rankingWidget: Top3RankingUsersWidget,
        textView: TextView,
        textView1: TextView,
        textView2: TextView,
        view: View
    ) {
        variant = 8
        first = root
        second = avatar
        eighth = linearLayout
        third = rankingWidget
        sixth = textView
        seventh = textView1
        fourth = textView2
        fifth = view
    }

    /**
     * Variant 19's slots are laid out so the carousel accessors match: the avatar in fifth becomes
     * avatarView, the marquee text in second becomes nameView, and the image views in fourth,
     * seventh and eighth become levelView, iconView and imageView.
     */
    constructor(
        root: ConstraintLayout,
        imageView: ImageView,
        textView: TextView,
        marqueeTextView: MarqueeTextView,
        vImageView: VImageView,
        avatar: VAvatar,
        vImageView1: VImageView,
        vImageView2: VImageView
    ) {
        variant = 19
        first = root
        fourth = imageView
        sixth = textView
        second = marqueeTextView
        third = vImageView
        fifth = avatar
        seventh = vImageView1
        eighth = vImageView2
    }

    /**
     * Variant 17 has two SmartRefreshLayouts. The outer one, refreshRoot, is stored in second and
     * is what getRoot returns; the inner one goes to fifth.
     */
    constructor(
        refreshRoot: SmartRefreshLayout,
        layout: ConstraintLayout,
        recyclerView: RecyclerView,
        recyclerView1: RecyclerView,
        refreshLayout: SmartRefreshLayout,
        textView: TextView,
        textView1: TextView,
        webView: BaseWebView
    ) {
        variant = 17
        second = refreshRoot
        first = layout
        third = recyclerView
        fourth = recyclerView1
        fifth = refreshLayout
        sixth = textView
        seventh = textView1
        eighth = webView
    }

    /**
     * Variant 21 spreads six TextViews over sixth, seventh and second through fifth, and puts the
     * VImageView in eighth.
     */
    constructor(
        root: ConstraintLayout,
        textView: TextView,
        textView1: TextView,
        textView2: TextView,
        textView3: TextView,
        textView4: TextView,
        textView5: TextView,
        vImageView: VImageView
    ) {
        variant = 21
        first = root
        sixth = textView
        seventh = textView1
        second = textView2
        third = textView3
        fourth = textView4
        fifth = textView5
        eighth = vImageView
    }

    /**
     * Variant 20 uses the same carousel slots as variant 19, but its sixth slot holds a second
     * avatar instead of a TextView.
     */
    constructor(
        root: ConstraintLayout,
        imageView: ImageView,
        marqueeTextView: MarqueeTextView,
        marqueeTextView1: MarqueeTextView,
        avatar: VAvatar,
        avatar1: VAvatar,
        vImageView: VImageView,
        vImageView1: VImageView
    ) {
        variant = 20
        first = root
        fourth = imageView
        second = marqueeTextView
        third = marqueeTextView1
        fifth = avatar
        sixth = avatar1
        seventh = vImageView
        eighth = vImageView1
    }

    /**
     * Variant 18 stores its first avatar in fourth and its second in fifth.
     */
    constructor(
        root: ConstraintLayout,
        layout: ConstraintLayout,
        textView: TextView,
        textView1: TextView,
        textView2: TextView,
        avatar: VAvatar,
        avatar1: VAvatar,
        vImageView: VImageView
    ) {
        variant = 18
        first = root
        second = layout
        sixth = textView
        seventh = textView1
        third = textView2
        fourth = avatar
        fifth = avatar1
        eighth = vImageView
    }

    /**
     * Variant 16 has a CoordinatorLayout root, with the second FrameLayout in second and the first
     * in third.
     */
    constructor(
        root: CoordinatorLayout,
        frameLayout: FrameLayout,
        frameLayout1: FrameLayout,
        imageView: ImageView,
        topBar: VgoTopBar,
        textView: TextView,
        textView1: TextView,
        textView2: TextView
    ) {
        variant = 16
        first = root
        third = frameLayout
        second = frameLayout1
        fourth = imageView
        fifth = topBar
        sixth = textView
        seventh = textView1
        eighth = textView2
    }

    /**
     * Variant 12 keeps only the Context, which makes this the dialog builder that the setters and
     * show() use. Any other variant reads the Material calendar styles instead.
     */
    constructor(context: Context, variant: Int) {
        this.variant = variant
        when (variant) {
            12 -> {
                first = context
            }
            else -> {
                // The styled attribute array is looked up under the resolved theme attribute.
                // resolveOrThrow receives the calendar class name, presumably so its error message
                // can name the class.
                val array = context.obtainStyledAttributes(
                    AttributeResolver.resolveOrThrow(
                        2130969341, context,
                        MaterialCalendar::class.java.canonicalName
                    ), StyleableResources.materialCalendar
                )
                // Each style index goes to a fixed slot: index 3 to first, 1 to seventh, 2 to
                // second, 4 to third, 7 to fourth, 6 to fifth and 8 to sixth. getResourceId uses 0
                // when an index has no value.
                first = androidx.appcompat.widget.CalendarItemStyle.create(array.getResourceId(3, 0), context)
                seventh = androidx.appcompat.widget.CalendarItemStyle.create(array.getResourceId(1, 0), context)
                second = androidx.appcompat.widget.CalendarItemStyle.create(array.getResourceId(2, 0), context)
                third = androidx.appcompat.widget.CalendarItemStyle.create(array.getResourceId(4, 0), context)
                // Index 5 is not a style resource but a color list. Only its default color is
                // used, and it is used to set up the Paint in eighth.
                val colors: ColorStateList = CompatUtils.getColorStateList(context, array, 5)
                fourth = androidx.appcompat.widget.CalendarItemStyle.create(array.getResourceId(7, 0), context)
                fifth = androidx.appcompat.widget.CalendarItemStyle.create(array.getResourceId(6, 0), context)
                sixth = androidx.appcompat.widget.CalendarItemStyle.create(array.getResourceId(8, 0), context)
                val paint = Paint()
                eighth = paint
                paint.color = colors.defaultColor
                // The array is recycled only after every index has been read, because a TypedArray
                // must not be read after recycle.
                array.recycle()
            }
        }
    }

    constructor(
        context: Context,
        workSettings: WorkSettings,
        feeBinding: ItemFeePriceBinding,
        workComponent: androidx.work.impl.foreground.ForegroundProcessor,
        database: WorkDatabase,
        workModel: androidx.work.impl.model.WorkSpec,
        tags: ArrayList<*>
    ) {
        // Variant 9.
        variant = 9
        WorkExtras(5)
        // Keeps the application context rather than the context that was passed in, so this holder
        // does not keep a shorter-lived context reachable.
        first = context.applicationContext
        third = feeBinding
        second = workComponent
        fourth = workSettings
        fifth = database
        sixth = workModel
        eighth = tags
    }

    /**
     * Built on first call and cached in third, so later calls return the same pool. The type
     * string from the config maps to a kind: "dummy" is 0, "dummy_with_tracking" is 1,
     * "experimental" is 2, "legacy_default_params" is 3, "legacy" is 4, and anything else is -1.
     */
    fun getBitmapPool(): BitmapPool {
        if ((third as BitmapPool?) == null) {
            val config = first as PoolConfig
            val poolType = config.bitmapPoolType
            val kind = when (poolType) {
                "legacy_default_params" -> 3
                "legacy" -> 4
                "experimental" -> 2
                "dummy_with_tracking" -> 1
                "dummy" -> 0
                else -> -1
            }
            // For example, "legacy" gives kind 4, and an unknown string gives -1. Both fall
            // through every check to the DefaultBitmapPool branch that uses the config's own
            // bitmap pool params.
            if (kind != 0) {
                if (kind != 1) {
                    if (kind != 2) {
                        val statsTracker = config.bitmapPoolStatsTracker
                        val registry = config.memoryTrimmableRegistry
                        // "legacy_default_params" differs from "legacy" only in taking its params
                        // from DefaultBitmapPoolParams instead of the config.
                        if (kind != 3) {
                            val poolParams = config.bitmapPoolParams
                            third = DefaultBitmapPool(registry, poolParams, statsTracker)
                        } else {
                            val poolParams = DefaultBitmapPoolParams.get()
                            third = DefaultBitmapPool(registry, poolParams, statsTracker)
                        }
                    } else {
                        // The experimental pool gets a no-op stats tracker rather than the
                        // config's tracker. Its only setting from the config is the maximum pool
                        // size.
                        val statsTracker = NoOpPoolStatsTracker.getInstance()
                        val maxPoolSize = config.bitmapPoolMaxPoolSize
                        third = ExperimentalBitmapPool(maxPoolSize, statsTracker)
                    }
                } else {
                    third = DummyTrackingBitmapPool()
                }
            } else {
                third = NoOpBitmapPool()
            }
        }
        return third as BitmapPool
    }

    /**
     * The result is cached in sixth the first time it is built, and later calls return it
     * unchanged whatever type they pass. Type 0 selects the native pool, 1 the buffer pool and 2
     * the ashmem pool, each built once in its own slot (fifth, fourth and second). Any other type
     * throws IllegalArgumentException.
     */
    fun getPooledByteBufferFactory(type: Int): PooledByteBufferFactory {
        if ((sixth as DispatchingCallback?) == null) {
            val config = first as PoolConfig
            val poolStatsTracker = config.memoryChunkPoolStatsTracker
            val poolSizes = config.memoryChunkPoolParams
            val memoryTrimmableRegistry = config.memoryTrimmableRegistry
            val memoryChunkPool: MemoryChunkPool?
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        throw IllegalArgumentException("Invalid MemoryChunkType")
                    }
                    if ((second as MemoryChunkPool?) == null) {
                        // The pool is created through reflection with the (registry, sizes,
                        // tracker) constructor. Any reflection failure leaves the slot null, so a
                        // later call tries again.
                        second = try {
                            AshmemMemoryChunkPool::class.java
                                .getConstructor(
                                    MemoryTrimmableRegistry::class.java,
                                    PoolSizes::class.java,
                                    PoolStatsTracker::class.java
                                ).newInstance(
                                    memoryTrimmableRegistry,
                                    poolSizes, poolStatsTracker
                                ) as MemoryChunkPool
                        } catch (e: ClassNotFoundException) {
                            null
                        } catch (e: IllegalAccessException) {
                            null
                        } catch (e: InstantiationException) {
                            null
                        } catch (e: NoSuchMethodException) {
                            null
                        } catch (e: InvocationTargetException) {
                            null
                        }
                    }
                    memoryChunkPool = second as MemoryChunkPool?
                } else {
                    if ((fourth as MemoryChunkPool?) == null) {
                        fourth = try {
                            BufferMemoryChunkPool::class.java
                                .getConstructor(
                                    MemoryTrimmableRegistry::class.java,
                                    PoolSizes::class.java,
                                    PoolStatsTracker::class.java
                                ).newInstance(
                                    memoryTrimmableRegistry,
                                    poolSizes, poolStatsTracker
                                ) as MemoryChunkPool
                        } catch (e: ClassNotFoundException) {
                            null
                        } catch (e: IllegalAccessException) {
                            null
                        } catch (e: InstantiationException) {
                            null
                        } catch (e: NoSuchMethodException) {
                            null
                        } catch (e: InvocationTargetException) {
                            null
                        }
                    }
                    memoryChunkPool = fourth as MemoryChunkPool?
                }
            } else {
                if ((fifth as MemoryChunkPool?) == null) {
                    // Only the native pool logs its reflection failures through FLog before it
                    // falls back to null. The ashmem and buffer branches return null silently.
                    fifth = try {
                        NativeMemoryChunkPool::class.java
                            .getConstructor(
                                MemoryTrimmableRegistry::class.java,
                                PoolSizes::class.java,
                                PoolStatsTracker::class.java
                            ).newInstance(
                                memoryTrimmableRegistry,
                                poolSizes, poolStatsTracker
                            ) as MemoryChunkPool
                    } catch (e: ClassNotFoundException) {
                        FLog.e(
                            "PoolFactory",
                            "",
                            e
                        )
                        null
                    } catch (e: IllegalAccessException) {
                        FLog.e(
                            "PoolFactory",
                            "",
                            e
                        )
                        null
                    } catch (e: InstantiationException) {
                        FLog.e(
                            "PoolFactory",
                            "",
                            e
                        )
                        null
                    } catch (e: NoSuchMethodException) {
                        FLog.e(
                            "PoolFactory",
                            "",
                            e
                        )
                        null
                    } catch (e: InvocationTargetException) {
                        FLog.e(
                            "PoolFactory",
                            "",
                            e
                        )
                        null
                    }
                }
                memoryChunkPool = fifth as MemoryChunkPool?
            }
            // If reflection failed, memoryChunkPool is null here. This check is the only place the
            // null is looked at before the pool is used to build the factory.
            Preconditions.checkNotNullWithMessage(
                memoryChunkPool,
                "failed to get pool for chunk type: $type"
            )
            // Calls getBufferPoolProvider, which may build the byte array pool too. The first call
            // of this method therefore fills eighth and seventh as well as sixth.
            sixth = DispatchingCallback(
                memoryChunkPool,
                getBufferPoolProvider()
            )
        }
        return sixth as DispatchingCallback
    }

    /**
     * Two levels of caching: the GenericByteArrayPool in eighth is built from the config's small
     * byte array settings, then wrapped once in a TypedHolder that is kept in seventh. When both
     * are set, the config is not read again.
     */
    fun getBufferPoolProvider(): TypedHolder {
        if ((seventh as TypedHolder?) == null) {
            if ((eighth as GenericByteArrayPool?) == null) {
                val config = first as PoolConfig
                val poolParams = config.smallByteArrayPoolParams
                val statsTracker = config.smallByteArrayPoolStatsTracker
                val registry = config.memoryTrimmableRegistry
                eighth = GenericByteArrayPool(registry, poolParams, statsTracker)
            }
            val provider = eighth as GenericByteArrayPool
            seventh = TypedHolder(provider)
        }
        return seventh as TypedHolder
    }

    /**
     * Needs the builder's Context in first, so it only works on a variant 12 builder; any other
     * Context-holding variant would overwrite its own slot.
     */
    fun setMessageResource(resId: Int) {
        third = (first as Context).resources.getString(resId)
    }

    /**
     * Sets the same slot as setMessageResource, so whichever of the two runs last decides the
     * message.
     */
    fun setMessage(text: String) {
        third = text.toString()
    }

    /**
     * The title goes into second, which show() passes under the "title" key.
     */
    fun setTitleResource(resId: Int) {
        second = (first as Context).resources.getString(resId)
    }

    /** The confirm button's text; show() reads it from fifth. */
    fun setConfirmTextRes(resId: Int) {
        fifth = (first as Context).resources.getString(resId)
    }

    /** The tips line under the message; show() reads it from fourth. */
    fun setTips(text: String) {
        fourth = text
    }

    @Suppress("UNCHECKED_CAST")
    fun show() {
        // The dialog is built fresh each time from the current slots. Nulls are passed through as
        // missing strings or callbacks, and touching outside the dialog always cancels it.
        val dialog = ConfirmDialog()
        dialog.arguments = CompatUtils.bundleOf(
            Pair("title", second as String?),
            Pair("message", third as String?),
            Pair("tips", fourth as String?),
            Pair("positive_text", fifth as String?),
            Pair("negative_text", sixth as String?),
            Pair("canceled_on_touch_outside", true)
        )
        // Both buttons close the dialog before or after their callbacks run, as ConfirmDialog
        // handles it; the callbacks are the listeners set by the companion's button helpers.
        dialog.dismissOnPositive = true
        dialog.dismissOnNegative = true
        dialog.positiveCallback = seventh as Function1<Any?, Unit>?
        dialog.negativeCallback = eighth as Function1<Any?, Unit>?

        val context = first as Context
        // Uses the builder's context if it is a FragmentActivity. Otherwise it falls back to the
        // activity held by AppUtils.instanceRef, and uses it only if that is a FragmentActivity
        // too.
        val activity: FragmentActivity? = if (context is FragmentActivity) {
            context
        } else {
            val activityReference = AppUtils.instanceRef
            val currentActivity: Activity? = if (activityReference != null) {
                activityReference.get() as Activity?
            } else {
                null
            }
            if (currentActivity is FragmentActivity) currentActivity else null
        }
        // Showing a fragment after its manager has saved state would raise an exception, so the
        // dialog is shown only while the state is not saved.
        if (activity != null && !activity.supportFragmentManager.isStateSaved) {
            dialog.show(activity.supportFragmentManager, null)
            return
        }
        // Reached when no usable activity was found or its state was already saved. For example,
        // an application context with an empty reference logs activity=false and
        // isStateSaved=null, and the dialog is not shown.
        var stateSaved: Boolean? = null
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager != null) {
                stateSaved = fragmentManager.isStateSaved
            }
        }
        LogUtil.info(
            "VgoMessageDialogV1",
            "Failed to show dialog: activity=" + (activity != null) + ", isStateSaved=" + stateSaved
        )
    }

    // The root view lives in a different slot depending on the bound layout.
    override fun getRoot(): View {
        // For example, variant 17 returns the SmartRefreshLayout in second, and variant 15 returns
        // the LinearLayout in eighth. Any variant not listed is expected to hold a LinearLayout in
        // eighth.
        return when (variant) {
            0 -> first as ConstraintLayout
            1 -> first as ConstraintLayout
            3 -> first as RelativeLayout
            4 -> first as ConstraintLayout
            5 -> first as ConstraintLayout
            6 -> first as ConstraintLayout
            7 -> eighth as LinearLayout
            8 -> first as ConstraintLayout
            13 -> eighth as LinearLayout
            14 -> first as ConstraintLayout
            15 -> eighth as LinearLayout
            16 -> first as CoordinatorLayout
            17 -> second as SmartRefreshLayout
            18 -> first as ConstraintLayout
            19 -> first as ConstraintLayout
            20 -> first as ConstraintLayout
            21 -> first as ConstraintLayout
            22 -> first as ConstraintLayout
            else -> eighth as LinearLayout
        }
    }

    companion object {

        /**
         * Inflates without attaching to parent. Each required child is looked up by ID, and a
         * missing one throws NullPointerException naming the resource. The root must be a
         * ConstraintLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AccountManageBinding {
            val root = inflater.inflate(2131558922, parent, false)
            val avatar = ViewLookup.findChildViewById(2131361901, root) as VAvatar?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131361901)))
            val secondAvatar = ViewLookup.findChildViewById(2131361906, root) as VAvatar?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131361906)))
            val imageView = ViewLookup.findChildViewById(2131362884, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362884)))
            val firstText = ViewLookup.findChildViewById(2131364599, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364599)))
            val secondText = ViewLookup.findChildViewById(2131364921, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364921)))
            val thirdText = ViewLookup.findChildViewById(2131365100, root) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(2131365100))
                )
            val fourthText = ViewLookup.findChildViewById(2131365162, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131365162)))
            // The four texts are passed in lookup order, and the ConstraintLayout constructor then
            // stores them in sixth, seventh, fifth and eighth.
            return AccountManageBinding(
                (root as ConstraintLayout),
                avatar,
                secondAvatar,
                imageView,
                firstText,
                secondText,
                thirdText,
                fourthText,
                6
            )
        }

        /** Binds an inflated account_manage layout (variant 6), as [inflate] does. */
        @JvmStatic
        fun bind(root: View): AccountManageBinding {
            // Same IDs in the same order as inflate, so views[i] lines up with each of inflate's
            // lookups and both paths give an identical variant 6 binding.
            val ids = intArrayOf(2131361901, 2131361906, 2131362884, 2131364599, 2131364921, 2131365100, 2131365162)
            val views = ids.map {
                ViewLookup.findChildViewById<View>(it, root)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(it)))
            }
            return AccountManageBinding(
                root as ConstraintLayout, views[0] as VAvatar, views[1] as VAvatar, views[2] as ImageView,
                views[3] as TextView, views[4] as TextView, views[5] as TextView, views[6] as TextView, 6
            )
        }

        // Bit 0 of mask selects the default text resource.
        @JvmStatic
        fun setNegativeButtonDefault(
            builder: AccountManageBinding,
            textRes: Int,
            onClickListener: Function1<*, *>,
            mask: Int
        ) {
            // For example, mask 1 ignores textRes and uses the fixed default string, while mask 0
            // uses textRes. The text and listener go into sixth and eighth, which show() reads as
            // the negative button.
            val resId = if (mask and 1 != 0) 2131886419 else textRes
            val text: String = (builder.first as Context).resources.getString(resId)
            builder.sixth = text
            builder.eighth = onClickListener
        }

        // Bit 0 of mask selects the default text resource.
        @JvmStatic
        fun setPositiveButtonDefault(
            builder: AccountManageBinding,
            textRes: Int,
            onClickListener: Function1<*, *>,
            mask: Int
        ) {
            // Mirrors the negative helper, but fills fifth and seventh, which show() reads as the
            // positive button text and callback. The builder's first slot must hold a Context.
            val resId = if (mask and 1 != 0) 2131886504 else textRes
            val text: String = (builder.first as Context).resources.getString(resId)
            builder.fifth = text
            builder.seventh = onClickListener
        }
    }
}
