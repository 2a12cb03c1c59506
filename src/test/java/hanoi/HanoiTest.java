/*
 * Plays the game through the Swing UI that Hanoi builds, on the event thread, after starting it in
 * one of two ways: Hanoi.main, picking out the visible frame titled "H A N O I", or a Hanoi applet
 * hosted in a frame. After start, find walks the component tree once to capture the towers view,
 * the move counter, the Move button and the size buttons. Tests then press buttons and dispatch
 * synthetic clicks on the view. Between Move presses they wait for the solver threads before
 * reading the counter.
 */
package hanoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/* The jobs of ../shared/JOBS.md through the UI that Hanoi builds; needs a display. */
public class HanoiTest {
  /**
   * Click coordinates in the view: the tests use x 200 as the left peg and x 400 as the middle
   * peg, both at y 300.
   */
  private static final int LEFT = 200, MIDDLE = 400, PEG_Y = 300;
  private Frame frame;
  private TowersView view;
  private MoveCounter counter;
  private JButton move;
  /**
   * Filled in tree order, so index i holds the button labelled i+2 and a tower of n disks is
   * chosen with get(n - 2).
   */
  private final List<JButton> sizeButtons = new ArrayList<>();

  @After
  public void close() throws Exception {
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  @Test
  public void desktopStartShowsTheStartScreen() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      Hanoi.main(new String[0]);
      // main does not hand back its frame, so every frame is scanned; if several visible ones
      // match the title, the last one wins.
      for (Frame f : Frame.getFrames()) {
        if (f.isVisible() && f.getTitle().equals("H A N O I")) {
          frame = f;
        }
      }
      find(frame);
    });
    assertEquals(800, frame.getWidth());
    assertEquals(600, frame.getHeight());
    assertStartScreen();
  }

  @Test
  public void appletStartShowsTheStartScreen() throws Exception {
    startApplet();
    assertStartScreen();
  }

  @Test
  public void sizeButtonStartsANewGame() throws Exception {
    startApplet();
    playPlainTower(2);
    // Index 4 - 2 picks the four-disk button, pressed after the two-disk game has ended.
    press(sizeButtons.get(4 - 2));
    assertSizeButtons(false);
    assertEquals("0", counter.getText());
    // Move must stay disabled until the fourth disk is placed on the left peg.
    for (int disk = 4; disk > 0; disk--) {
      assertFalse(move.isEnabled());
      click(LEFT, PEG_Y);
    }
    assertTrue(move.isEnabled());
  }

  @Test
  public void clicksOnAPegPlaceTheDisksAndNothingElse() throws Exception {
    startApplet();
    press(sizeButtons.get(3 - 2));
    // Neither click places a disk, since Move becomes enabled only after the third click on the
    // middle peg.
    click(300, PEG_Y);
    click(LEFT, 400);
    click(MIDDLE, PEG_Y);
    click(MIDDLE, PEG_Y);
    assertFalse(move.isEnabled());
    click(MIDDLE, PEG_Y);
    assertTrue(move.isEnabled());
    // All three disks are already down, so this click must not add or move a disk.
    click(LEFT, PEG_Y);
    // Every disk stands on the middle peg, so the first press ends the game with no move.
    StrategyTest.awaitSolvers();
    press(move);
    assertEquals("0", counter.getText());
    assertFalse(move.isEnabled());
    assertSizeButtons(true);
  }

  @Test
  public void movePressesSolveATowerStepByStep() throws Exception {
    startApplet();
    playPlainTower(3);
    assertFalse(move.isEnabled());
    assertSizeButtons(true);
  }

  /* Does the applet viewer's part, as examples/AppletViewer.java does. */
  private void startApplet() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      frame = new JFrame();
      frame.setSize(800, 600);
      Hanoi applet = new Hanoi();
      frame.add(applet);
      applet.init();
      applet.start();
      frame.setVisible(true);
      find(frame);
    });
  }

  /**
   * MoveButton is tested before JButton so that Move never lands among the size buttons; any other
   * container is searched depth-first.
   */
  private void find(Component c) {
    if (c instanceof TowersView) {
      view = (TowersView) c;
    } else if (c instanceof MoveCounter) {
      counter = (MoveCounter) c;
    } else if (c instanceof Hanoi.MoveButton) {
      move = (JButton) c;
    } else if (c instanceof JButton) {
      sizeButtons.add((JButton) c);
    } else if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        find(child);
      }
    }
  }

  private void assertStartScreen() {
    assertTrue(view.isShowing());
    // Six size buttons, labelled 2 to 7 in order.
    assertEquals(6, sizeButtons.size());
    for (int i = 0; i < 6; i++) {
      assertEquals((i+2)+"", sizeButtons.get(i).getText());
    }
    assertSizeButtons(true);
    assertEquals("0", counter.getText());
    assertFalse(move.isEnabled());
  }

  private void assertSizeButtons(boolean enabled) {
    for (JButton b : sizeButtons) {
      assertEquals(enabled, b.isEnabled());
    }
  }

  /* A tower of size disks on the left peg, then one Move press a move; the last one ends it. */
  private void playPlainTower(int size) throws Exception {
    press(sizeButtons.get(size - 2));
    for (int disk = size; disk > 0; disk--) {
      click(LEFT, PEG_Y);
    }
    StrategyTest.awaitSolvers();
    // 1 << size is 2^size, so the loop presses Move 2^size - 1 times; for size 3 that is 7
    // presses, and after press k the counter must read k.
    for (int moves = 1; moves < 1 << size; moves++) {
      assertTrue(move.isEnabled());
      press(move);
      // Waits for the solver to finish the move this press woke it for, so the counter is read
      // only after it.
      StrategyTest.awaitSolvers();
      assertEquals(moves+"", counter.getText());
    }
  }

  private void press(JButton button) throws Exception {
    SwingUtilities.invokeAndWait(button::doClick);
  }

  private void click(int x, int y) throws Exception {
    // A single click with no modifiers, sent straight to the view on the event thread.
    SwingUtilities.invokeAndWait(() -> view.dispatchEvent(new MouseEvent(
        view, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false)));
  }
}
