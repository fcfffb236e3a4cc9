// Stand-in for an ad network's interstitial, which can't be had here: it records each showing.
package ads;

public class InterstitialAd {
	private int mShown;

	public void show() {
		mShown++;
	}

	public int getShownCount() {
		return mShown;
	}
}
