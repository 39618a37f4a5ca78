/**
 * A bouncing ball: its centre, its velocity in px per frame and the region it bounces in.
 */
public class Ball {
	int x;
	int y;
	int dx;
	int dy;
	Region region;

	public Ball(int x, int y, int dx, int dy, Region region) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.region = region;
	}
}
