// Stand-in for a helper class of the Tongdun risk SDK (cn.tongdun.android.shell.uuuuvvuvvuu
// .vuvuuuuuuvuuvvuvuu), which no registry serves; the code takes binder interface descriptors from it.
// It decodes nothing: the descriptor is the three parts it is given, joined.
package cn.tongdun.android.shell.uuuuvvuvvuu;

public class vuvuuuuuuvuuvvuvuu {
    public static String uuuuvvuvvuu(String first, String second, String third) {
        return first + second + third;
    }
}
