package com.video.box;

/**
 * The R classes of this package are the top-level classes R$anim, R$attr ...; these fields, of
 * those types, let code that imports com.video.box.R name them as R.anim, R.attr ...: the static
 * fields are reached through the type, so the null values are never read.
 */
public final class R {
    public static final R$anim anim = null;
    public static final R$attr attr = null;
    public static final R$bool bool = null;
    public static final R$color color = null;
    public static final R$dimen dimen = null;
    public static final R$drawable drawable = null;
    public static final R$id id = null;
    public static final R$integer integer = null;
    public static final R$layout layout = null;
    public static final R$string string = null;
    public static final R$style style = null;
    public static final R$styleable styleable = null;
}
