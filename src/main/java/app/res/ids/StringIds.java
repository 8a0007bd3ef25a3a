/*
 * Holds three fixed int identifiers, which the compiler inlines into any code that reads them.
 */
package app.res.ids;

public final class StringIds {

    public static final int firstStringRes = 2131689708;
    public static final int secondStringRes = 2131689740;
    public static final int thirdStringRes = 2131689752;
}
