/*
 * Immutable measurement record holding a timestamp, a size, visibility flags, x and y scale
 * factors, and a count.
 */
package unnamed;

public class MeasurementRecord
{
	public final long timestamp;
	public final Size2 size;
	public final Visibility visibility;
	public final double scaleY;
	public final double scaleX;
	public final int count;

	public MeasurementRecord(long timestamp, Size2 size, Visibility visibility, int width, int height, double scaleX, double scaleY, int count)
	{
		this.timestamp = timestamp;
		this.size = size;
		this.visibility = visibility;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.count = count;
	}

	/**
	 * Pairs an enabled flag with a visible flag.
	 */
	public static class Visibility
	{
		public final boolean enabled;
		public final boolean visible;

		public Visibility(boolean enabled, boolean visible)
		{
			this.enabled = enabled;
			this.visible = visible;
		}
	}

	/**
	 * Exposes a single width field.
	 */
	public static class Size2
	{
		public final int width;
		public Size2(int width, int height)
		{
			this.width = width;
		}
	}
}
