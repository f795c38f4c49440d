// Stand-in for the youth banner's Transformer (not served here): only the default page change, which draws none.
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
}
