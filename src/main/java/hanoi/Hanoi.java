package hanoi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;

/*
A H A N O I

A classic puzzle that often made its appearance as an
educational toy.
The problem is to move a tower of disks (or rings)
from one peg to another, and only one disk
can be moved at the time. Furthermore a disk
may not be placed on top of smaller disk.

Notes: Controls: Player starts the game by 
  1) clicking one of the sticks to place the largest
     disk on the stick; and
  2) then pushes the `move' button and enjoys as the
     computer (or algorithm, if you prefer) performs
     recursive dissassembly/assembly of the tower.
Details: The disks are labeled 1, 2, 3, ..., n so that
  `n' is the largest disk. The recursive solution is given as:
  if (disks > 0) {
    int tower =  towers.tower(disks);
    if (tower == target) {
      recSolve(disks-1, target);
    } else {
      recSolve(disks-1, other(tower, target));
      move(tower, target);
      recSolve(disks-1, target);
    }
  }
The plot is a canvas with a fixed pixel size.
*/
/**
 * A H A N O I Main application-class. 
 * @see hanoi.Towers, hanoi.TowersView, hanoi.MoveCounter, hanoi.Strategy
 */
public class Hanoi extends JApplet {
  /* Size of window for main; the applet is resizeable */
  private static final int HGHT = 600;
  private static final int WDTH = 800;
  /* Name of application and window header for main */
  private static final String HEADER = "H A N O I";
  /* The range of supported sizes (# of disks) */
  private static final int minGameSize = 2;
  private static final int maxGameSize = 7;
  /* The number of supported sizes (# of play buttons) */
  private static final  int playButtons = maxGameSize-minGameSize+1;
  /* Builtin class for pressed `play'buttons. */
  private static class PlayButton extends JButton
      implements ActionListener {
    private int gameSize;
    private final Hanoi hanoi;
    public PlayButton(Hanoi hanoi, int size) {
      super(size+"");
      this.hanoi = hanoi;
      gameSize = size;
      addActionListener(this);
    } 
    public void actionPerformed(ActionEvent e) {
      // All play buttons stay disabled until the Move button sees the puzzle solved, so a running
      // game cannot be replaced mid-play.
      for(int i=0; i < playButtons; i++) {
        hanoi.playButton[i].setEnabled(false);
      }
/** Start new game */
      hanoi.towers = new Towers(gameSize);
      // addObserver sends a reset to every observer. The view learns the new Towers from it and
      // the counter drops to 0, so no other wiring is needed.
      hanoi.towers.addObserver(hanoi.view);
      hanoi.towers.addObserver(hanoi.counter);
    }
  }

  /* Builtin class for pressed `move'-button, 
     see TowersView which arms the button after
     all disks are placed */
  public static class MoveButton extends JButton 
      implements ActionListener {
    private Strategy strategy;
    private final Hanoi hanoi;

    public MoveButton(Hanoi hanoi) {
      super("Move");
      this.hanoi = hanoi;
      strategy = null;
      addActionListener(this);
      setEnabled(false);
    }

    public void setStrategy(Strategy strategy) {
      this.strategy = strategy;
    }

    public void actionPerformed(ActionEvent e) {
      // notify requires holding the Strategy's monitor. It wakes the thread waiting in
      // Strategy.move for exactly one disk move; wait then lets that move happen, and returns when
      // Strategy.move notifies back, or after 100 ms if no move comes (the thread has ended). The
      // strategy is set before this button is enabled.
      synchronized(strategy) {
        strategy.notify();
        try {
          strategy.wait(100);
        } catch (InterruptedException ie) {}
      }
/** See if success, if so disable button and re-enable the
playbuttons to start a new game */
      if (hanoi.towers.success()) {
        hanoi.moveButton.setEnabled(false);
        for(int i=0; i < playButtons; i++) {
          hanoi.playButton[i].setEnabled(true);
        }
      }
    }
  }

  private final PlayButton[] playButton = new PlayButton[playButtons];
  private final MoveButton moveButton = new MoveButton(this);
  private TowersView view;
  private MoveCounter counter;
  private Towers towers;

/* TowersView and MoveCounter observe the Towers object
created by a play button. */
  private void setUp(Container container) {
    container.setBackground(Color.white);
    container.setLayout(new BorderLayout());
    view = new TowersView(moveButton);
    counter = new MoveCounter();
    container.add("Center", view);
  
    Panel buttonPanel = new Panel();
    buttonPanel.setBackground(Color.lightGray);
    // One column per play button, plus one for the counter and one for the Move button: 6 + 2 = 8.
    buttonPanel.setLayout(new GridLayout(1, playButtons+2));
    for(int i=0; i < playButtons; i++) {
      // Sizes run from minGameSize to maxGameSize, giving six buttons labelled 2 through 7.
      playButton[i] = new PlayButton(this, minGameSize+i);
      buttonPanel.add(playButton[i]);
    }
    buttonPanel.add(counter); 
    buttonPanel.add(moveButton);
    container.add("South", buttonPanel);
  }

/* Main for applet */
  public void init() {
    setUp(getContentPane());
  }

/** Main for running a frame version of applet.
 @param args Command line arguments, here ignored. */
  public static void main(String[] args) {
    JFrame frame = new JFrame(HEADER);
    // The view draws at fixed pixel positions, with pegs at x 200, 400 and 600, which fit this
    // 800-pixel width.
    frame.setSize(WDTH, HGHT);
    new Hanoi().setUp(frame.getContentPane());
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
  }
}
