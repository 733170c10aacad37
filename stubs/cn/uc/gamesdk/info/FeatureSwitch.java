package cn.uc.gamesdk.info;

/**
 * Stand-in for UC's game SDK: two feature switches handed to init.
 */
public class FeatureSwitch {
	private final boolean first;
	private final boolean second;

	public FeatureSwitch(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return first + "," + second;
	}
}
