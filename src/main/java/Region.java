/**
 * The part of the play area that a ball lives in and that still covers the picture. Its users keep
 * area up to date when they move an edge.
 */
public class Region {
	int left;
	int top;
	int right;
	int bottom;
	int area;

	public Region(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
