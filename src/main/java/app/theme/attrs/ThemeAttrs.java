/*
 * Holds fixed arrays of attribute resource ids for reading styled attributes, plus alias fields
 * that point at some of them. An id's position in its array is the index used to read that
 * attribute from the resulting TypedArray. Reordering, inserting or removing an id therefore
 * shifts every later index for all code that reads by index. Every array defined here lists its
 * ids in ascending order.
 */
package app.theme.attrs;

// Attribute resource id arrays used when reading styled attributes
public abstract class ThemeAttrs {

   /**
    * Three ids, read at indices 0 to 2.
    */
   public static final int[] attrGroupA = new int[]{
           2130968781,
           2130968782,
           2130968783
   };
   public static final int[] attrGroupB = new int[]{
           2130968937
   };
   /**
    * Eight ids, read at indices 0 to 7; any new id must go in its ascending place, which renumbers
    * those after it.
    */
   public static final int[] attrGroupC = new int[]{
           2130968715,
           2130968732,
           2130968733,
           2130968930,
           2130970121,
           2130970122,
           2130970262,
           2130970263
   };
   public static final int[] attrGroupD = new int[]{
           2130969041,
           2130969042,
           2130969044,
           2130969045,
           2130969046
   };
   /**
    * Sixteen ids, the longest array here, read at indices 0 to 15.
    */
   public static final int[] attrGroupE = new int[]{
           2130968851,
           2130968852,
           2130968914,
           2130968956,
           2130969002,
           2130969021,
           2130969022,
           2130969023,
           2130969137,
           2130969138,
           2130969143,
           2130969146,
           2130969349,
           2130969992,
           2130969997,
           2130970303
   };
   public static final int[] attrGroupF = new int[]{
           2130970019
   };
   /**
    * The listEmptyView alias below refers to this same array object, not a copy, so a change
    * through either name shows in both.
    */
   public static final int[] attrGroupG = new int[]{
           2130969315,
           2130969316,
           2130969317,
           2130969318,
           2130969319,
           2130969320,
           2130969321
   };
   public static final int[] attrGroupH = new int[]{
           2130968924,
           2130969979,
           2130969980
   };
   public static final int[] attrGroupI = new int[]{
           2130970351,
           2130970352,
           2130970353,
           2130970354,
           2130970355,
           2130970356
   };
   public static final int[] attrGroupJ = new int[]{
           2130968651
   };
   /**
    * Shared as one array object with the bannerViewAttrs alias; its six ids give indices 0 to 5.
    */
   public static final int[] attrGroupK = new int[]{
           2130968691,
           2130968692,
           2130968693,
           2130968695,
           2130968696,
           2130968697
   };
   /**
    * Shared as one array object with the VgoTopBar alias; its seven ids give indices 0 to 6.
    */
   public static final int[] attrGroupL = new int[]{
           2130970310,
           2130970311,
           2130970312,
           2130970313,
           2130970314,
           2130970315,
           2130970316
   };
   /**
    * Together with attrGroupI, attrGroupN and attrGroupO, these ids form one unbroken run: N ends
    * just before O begins, O just before this array, and this array just before I.
    */
   public static final int[] attrGroupM = new int[]{
           2130970345,
           2130970346,
           2130970347,
           2130970348,
           2130970349,
           2130970350
   };
   public static final int[] attrGroupN = new int[]{
           2130970333,
           2130970334,
           2130970335,
           2130970336,
           2130970337
   };
   public static final int[] attrGroupO = new int[]{
           2130970338,
           2130970339,
           2130970340,
           2130970341,
           2130970342,
           2130970343,
           2130970344
   };
   /**
    * Nine ids, read at indices 0 to 8.
    */
   public static final int[] attrGroupP = new int[]{
           2130968734,
           2130968746,
           2130968747,
           2130968799,
           2130968800,
           2130968801,
           2130968802,
           2130969169,
           2130969416
   };

   /** Styled attributes of com.telvilia.widget.widget.ui.ListEmptyView (indices 0-6). */
   public static final int[] listEmptyView = attrGroupG;
   /** Styled attributes of com.telvilia.widget.widget.topbar.VgoTopBar (indices 0-6). */
   public static final int[] VgoTopBar = attrGroupL;
   /** Styled attributes of app.banner.BannerLayout (indices 0-5; no layout sets them, so their defaults apply). */
   public static final int[] bannerViewAttrs = attrGroupK;
   /** Styled attributes of IconLinkSlideWidget: index 0 is its auto-scroll interval in milliseconds. */
   public static final int[] iconLinkSlideWidget = com.telvilia.vgo.R.styleable.IconLinkSlideWidget;
}
