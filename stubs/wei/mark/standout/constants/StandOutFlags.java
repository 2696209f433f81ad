/*
 * Stand-in for the StandOut library's window flags (the library is not served here), written from
 * SimpleWindow's calls: the bits that StandOutWindow and Window act on.
 */
package wei.mark.standout.constants;

public class StandOutFlags {
	/** Dragging the window's body moves the window. */
	public static final int FLAG_BODY_MOVE_ENABLE = 1;
	/** The window never takes key focus. */
	public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 1;
	/** A tap on the window brings it in front of the other windows. */
	public static final int FLAG_WINDOW_BRING_TO_FRONT_ON_TAP = 1 << 2;
}
