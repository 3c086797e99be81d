// Stand-in for android.support.multidex.MultiDex (com.android.support:multidex, served only on
// Google's repository). On API 21 and later ART loads every dex file itself, so install does nothing.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
	public static void install(Context context) {
	}
}
