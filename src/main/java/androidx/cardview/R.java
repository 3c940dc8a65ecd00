package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 2130968711; // 0x7f040087
    public static final int cardCornerRadius    = 2130968712; // 0x7f040088
    public static final int cardElevation       = 2130968713; // 0x7f040089
    public static final int cardMaxElevation    = 2130968714; // 0x7f04008a
    public static final int cardPreventCornerOverlap = 2130968715; // 0x7f04008b
    public static final int cardUseCompatPadding = 2130968716; // 0x7f04008c
    public static final int cardViewStyle       = 2130968717; // 0x7f04008d
    public static final int contentPadding      = 2130968765; // 0x7f0400bd
    public static final int contentPaddingBottom = 2130968766; // 0x7f0400be
    public static final int contentPaddingLeft  = 2130968767; // 0x7f0400bf
    public static final int contentPaddingRight = 2130968768; // 0x7f0400c0
    public static final int contentPaddingTop   = 2130968769; // 0x7f0400c1
    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background   = 2131099755; // 0x7f06006b
    public static final int cardview_light_background  = 2131099756; // 0x7f06006c
    public static final int cardview_shadow_end_color = 2131099757; // 0x7f06006d
    public static final int cardview_shadow_start_color = 2131099758; // 0x7f06006e
    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131165269; // 0x7f070055
    public static final int cardview_default_elevation   = 2131165270; // 0x7f070056
    public static final int cardview_default_radius      = 2131165271; // 0x7f070057
    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 2131755019; // 0x7f10000b
    public static final int CardView      = 2131755171; // 0x7f1000a3
    public static final int CardView_Dark  = 2131755172; // 0x7f1000a4
    public static final int CardView_Light = 2131755173; // 0x7f1000a5
    private style() {}
  }

  public static final class styleable {
    public static final int[] CardView = new int[] {
      0x0101013f, // android.minWidth
      0x01010140, // android.minHeight
      R.attr.cardBackgroundColor,
      R.attr.cardCornerRadius,
      R.attr.cardElevation,
      R.attr.cardMaxElevation,
      R.attr.cardPreventCornerOverlap,
      R.attr.cardUseCompatPadding,
      R.attr.contentPadding,
      R.attr.contentPaddingBottom,
      R.attr.contentPaddingLeft,
      R.attr.contentPaddingRight,
      R.attr.contentPaddingTop
    };
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth  = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius    = 3;
    public static final int CardView_cardElevation       = 4;
    public static final int CardView_cardMaxElevation    = 5;
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding      = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft  = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop   = 12;
    private styleable() {}
  }
}
