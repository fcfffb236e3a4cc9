// Stand-in for an ad network's banner, which can't be had here: a plain view with no network behind it.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdBanner extends TextView {
	public AdBanner(final Context pContext) {
		super(pContext);
		setText("AD");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
	}
}
