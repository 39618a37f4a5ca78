/*
 * Stand-in for the phone's Nokia UI API full-screen canvas, which no registry serves: a MIDP
 * Canvas in full-screen mode, so the game owns the whole screen and the soft keys reach keyPressed
 * as -6 and -7.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
