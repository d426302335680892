/*
 * Tests the dot plot DpCanvas's cell rectangles and grid steps, turning the mouse wheel by handing
 * events straight to its config listener.
 */
package ca.lanvario.iat.research.jviz.modes;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.Test;

public class DpCanvasTest {

    private final DpCanvas view = new DpCanvas();

    /** Turns the wheel over the plot with the modifiers held. */
    private void wheel(int modifiers, int rotation) {
        // The event goes to the listener directly, so no window or focus is needed for it to reach
        // the settings.
        view.config.mouseWheelMoved(new MouseWheelEvent(view,
                MouseWheelEvent.MOUSE_WHEEL, 0, modifiers, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
    }

    @Test
    public void pairCellFollowsSpacing() {
        wheel(0, 2);
        // Spacing 4 + 2 from the origin (20, 10): row 2, column 5.
        assertEquals(new Rectangle(20 + 4 * 6, 10 + 6, 6, 6), view.cell(2, 5));
    }

    @Test
    public void minorsOnlyWhileMajorsAboveOne() {
        wheel(InputEvent.CTRL_DOWN_MASK, 3);
        // Minors 3 lift the majors to 6.
        assertEquals(6, view.gridStep(true));
        assertEquals(3, view.gridStep(false));
        // A turn of -5 with Alt is expected to bring the majors down to 1, and at that step the
        // minors are expected to read 0.
        wheel(InputEvent.ALT_DOWN_MASK, -5);
        assertEquals(1, view.gridStep(true));
        assertEquals(0, view.gridStep(false));
    }
}
